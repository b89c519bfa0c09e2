/*
 * Renders one of three category lists in a RecyclerView, chosen by the type given at construction:
 * 0 shows Category rows, 1 shows LevelThreeCategory rows and any other value shows SubCategory
 * rows. Every mode uses the CategoryItemBinding layout. onCreateViewHolder picks the holder class
 * for the mode, and onBindViewHolder casts both the holder and the list element to that mode's
 * classes, so items must hold elements of the matching class. Each row's click goes to a
 * ClickRouter built with a mode code, the element and this adapter.
 */
package app.category

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.ui.common.ClickRouter
import app.databinding.CategoryItemBinding
import com.jalledor.android.R
import com.jalledor.android.data.model.Category
import com.jalledor.android.data.model.LevelThreeCategory
import com.jalledor.android.data.model.SubCategory

/**
 * items may be null, and getItemCount then reports zero rows.
 */
class CategoryAdapter(private val items: ArrayList<*>?, val callback: Function<*>, private val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * In mode 0 the id is the position itself, so ids follow order rather than content; other
     * modes keep the default id.
     */
    override fun getItemId(position: Int): Long {
        return when (type) {
            0 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * Mode 0 gives each position its own view type, so a holder made for one row is reused only at
     * that same position; other modes share the default type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            0 -> position
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                CategoryViewHolder(binding)
            }
            1 -> {
                val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                ProductSheetFragment(binding)
            }
            else -> {
                val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                SubCategoryViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val viewHolder = holder as CategoryViewHolder
                // The element is cast to the mode's model class, and an element of another class
                // throws ClassCastException here.
                val item = items?.get(position) as Category?
                val type = item?.type
                val viewBinding = viewHolder.binding
                // Only rows that CategoryFragment.bindCategories tagged featured or department get
                // a title, arrow and colour; any other type leaves those views as inflated.
                if (type == "featured") {
                    viewBinding.arrowIcon.visibility =
                        if (item!!.hasSubcategories) View.VISIBLE else View.GONE
                    viewBinding.titleText.text = item.name
                    // A custom colour string on the model takes precedence and goes through
                    // Color.parseColor, which throws on text it cannot parse; without one,
                    // featured rows use yellow and department rows use primaryColor.
                    val color = (item).customFields?.setCustomTextColor
                    viewBinding.titleText.setTextColor(
                        if (color != null) Color.parseColor(color) else ContextCompat.getColor(
                            viewBinding.root.context,
                            R.color.yellow
                        )
                    )
                } else if (type == "department") {
                    viewBinding.arrowIcon.visibility =
                        if (item!!.hasSubcategories) View.VISIBLE else View.GONE
                    viewBinding.titleText.text = item.name
                    val color = (item).customFields?.setCustomTextColor
                    viewBinding.titleText.setTextColor(
                        if (color != null) Color.parseColor(color) else ContextCompat.getColor(
                            viewBinding.root.context,
                            R.color.primaryColor
                        )
                    )
                }
                // This listener is set on every mode-0 row, whatever its type.
                viewBinding.itemLayout.setOnClickListener(ClickRouter(2, item, this))
            }
            1 -> {
                val viewHolder = holder as ProductSheetFragment
                val item = items?.get(position) as LevelThreeCategory?
                val viewBinding = viewHolder.binding
                viewBinding.titleText.text = (item?.name) ?: ""
                // Unlike modes 0 and 2, this mode passes the adapter before the element.
                viewBinding.itemLayout.setOnClickListener(ClickRouter(3, this, item))
            }
            else -> {
                val viewHolder = holder as SubCategoryViewHolder
                val item = items?.get(position) as SubCategory?
                val viewBinding = viewHolder.binding
                viewBinding.titleText.text = (item?.name) ?: ""
                // The arrow shows only when hasSubToSubcategories is exactly true; null or false
                // hides it.
                viewBinding.arrowIcon.visibility = if (item?.hasSubToSubcategories == true) View.VISIBLE else View.GONE
                viewBinding.itemLayout.setOnClickListener(ClickRouter(4, item, this))
            }
        }
    }
}
