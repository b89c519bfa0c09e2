/*
 * One function object whose behaviour is picked by an integer code. The codes cover a back-press
 * no-op, clearing the product_data table, logging a web navigation message, one step of a
 * statement, reading column 0 of every row, and ignoring a throwable.
 */
package app.dialog

import androidx.activity.OnBackPressedCallback
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.ui.common.AppUtils

class LambdaAction(
    val action: Int,

): (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when(action) {
            0 -> {
                // Only casts, so a wrong argument type throws ClassCastException.
                arg as OnBackPressedCallback
                Unit
            }
            1 -> {
                val db = arg as SQLiteConnection
                val statement = db.prepare("DELETE FROM product_data")
                try {
                    statement.step()
                } finally {
                    // finally closes the statement even when step throws.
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
                val cursor = arg as SQLiteStatement
                // Returns the Boolean from step, not Unit.
                cursor.step()
            }
            4 -> {
                val statement = arg as SQLiteStatement
                // toInt() keeps the low 32 bits, so 4294967297 becomes 1.
                buildList { while (statement.step()) add(statement.getLong(0).toInt()) }
            }
            5 -> {
                arg as Throwable
                Unit
            }
            else -> Unit
        }

    }
}
