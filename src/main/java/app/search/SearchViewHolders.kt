package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecentSearchItemBinding
import app.databinding.TopSearchItemBinding

class RecentSearchViewHolder(val binding: RecentSearchItemBinding) : RecyclerView.ViewHolder(binding.root)

class TopSearchViewHolder(val binding: TopSearchItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Consumes long presses on the search input, so no text selection or paste menu opens. */
class SearchLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
