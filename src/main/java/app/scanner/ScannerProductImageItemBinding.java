/*
 * Inflates one thumbnail view for the product image list and exposes it under two field names that
 * point to the same view.
 */
package app.scanner;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.jalledor.android.R;

/** View binding of R.layout.scanner_product_image_item; the root is the image. */
public final class ScannerProductImageItemBinding {
    public final ShapeableImageView root;
    public final ShapeableImageView itemImageView;

    private ScannerProductImageItemBinding(ShapeableImageView root) {
        this.root = root;
        this.itemImageView = root;
    }

    public ShapeableImageView getRoot() {
        return root;
    }

    public static ScannerProductImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, and this cast then requires the
        // parent itself to be a ShapeableImageView.
        return new ScannerProductImageItemBinding(
            (ShapeableImageView) inflater.inflate(R.layout.scanner_product_image_item, parent, attachToParent));
    }
}
