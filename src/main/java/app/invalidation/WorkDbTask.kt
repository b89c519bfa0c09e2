package app.invalidation

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A self-contained database task: either a given operation on the database or the pruning of
 * finished work specs, the latter run inside a database transaction.
 */
class WorkDbTask {

    // Constant field indicating the kind of task being represented by the object
    private val kind: Int

    /**
     * Payload for the type of work being represented by the task.
     */
    private var payload: Any? = null

    /**
     * Initializes a new instance of the [WorkDbTask] class with the specified dbTask. This constructor
     * is used when the type of work being represented is a database task.
     * @param[dbTask] The lambda function that performs the database operation.
     */
    constructor(dbTask: (SupportSQLiteDatabase) -> Unit) {
        kind = DB_TASK
        payload = dbTask
    }

    /**
     * Initializes a new instance of the [WorkDbTask] class with the specified clock. This constructor
     * is used when the task prunes finished work specs.
     * @param[clock] The [Clock] instance held by the prune task.
     */
    constructor(clock: Clock) {
        kind = REPEAT_TASK
        payload = clock
    }

    /**
     * Executes the work represented by this instance. Different kind of task type performs different
     * task. For [DB_TASK] type, an operation is executed and for [REPEAT_TASK], prune work spec is
     * performed.
     * @param[db] The [SupportSQLiteDatabase] instance used to execute SQL queries.
     */
    fun execute(db: SupportSQLiteDatabase) {
        // The kind is fixed by the constructor used, and the payload type always matches it, so
        // the unchecked cast below holds.
        when (kind) {
            DB_TASK -> {
                // Cast the payload as a lambda function that performs a database operation
                @Suppress("UNCHECKED_CAST")
                val dbOperation = payload as (SupportSQLiteDatabase) -> Unit
                // Invoke the lambda function with the provided db object
                dbOperation.invoke(db)
            }
            // This removes rows in states 2, 3 or 5 whose enqueue time plus retention is before
            // now minus PRUNE_THRESHOLD_MILLIS. A row is kept while any row depending on it is in
            // another state. For example, with now at 5,000 ms and a threshold of 1,000 ms, only
            // sums under 4,000 qualify.
            REPEAT_TASK -> {
                // Begin a database transaction
                db.beginTransaction()
                // setTransactionSuccessful is reached only if execSQL does not throw, so
                // endTransaction in finally commits the delete or rolls it back.
                try {
                    // Determine the time window for completed workers
                    val currentTimeMillis = System.currentTimeMillis()

                    // Execute the DELETE statement to prune completed work specs
                    db.execSQL("DELETE FROM workspec WHERE state IN (2, 3, 5)" +
                            " AND (last_enqueue_time + minimum_retention_duration) < ${currentTimeMillis - PruneConstants.PRUNE_THRESHOLD_MILLIS}" +
                            " AND (SELECT COUNT(*)=0 FROM dependency WHERE" +
                            "     prerequisite_id=id AND" +
                            "     work_spec_id NOT IN" +
                            "         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))")
                    // Mark the transaction as successful
                    db.setTransactionSuccessful()
                } finally {
                    // End the database transaction
                    db.endTransaction()
                }
            }
        }
    }

    /**
     * These constants are private, so kind is only ever DB_TASK or REPEAT_TASK.
     */
    companion object {
        /**
         * Constant to represent the type of work as database task
         * Indicates that this object represents a database task.
         */
        private const val DB_TASK = 0

        /**
         * Constant to represent the type of work as the prune task
         * Indicates that this object prunes finished work specs.
         */
        private const val REPEAT_TASK = 1
    }
}
