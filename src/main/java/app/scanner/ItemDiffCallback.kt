package app.scanner

import androidx.recyclerview.widget.DiffUtil

/** Image urls: the same url is the same item with the same content. */
internal class ItemDiffCallback : DiffUtil.ItemCallback<String>() {
  override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

  override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
