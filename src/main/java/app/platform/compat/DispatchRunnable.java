package app.platform.compat;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o0_2;

import app.callback.StateCallback;
import app.init.InitCallback;
import app.result.ResultUtils;
import app.util.TaggedHolder;

/**
 * Runnable whose action depends on {@code mode}:
 *  - mode 0: passes {@code arg} to a NavigationItem
 *  - mode 1: when {@code arg} is 1, calls onInitialized on each callback of a copied list
 *  - mode 2: passes {@code arg} to the layout manager of a date picker's RecyclerView
 *  - other modes: passes {@code arg} to the callback held by a TaggedHolder, if any
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object payload;
    public final int arg;

    /**
     * The parameter order (arg, mode, payload) differs from the field order, so callers must pass
     * arg first.
     */
    public DispatchRunnable(int arg, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * Copying the list means later changes to the caller's list do not affect run. The callbacks
     * list is checked for null before it is copied.
     */
    public DispatchRunnable(java.util.List callbacks, int state, Throwable init) {
        this.mode = 1;
        ResultUtils.checkNotNull(callbacks, "initCallbacks cannot be null");
        java.util.ArrayList copy = new java.util.ArrayList(callbacks);
        this.payload = copy;
        this.arg = state;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                NavigationItem item = (NavigationItem) payload;
                item.handleDeferred(arg);
                return;
            case 1: {
                java.util.ArrayList<InitCallback> list = (java.util.ArrayList<InitCallback>) payload;
                int size = list.size();
                // Only state 1 calls onInitialized. Other states call nothing, but a null element
                // still throws NullPointerException.
                if (arg != 1) {
                    for (int i = 0; i < size; i++) list.get(i).getClass();
                } else {
                    for (int i = 0; i < size; i++) list.get(i).onInitialized();
                }
                return;
            }
            case 2: {
                RecyclerView recycler = ((com.google.android.material.datepicker.k_2) payload).T;
                // Does nothing while l0 is set or b0 is null.
                if (!recycler.l0) {
                    o0_2 layout = recycler.b0;
                    if (layout != null) layout.C0(recycler, arg);
                }
                return;
            }
            default:
                StateCallback callback = (StateCallback) ((TaggedHolder) payload).value;
                // The holder's value may be null, and then arg is dropped.
                if (callback != null) callback.onStateChanged(arg);
        }
    }
}
