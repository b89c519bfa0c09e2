/*
 * Fills the category header and list once a category lookup returns. When at least one item
 * arrives, it shows the title, a prefixed and title-cased subtitle and the action button. It then
 * installs a CategoryAdapter holding only the published items in categoryList. The subtitle gets a
 * SearchClickListener and the action button a CategoryClickListener, both built from the incoming
 * name and id. The subcategories and mainCategories given at construction reach only the action
 * button's listener. A null or empty result touches no views and instead forwards the name and id
 * to adapter.clickListener.
 */
package app.category

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import app.webbridge.JsMessageHandler
import com.jalledor.android.R
import com.jalledor.android.data.model.LevelThreeCategory
import com.jalledor.android.data.model.MainCategories
import com.jalledor.android.data.model.SubCategory

/**
 * Implements a three-argument function type, so an instance can be passed wherever that callback
 * shape is expected; construction only stores the collaborators.
 */
class CategoryResultHandler(
    private val adapter: CategoryFragment,
    private val subcategories: List<SubCategory>?,
    private val mainCategories: MainCategories?,
) : (List<LevelThreeCategory>?, String?, String?) -> Unit {

    override fun invoke(
        categories: List<LevelThreeCategory>?,
        categoryName: String?,
        categoryId: String?
    ) {

        // A null list counts as zero, so a null list and an empty one both take the else branch at
        // the end.
        val filteredResultCount = categories?.size ?: 0

        if (filteredResultCount > 0) {
            if (categories != null) {
                adapter.bind.versionText.visibility = GONE
                adapter.bind.titleText.text = categoryName
                adapter.bind.titleText.visibility = VISIBLE
                adapter.bind.actionButton.visibility = VISIBLE
                adapter.bind.subtitleText.visibility = VISIBLE

                // Title-case the first character of every whitespace-separated word
                val modifiedCategoryName = categoryName?.toCharArray()?.let { chars ->
                    val len = chars.size
                    // For "home  garden" the loop yields "Home  Garden": every whitespace
                    // character is copied as is and re-arms toUpper, so runs of spaces survive and
                    // only the first character after them is title-cased.
                    val convertedChars: StringBuffer = StringBuffer(len)
                    var toUpper = true

                    for (i in 0..<len) {
                        val ch = chars[i]

                        if (Character.isWhitespace(ch)) {
                            convertedChars.append(ch)
                            toUpper = true
                        } else if (toUpper) {
                            convertedChars.append(Character.toTitleCase(ch))
                            toUpper = false
                        } else {
                            convertedChars.append(ch)
                        }
                    }

                    convertedChars.toString()
                } ?: categoryName

                // The prefix comes from a string resource and is joined to the name by exactly one
                // space.
                val headerText = "${adapter.getString(R.string.category_title_prefix)} ${modifiedCategoryName}"
                adapter.bind.subtitleText.text = headerText

                adapter.bind.icon.visibility = VISIBLE
                // The search listener gets the unmodified categoryName, not the title-cased one,
                // with 0 as its last argument.
                adapter.bind.subtitleText.setOnClickListener(
                    SearchClickListener(
                        adapter,
                        categoryName,
                        categoryId,
                        0
                    )
                )

                // Keeps only entries whose customFields exist and report isPublished as true, in
                // their original order, so this list can be empty even though the outer size check
                // passed.
                val publishedCategories = ArrayList<LevelThreeCategory>()

                for (category in categories) {
                    if (category.customFields != null && category.customFields?.isPublished == true) {
                        publishedCategories.add(category)
                    }
                }

                val layoutAdapter = CategoryAdapter(
                    publishedCategories,
                    JsMessageHandler(adapter, 1),
                    1
                )

                // Tells the RecyclerView that changes to the adapter's contents do not change its
                // own size, so it can skip re-measuring on updates.
                adapter.bind.categoryList.setHasFixedSize(true)

                adapter.bind.categoryList.layoutManager = LinearLayoutManager(adapter.context)

                adapter.bind.categoryList.adapter = layoutAdapter
            }

            // Set whenever at least one category arrived, so the action button always carries the
            // latest name and id.
            adapter.bind.actionButton.setOnClickListener(
                CategoryClickListener(
                    adapter,
                    categoryName,
                    categoryId,
                    subcategories,
                    mainCategories
                )
            )
        } else {
            // Safe call: when clickListener is null, an empty result does nothing at all.
            adapter.clickListener?.invoke(categoryName, categoryId);
        }
    }
}
