/*
 * Inflates the product sheet layout once and looks up each of its views in the constructor,
 * exposing them as final fields. Callers go through inflate and then read the fields or getRoot.
 */
package app.scanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalledor.android.R;

/** View binding of R.layout.product_sheet. */
public final class ProductSheetBinding {
    private final View rootView;
    public final ImageView buttonClose;
    public final ImageView productImage;
    public final RecyclerView thumbnailStrip;
    public final TextView nameLink;
    public final TextView styleText;
    public final TextView priceText;
    public final View layoutProductDetailsHeader;
    public final ImageView expandIcon;
    public final TextView detailsText;

    private ProductSheetBinding(View rootView) {
        this.rootView = rootView;
        // Lookups are not null-checked, so a view missing from the layout leaves its field null
        // and fails later at first use.
        this.buttonClose = rootView.findViewById(R.id.buttonClose);
        this.productImage = rootView.findViewById(R.id.productImage);
        this.thumbnailStrip = rootView.findViewById(R.id.thumbnailStrip);
        this.nameLink = rootView.findViewById(R.id.nameLink);
        this.styleText = rootView.findViewById(R.id.styleText);
        this.priceText = rootView.findViewById(R.id.priceText);
        this.layoutProductDetailsHeader = rootView.findViewById(R.id.layoutProductDetailsHeader);
        this.expandIcon = rootView.findViewById(R.id.expandIcon);
        this.detailsText = rootView.findViewById(R.id.detailsText);
    }

    public View getRoot() {
        return rootView;
    }

    public static ProductSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent itself, so rootView and
        // getRoot are the parent and the lookups search all of it.
        return new ProductSheetBinding(inflater.inflate(R.layout.product_sheet, parent, attachToParent));
    }
}
