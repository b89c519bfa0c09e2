/*
 * Inflates the price info layout and keeps its root and okay button, so callers skip repeated
 * lookups.
 */
package app.scanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.jalledor.android.R;

/** View binding of R.layout.fragment_price_info. */
public final class PriceInfoBinding {
    private final View rootView;
    public final View explanationOkayButton;

    private PriceInfoBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null if the layout lacks this id, and nothing checks it here.
        this.explanationOkayButton = rootView.findViewById(R.id.explanationOkayButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static PriceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PriceInfoBinding(inflater.inflate(R.layout.fragment_price_info, parent, attachToParent));
    }
}
