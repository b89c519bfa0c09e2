/*
 * Screen where the user types a barcode by hand: the input is checked, given a barcode type by its
 * length, parsed, and handed to a view model shared with the host activity. Scan results and store
 * availability come back through LiveData observers bound to the view's lifecycle, and these drive
 * the progress loader, the error label, the product sheet and the exit dialog. Hilt wiring is done
 * by hand: the component manager's context wrapper is built on attach, dependencies are injected
 * once, and getContext and the layout inflater return that wrapper. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.scanner

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.dialog.ConfirmDialogController
import app.dialog.ProgressLoader
import app.dialog.ActionClickListener
import app.di.AppComponentHolder
import app.ui.common.AppUtils
import app.webbridge.ViewEventObserver
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalledor.android.R
import com.jalledor.android.databinding.FragmentManualUpcEntryBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import android.content.ContextWrapper
import app.util.SystemHelpers

class ManualUpcEntryFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * AndroidX's onAttach(Context) calls onAttach(Activity) when the host has an activity, so the
     * overload below usually runs first. The guards in both helpers then make this second round do
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectDependencies()
    }

    /**
     * Guards injection because both onAttach overloads call it; after the first run the fields are
     * never reassigned, even on a later attach.
     */
    private var dependenciesInjected = false
    private fun injectDependencies() {
        if (!dependenciesInjected) {
            dependenciesInjected = true
            // The generated component is cast to AppComponentHolder, and the loader and dialog
            // come from its providers. progressLoader and scannerExitAlert therefore stay unset
            // until the first attach, and any earlier access throws.
            val appComponent = (generatedComponent() as AppComponentHolder).appComponent
            progressLoader = appComponent.progressLoaderProvider.get() as ProgressLoader
            scannerExitAlert = appComponent.alertDialogProvider.get() as ConfirmDialogController
        }
    }
    /**
     * Non-null only between onCreateView and onDestroyView. Listeners and observers dereference it
     * with !!, so if they run outside that window they throw.
     */
    var binding: FragmentManualUpcEntryBinding? = null
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null
    private var componentManager: ContextWrapper? = null
    private val lock = Any()
    private var contextReady = false
    lateinit var progressLoader: ProgressLoader
    lateinit var scannerExitAlert: ConfirmDialogController


    /**
     * Scoped to the activity: the store, factory and extras all come from requireActivity(). The
     * instance can therefore be shared with other fragments of that activity, and it outlives this
     * fragment's view.
     */
    private val viewModel: PriceScannerViewModel by ViewModelLazy(
        PriceScannerViewModel::class,
        { ActivityProvider(this,0)() as ViewModelStore },
        { ActivityProvider(this,2)() as ViewModelProvider.Factory },
        { ActivityProvider(this,1)() as CreationExtras }
    )


   override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts hidden. INVISIBLE keeps its layout space, so the form does not shift when an
        // error appears.
        binding!!.errorView.visibility = View.INVISIBLE
        binding!!.submitButton.setOnClickListener(ActionClickListener(this,6))

        // handle the keyboard's search action
        binding!!.inputField.setOnEditorActionListener (EditorActionListener(this,0))
        //clear error on input
        binding!!.inputField.addTextChangedListener(SearchTextWatcher(this))
        // Observe price info state
        viewModel.priceInfo.observe (viewLifecycleOwner, ViewEventObserver( 4, ViewStateObserver(this,0)  ))

        // Observe store availability; an unavailable store exits the scanner
        viewModel.mutableHasStore.observe(viewLifecycleOwner, ViewEventObserver(4, ViewStateObserver(this,1)  ))
    }

    /**
     * Wraps the default factory with Hilt's fragment factory. viewModel above does not use this
     * factory, because it takes the activity's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
        }

    internal fun validateAndSubmit() {
        AppUtils.logMessage("validateAndSubmit called")
        binding!!.errorView.visibility = View.INVISIBLE

        // Example: " 0123456789012 " trims to 13 digits, while "12a4" or an empty field shows the
        // error and stops.
        val upcCode = binding!!.inputField.text.toString().trim()
        // Only non-empty, all-digit input is accepted
        if (upcCode.isEmpty() || !upcCode.all { it.isDigit() }) {
            AppUtils.logMessage("Invalid UPC code entered: '$upcCode'")
            binding!!.errorView.visibility = View.VISIBLE
            return
        }
        // Pick a barcode format for the code length; 14-digit codes drop their first digit
        val barcodeInfo = when (upcCode.length) {
            8 -> Pair(64, upcCode)
            12 -> Pair(512, upcCode)
            13 -> Pair(32, upcCode)
            14 -> Pair(32, upcCode.substring(1))
            else -> Pair (null,null)
        }
        // Any length other than 8, 12, 13 or 14, such as 10 digits, yields nulls here and shows
        // the error. With 14 digits, "00123456789012" is parsed as "0123456789012" with type 32.
        val scanType = barcodeInfo.first
        val scanCode = barcodeInfo.second
        if (scanType == null || scanCode == null) {
            binding!!.errorView.visibility = View.VISIBLE
            return
        }

        // The parser's result decides acceptance. A valid result hides the keyboard and sends its
        // code, or the trimmed input if that code is null, to the view model tagged "Manual Code".
        val scanned = SystemHelpers.parseBarcode(scanType, scanCode)

        if (!scanned.valid) {
            binding!!.errorView.visibility = View.VISIBLE
        } else {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.hideSoftInputFromWindow(binding!!.inputField.windowToken, 0)
            viewModel.scanBarcode((scanned.code ?: upcCode), "Manual Code")
        }
    }
    override fun generatedComponent(): Any {
        // Double-checked locking: the manager is built once even if threads race, and the lock is
        // only taken while the manager is still null.
        if (generatedComponentManager == null) {
            synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }
    /**
     * Built once; contextReady keeps the FragmentGetContextFix flag read on that first call.
     */
    private fun initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
    /**
     * When the host context is gone and contextReady is false, this returns null. Otherwise it
     * returns componentManager, so callers get the component's wrapper instead of the raw host
     * context.
     */
    override fun getContext(): Context? = if (super.getContext() == null && !contextReady) {
        null
    } else {
        initComponentManager()
        componentManager
    }

    /**
     * The check passes on first attach, or when findActivity maps componentManager back to this same
     * activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentManager
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )
        // Both helpers skip work that is already done, so calling them from both overloads builds
        // the wrapper and injects only once.
        initComponentManager()
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_manual_upc_entry, container, false)

        // Each required view is checked in turn; missingId holds the first one not found
        var missingId = R.id.inputField
        val inputField = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.inputField)
        if (inputField != null) {
            missingId = R.id.inputLayout
            if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.inputLayout) != null) {
                val root = view as NestedScrollView
                missingId = R.id.errorView
                val errorView = ViewBindings.findChildViewById<TextView>(view, R.id.errorView)
                if (errorView != null) {
                    // The views with raw ids are only checked for presence and are not kept in the
                    // binding. A missing one is still reported by its resource name.
                    missingId = 2131296473
                    if (ViewBindings.findChildViewById<TextView>(view, 2131296473) != null) {
                        missingId = 2131296736
                        if (ViewBindings.findChildViewById<TextView>(view, 2131296736) != null) {
                            missingId = 2131296760
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131296760) != null) {
                                missingId = 2131296761
                                if (ViewBindings.findChildViewById<TextView>(view, 2131296761) != null) {
                                    missingId = R.id.submitButton
                                    val submitButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.submitButton)
                                    if (submitButton != null) {
                                        // Only the root, input field, error label and submit
                                        // button are kept. The root must be a NestedScrollView or
                                        // the cast above throws.
                                        binding = FragmentManualUpcEntryBinding(root, inputField, errorView, submitButton)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The first missing view's resource name goes into the NullPointerException message, which
        // fails view creation.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        AppUtils.logMessage("onDestroyView called in ManualUPCEntryFragment")
        super.onDestroyView()
        // When the activity is finishing, the exit dialog is dismissed; otherwise the loader is
        // hidden. Both steps need a live window. The binding is released last, so the destroyed
        // view is not held.
        if (activity?.isFinishing == true && activity?.window != null) {
            scannerExitAlert.dismissDialog()
        }
        if (activity?.isFinishing == false && activity?.window != null) {
            progressLoader.hide()
        }
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the component's context wrapper as their context.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this),
        )
    }

    /**
     * Setting scanResults to null clears it in the activity-scoped view model, and so for every
     * observer of that model, not just for this screen.
     */
    override fun onStop() {
        AppUtils.logMessage("onStop called in ManualUPCEntryFragment")
        super.onStop()
        // Reset the last scan result
        viewModel.scanResults.value = null

    }
}
