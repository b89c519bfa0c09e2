/*
 * Keeps a final reference to a scanner activity, set once in the constructor.
 */
package app.scanner;

import com.jalledor.android.ui.scanner.ScannerActivity;

public final class ScannerHolder {
    public final ScannerActivity activity;

    public ScannerHolder(ScannerActivity activity) {
        this.activity = activity;
    }
}
