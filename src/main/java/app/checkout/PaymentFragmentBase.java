package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.wallet.PaymentsClient;

import activityscope.ActivityService;
import app.di.ComponentContextWrapper;
import appscope.AppService;
import checks.StateChecks;
import component.GeneratedComponentOwner;
import contextfix.GetContextFix;
import injection.AppComponent;
import injection.CheckoutFragmentComponent;
import viewmodelfactory.ViewModelProviderHelper;

/**
 * Base fragment that creates its injection component lazily and fills the fields of
 * CheckoutFragment from it when attached.
 */
public abstract class PaymentFragmentBase extends Fragment implements GeneratedComponentOwner {
    /**
     * The lock and the volatile field give double-checked creation: volatile makes a manager built
     * on one thread fully visible to others.
     */
    public final Object componentManagerLock = new Object();
    public volatile app.di.ComponentManager componentManager;
    public ComponentContextWrapper viewComponentManager;
    public boolean disableGetContextFix = false;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager is set; the inner check ensures only one
        // manager is created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new app.di.ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void createComponentManager() {
        // The wrapper is built once, from the first context seen; later calls keep it.
        if (viewComponentManager == null) {
            viewComponentManager = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = GetContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless GetContextFix is disabled, in which case the
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        createComponentManager();
        return viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelProviderHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to one run.
        if (injected) {
            return;
        }
        injected = true;

        Checkout injector = (Checkout) generatedComponent();
        // This cast requires the instance to be a CheckoutFragment.
        CheckoutFragment fragment = (CheckoutFragment) this;

        // The fragment's fields are taken from the component's providers.
        CheckoutFragmentComponent component = (CheckoutFragmentComponent) injector;
        AppComponent appComponent = component.appComponent;
        fragment.paymentsClient = (PaymentsClient) appComponent.paymentsClientProvider.get();
        fragment.activityService = (ActivityService) component.activityComponent.activityServiceProvider.get();
        fragment.appService = (AppService) appComponent.appServiceProvider.get();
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
        ComponentContextWrapper wrapper = viewComponentManager;
        // A second attach is allowed only to the same activity the wrapper was built for.
        StateChecks.checkState(
                wrapper == null
                        || app.di.ComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        createComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this inflater see the component context instead of the plain one.
        return result.cloneInContext(new ComponentContextWrapper(result, this));
    }
}
