/*
 * Supplies dependency injection for CheckoutFragment. A component manager is built once, under
 * double-checked locking, and every context and layout inflater the fragment hands out is wrapped
 * so it resolves against that component. Both onAttach overloads build the context wrapper and
 * then call inject, which copies three providers into CheckoutFragment's fields. A flag makes sure
 * this copying happens only once.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.wallet.PaymentsClient;

import app.analytics.AnalyticsTracker;
import app.di.AppComponentHolder;
import app.dialog.ConfirmDialogController;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that creates its injection component lazily and fills the fields of
 * CheckoutFragment from it when attached.
 */
public abstract class PaymentFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Guards only the first creation of componentManager; later reads skip the lock.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked first check in componentManager() sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Built once, on the first attach or getContext call, and reused for the life of the fragment.
     */
    public ContextWrapper viewComponentManager;
    /**
     * Read from the base context when the wrapper is built; when true, getContext returns the
     * wrapper even while detached.
     */
    public boolean disableGetContextFix = false;
    /**
     * Set before the fields are filled, so a second onAttach, or the other overload, does not
     * inject again.
     */
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void createComponentManager() {
        // Only the first call builds the wrapper; later attaches keep the existing one, which
        // onAttach(Activity) checks belongs to the same activity.
        if (viewComponentManager == null) {
            viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless the get-context fix is disabled, in which case
        // the wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        createComponentManager();
        return viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this fragment can be created
        // from the injection component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;

        AppComponentHolder component = (AppComponentHolder) generatedComponent();
        // The cast requires the concrete fragment to be CheckoutFragment; any other subclass fails
        // here with a ClassCastException.
        CheckoutFragment fragment = (CheckoutFragment) this;

        // The fragment's fields are taken from the component's providers.
        fragment.paymentsClient = (PaymentsClient) component.singletonComponent.paymentsClient.get();
        fragment.alertDialog = (ConfirmDialogController) component.appComponent.alertDialogProvider.get();
        fragment.fbAnalytics = (AnalyticsTracker) component.singletonComponent.analyticsTracker.get();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = viewComponentManager;
        // The first attach always passes because the wrapper is still null; a later attach to a
        // different activity fails this check.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        createComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so views inflated by this fragment also
        // see the injection component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
