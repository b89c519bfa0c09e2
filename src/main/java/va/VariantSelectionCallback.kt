package va

/** Told which row of a variant list was chosen. */
fun interface VariantSelectionCallback {
    fun onVariantSelected(position: Int)
}
