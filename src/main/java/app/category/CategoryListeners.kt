package app.category

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DeviceIdStore
import app.databinding.CategoryItemBinding
import com.jalledor.android.data.model.MainCategories
import com.jalledor.android.data.model.SubCategory

// The shop sheet's row holders and click listeners.

class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

class SubCategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Row holder of a third-level category. */
class ProductSheetFragment(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A top-level category with subcategories opens them in the sheet. */
class CategoryClickHandler(
    private val fragment: CategoryFragment,
    private val categories: MainCategories?,
) : (List<SubCategory>?, String?, String?) -> Unit {
    override fun invoke(subCategories: List<SubCategory>?, name: String?, path: String?) {
        fragment.showSubcategories(name, path, subCategories, categories)
    }
}

/** The back button closes the sheet without opening a page. */
class BackClickListener(private val fragment: CategoryFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.clickListener?.invoke(null, null)
    }
}

/** A long press on the version shows the device id that analytics events carry. */
class VersionLongClickListener(private val fragment: CategoryFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        Toast.makeText(fragment.requireContext(), DeviceIdStore.getOrCreateDeviceId(), Toast.LENGTH_LONG).show()
        return true
    }
}

/**
 * The action button goes up one level: kind 0 (top level) closes the sheet, kind 1 (subcategories)
 * shows the top-level list again.
 */
class CategoryNavListener(
    private val fragment: CategoryFragment,
    private val categories: MainCategories?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.clickListener?.invoke(null, null)
            return
        }
        with(fragment.bind) {
            titleText.visibility = View.GONE
            subtitleText.visibility = View.GONE
            icon.visibility = View.GONE
            backButton.visibility = View.GONE
            versionText.visibility = View.VISIBLE
        }
        fragment.bindCategories(categories)
    }
}

/** "All of <category>" opens the category's page. */
class SearchClickListener(
    private val fragment: CategoryFragment,
    private val name: String?,
    private val path: String?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.clickListener?.invoke(name, path)
    }
}

/** From a third level, the action button shows the subcategories it came from again. */
class CategoryClickListener(
    private val fragment: CategoryFragment,
    private val name: String?,
    private val path: String?,
    private val subCategories: List<SubCategory>?,
    private val categories: MainCategories?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showSubcategories(name, path, subCategories, categories)
    }
}
