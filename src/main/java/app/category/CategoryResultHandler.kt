package app.category

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.webbridge.JsMessageHandler
import com.jalledor.android.R
import com.jalledor.android.data.model.LevelThreeCategory
import com.jalledor.android.data.model.MainCategories

class CategoryResultHandler(
    private val adapter: CategoryFragment,
    private val subcategories: List<LevelThreeCategory>?,
    private val mainCategories: MainCategories?,
) : (List<LevelThreeCategory>?, String?, String?) -> Unit {

    override fun invoke(
        categories: List<LevelThreeCategory>?,
        categoryName: String?,
        categoryId: String?
    ) {

        // A null list counts as zero, and zero results go to twoArgCallback instead of drawing the
        // header.
        val filteredResultCount = categories?.size ?: 0

        if (filteredResultCount > 0) {
            if (categories != null) {
                adapter.bind.loadingView.visibility = GONE
                adapter.bind.titleView.text = categoryName
                adapter.bind.titleView.visibility = VISIBLE
                adapter.bind.showAllView.visibility = VISIBLE
                (adapter.bind.headerView as AppCompatTextView).visibility = VISIBLE

                // Title-case the first character of every whitespace-separated word
                val modifiedCategoryName = categoryName?.toCharArray()?.let { chars ->
                    val len = chars.size
                    // For example, "home  decor" becomes "Home  Decor". Whitespace runs are kept,
                    // and letters after the first in each word are unchanged, so "iPHONE case"
                    // gives "IPHONE Case".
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

                val headerText = "${adapter.getString(R.string.category_title_prefix)} ${modifiedCategoryName}"
                (adapter.bind.headerView as AppCompatTextView).text = headerText

                // The header shows the title-cased name, but its click listener gets the original
                // categoryName.
                adapter.bind.divider.visibility = VISIBLE
                (adapter.bind.headerView as AppCompatTextView).setOnClickListener(
                    SearchClickListener(
                        adapter,
                        categoryName,
                        categoryId,
                        0
                    )
                )

                val publishedCategories = mutableListOf<LevelThreeCategory>()

                for (category in categories) {
                    // Only categories that have customFields with isPublished true are listed. The
                    // list can therefore be empty while the header still shows.
                    if (category.customFields != null && category.customFields?.isPublished == true) {
                        publishedCategories.add(category)
                    }
                }

                val layoutAdapter = CategoryAdapter(
                    publishedCategories,
                    JsMessageHandler(adapter, 1),
                    1
                )

                adapter.bind.recyclerView.setHasFixedSize(true)

                adapter.bind.recyclerView.layoutManager = LinearLayoutManager(adapter.context)

                adapter.bind.recyclerView.adapter = layoutAdapter
            }

            // This listener is set for any non-empty result. It carries the constructor's
            // subcategories and mainCategories, not the filtered list.
            adapter.bind.showAllView.setOnClickListener(
                CategoryClickListener(
                    adapter,
                    categoryName,
                    categoryId,
                    subcategories,
                    mainCategories
                )
            )
        } else {
            // This is reached when categories is null or empty.
            adapter.twoArgCallback?.invoke(categoryName, categoryId);
        }
    }
}
