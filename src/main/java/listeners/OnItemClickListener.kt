package listeners

/** Told of a tap on a list row, by the row's position. */
fun interface OnItemClickListener {
    fun onItemClick(position: Int)
}
