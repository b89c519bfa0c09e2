package app.dialog

import app.defaults.Defaults
import app.ui.common.AppUtils
import b.q_2

/**
 * Picks behaviour by action code. arg must be the type cast in that branch, or invoke throws
 * ClassCastException.
 */
class LambdaAction(
    val action: Int,

): (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when(action) {
            0 -> {
                // Only the cast happens here. The argument is otherwise ignored, so this acts as a
                // no-op consumer.
                arg as q_2
                Unit
            }
            1 -> {
                val db = arg as g1.a_2
                val statement = db.Z("DELETE FROM product_data")
                try {
                    statement.S()
                } finally {
                    // Closed in finally, so the statement is released even when the delete fails.
                    statement.close()
                }
                Unit
            }
            2 -> {
                val message = arg as String
                AppUtils.logMessage("WebAppNav JS: $message")
                Unit
            }
            3 -> {
                val cursor = arg as g1.c_2
                cursor.S()
            }
            4 -> {
                val statement = arg as g1.c_2
                val result = O4.i<Int>()
                // Each value is read as Long and narrowed to Int, so values beyond Int range wrap.
                while (statement.S()) result.add(statement.getLong(0).toInt())

                z3.d_2.c(result)
            }
            5 -> {
                arg as Throwable
                Unit
            }
            else -> Defaults.factory.invoke()
        }

    }
}
