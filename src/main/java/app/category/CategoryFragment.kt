/*
 * Shows a two-level category browser. onViewCreated first reads categories cached as JSON in
 * DeviceIdStore.prefs and binds them at once; without a cache it shows the progress bar and
 * observes CategoryViewModel events, caching and binding on Success and offering a retry dialog on
 * Error. bindCategories fills the list with published featured categories followed by published
 * department categories, and showSubcategories reuses the same header and RecyclerView for the
 * published subcategories of one category. Hilt is wired by hand: attaching wraps the context,
 * builds the component lazily and injects the dialog controller that the Error branch and
 * onDestroy use.
 */
package app.category

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DeviceIdStore
import app.databinding.CategoryFragmentBinding
import app.di.AppComponentHolder
import app.dialog.ConfirmDialogController
import com.google.gson.GsonBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager
import json.JsonParser
import com.jalledor.android.R
import com.jalledor.android.data.model.Category
import com.jalledor.android.data.model.MainCategories
import com.jalledor.android.data.model.SubCategory

class CategoryFragment @JvmOverloads constructor(
    val clickListener: ((String?, String?) -> Unit)? = null,
) : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Hilt wrapper around the base context, created once by initializeComponent and returned by
     * getContext.
     */
    private var hiltContext: ContextWrapper? = null

    /**
     * Result of the Hilt get-context flag check; when it is false and the base context is null,
     * getContext returns null.
     */
    private var contextReady = false

    /**
     * Created lazily in generatedComponent; volatile so that the unlocked null check sees a fully
     * published instance.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    /**
     * Guards inject so that the dialog controller is fetched once even when both onAttach
     * overloads run.
     */
    private var injected = false

    lateinit var alertDialog: ConfirmDialogController

    private val viewModel: CategoryViewModel by viewModels()

    lateinit var bind: CategoryFragmentBinding

    /**
     * Builds CategoryFragmentBinding by hand: a missing required view throws NullPointerException
     * naming its resource, and a root that is not a ConstraintLayout makes the cast below throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.category_fragment, container, false)
        val backButton = view.findViewById<View>(R.id.backButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.backButton))
        val actionButton = view.findViewById<View>(R.id.actionButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.actionButton))
        val icon = view.findViewById<View>(R.id.icon) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        val progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
        val categoryList = view.findViewById<View>(R.id.categoryList) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.categoryList))
        val titleText = view.findViewById<View>(R.id.titleText) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleText))
        val subtitleText = view.findViewById<View>(R.id.subtitleText) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtitleText))
        val guideline5 = view.findViewById<View>(R.id.guideline5) as Guideline? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.guideline5))
        val versionText = view.findViewById<View>(R.id.versionText) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.versionText))
        val constraintLayout = view as ConstraintLayout
        bind = CategoryFragmentBinding(constraintLayout, backButton, actionButton, icon, progressBar, categoryList, titleText, subtitleText, guideline5, versionText)
        return constraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.backButton.setOnClickListener(BackClickListener(this, 0))
        bind.versionText.text = "app version ${String.format("6.04.03.00")}"
        bind.versionText.setOnLongClickListener(VersionLongClickListener(this))
        bind.backButton.setOnClickListener(BackClickListener(this, 1))
        val storedJson = DeviceIdStore.prefs.getString("category", null)
        // Only when this yields no MainCategories does the fragment show the progress bar and
        // register the event observer.
        val cachedVersion = JsonParser().parse(MainCategories::class.java, storedJson) as MainCategories?
        if (cachedVersion != null) {
            bindCategories(cachedVersion)
        } else {
            bind.progressBar.visibility = View.VISIBLE
            viewModel.events.observe(
                getViewLifecycleOwner(),
                Observer { event ->
                    when (event) {
                        is Success -> {
                            bind.progressBar.visibility = View.GONE
                            // The categories are serialized with Gson and saved under the same
                            // category key before binding, so the next visit reads them from the
                            // cache above.
                            val categories = GsonBuilder().create().toJson(event.categories)
                            val pref = DeviceIdStore.prefs.edit()
                            pref.putString("category", categories); pref.apply()
                            bindCategories(event.categories)
                        }
                        is Error -> {
                            bind.progressBar.visibility = View.GONE
                            // alertDialog is set in inject() during onAttach, so it is ready
                            // before any event arrives here. The dialog's action loads again.
                            alertDialog.bindContent(
                                getString(2131886188), "Oops! Something went wrong. please try again later.",
                                getString(2131886198)) {
                                fetchCategory() }; alertDialog.showDialog()
                        }
                    }
                }
            )
        }
    }

    /**
     * actionButton is rebound first, with the given categories, even when the early return below
     * leaves the list untouched.
     */
    fun bindCategories(categories: MainCategories?) {
        bind.actionButton.setOnClickListener(CategoryNavListener(this, categories, 0))
        val items = categories?.items
        if (items.isNullOrEmpty()) return
        val types = ArrayList<Category>()
        val featuredCategories = ArrayList<Category>()
        val departmentCategories = ArrayList<Category>()
        // Categories without customFields are skipped. Published ones with isFeaturedPage true or
        // hasColorFlag set become featured, other published ones become department, and
        // unpublished ones are dropped. For example, A (featured, published), B (plain, published)
        // and C (featured, unpublished) give featured [A] and department [B].
        items.forEach { category ->
            val customFields = category.customFields ?: return@forEach
            if (customFields.isFeaturedPage == true || category.hasColorFlag) {
                if (customFields.isPublished == true) {
                    // CategoryAdapter reads this type string on the model to choose the row's
                    // default colour.
                    category.type = "featured"
                    featuredCategories.add(category)
                }
            } else {
                if (customFields.isPublished == true) {
                    category.type = "department"
                    departmentCategories.add(category)
                }
            }
        }
        // Featured rows come first, then department rows, each group in source order, so the
        // example above yields [A, B].
        if (featuredCategories.size != 0) {
            types.addAll(featuredCategories)
        }
        if (departmentCategories.size != 0) {
            types.addAll(departmentCategories)
        }
        // Resets the header views to the top-level state, undoing the changes made by
        // showSubcategories.
        bind.versionText.visibility = View.VISIBLE
        bind.titleText.visibility = View.VISIBLE
        bind.subtitleText.visibility = View.GONE
        bind.icon.visibility = View.GONE
        bind.actionButton.visibility = View.GONE
        bind.backButton.visibility = View.VISIBLE
        val formattedTitleCase2 = resources.getString(R.string.categories)
        bind.titleText.text = formattedTitleCase2
        // Mode-0 adapter; CategoryClickHandler receives this fragment together with the full
        // MainCategories.
        val adapter = CategoryAdapter(types, CategoryClickHandler(this, categories), 0)
        bind.categoryList.setHasFixedSize(true)
        bind.categoryList.layoutManager = LinearLayoutManager(context)
        bind.categoryList.adapter = adapter
    }

    /**
     * Switches the header and list to the subcategories of one category; categories is passed on
     * so that the action button and the row handler receive it.
     */
    fun showSubcategories(catTitle: String?, catId: String?, subCategories: List<SubCategory>?, categories: MainCategories?) {
        bind.versionText.visibility = View.GONE
        bind.titleText.text = catTitle
        bind.titleText.visibility = View.VISIBLE
        bind.actionButton.visibility = View.VISIBLE
        bind.subtitleText.visibility = View.VISIBLE
        bind.icon.visibility = View.VISIBLE
        // Capitalize the first letter of each word
        val formatTitle = (if (catTitle == null) catTitle else {
            if (catTitle.isEmpty()) catTitle else {
                val length = catTitle.length
                val sb = StringBuffer(length)
                var upper = true
                for (i in 0 until length) {
                    val hi8 = catTitle[i]
                    if (Character.isWhitespace(hi8)) {
                        sb.append(hi8)
                        upper = true
                    } else if (upper) {
                        sb.append(Character.toTitleCase(hi8))
                        upper = false
                    } else sb.append(hi8)
                }
                sb.toString()
            }
        })
        val formattedTitleCase = "${getString(R.string.subCategoriesOf)} $formatTitle"
        bind.subtitleText.text = formattedTitleCase
        bind.backButton.visibility = View.VISIBLE
        // The subtitle click gets the raw title, not the title-cased one, plus the id.
        bind.subtitleText.setOnClickListener(SearchClickListener(this, catTitle, catId, 1))
        bind.actionButton.setOnClickListener(CategoryNavListener(this, categories, 1))
        val subCategories2 = ArrayList<SubCategory>()
        // Only subcategories whose customFields mark them published are listed; a null list gives
        // no rows.
        subCategories?.forEach { category ->
            if (category.customFields?.isPublished == true) {
                subCategories2.add(category)
            }
        }
        // The mode-2 adapter shows the filtered list, while CategoryResultHandler is given the
        // original subCategories list.
        val adapter = CategoryAdapter(subCategories2, CategoryResultHandler(this, subCategories, categories), 2)
        bind.categoryList.setHasFixedSize(true)
        bind.categoryList.layoutManager = LinearLayoutManager(context)
        bind.categoryList.adapter = adapter
    }

    /**
     * Wraps the base context only on the first call; later calls keep the first wrapper and the
     * first flag result.
     */
    private fun initializeComponent() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns the Hilt wrapper instead of the raw context, creating it on first use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initializeComponent()
        return hiltContext
    }

    /**
     * The inflater is cloned onto a Hilt wrapper so that views inflated for this fragment can
     * reach its component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater =  super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val hiltContext = this.hiltContext
        // Once a wrapper exists, the new activity must be the one it was built for; otherwise
        // check throws IllegalStateException.
        check(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initializeComponent()
        inject()
    }

    /**
     * Fragment.onAttach(Context) also calls the deprecated onAttach(Activity) when an activity
     * hosts the fragment, so both overloads run, and the injected flag keeps inject to a single
     * pass.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponent()
        inject()
    }

    /**
     * Double-checked locking on componentLock ensures that only one FragmentComponentManager is
     * created, even with concurrent callers.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * viewModels() without a factory argument uses this property, so CategoryViewModel is built by
     * Hilt's fragment factory wrapping the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Takes the controller from the component's alertDialogProvider; the cast throws if the
     * provider returns another class.
     */
    private fun inject() {
        if (!injected) {
            injected = true
            alertDialog = (generatedComponent() as AppComponentHolder)
                .appComponent.alertDialogProvider.get() as ConfirmDialogController
        }
    }

    /**
     * The dialog is dismissed only when the host activity is finishing and still has a window.
     */
    override fun onDestroy() {
        if (activity != null && activity?.isFinishing == true && activity?.window != null) alertDialog.dismissDialog()
        super.onDestroy()
    }

    /**
     * Called by the error dialog's retry action; the result comes back as an event to the observer
     * registered in onViewCreated.
     */
    fun fetchCategory() {
        bind.progressBar.visibility = View.VISIBLE
        viewModel.fetchCategory()
    }
}
