package app.bootstrap

import app.scanner.ManualUpcEntryFragment

/** A dialog's action, by kind: 8 closes the scanner's exit dialog and leaves the scanner. */
class TaskDispatcher(private val host: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> {
                val fragment = host as ManualUpcEntryFragment
                fragment.scannerExitAlert.dismissDialog()
                fragment.requireActivity().finish()
            }
        }
    }
}
