/*
 * Holds the scanner fragment's root and ten views passed in through the constructor: the camera
 * preview, the barcode overlay and info text, the flash, close and settings controls, the toolbar
 * and the remaining views. Nothing here inflates or looks up views, so the caller decides which
 * view goes into each field, and the compiler checks only that the types match.
 */
package com.jalledor.android.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/** View binding of R.layout.fragment_scanner; ScannerFragment looks the views up itself. */
public final class FragmentScannerBinding {
    private final ConstraintLayout rootView;
    public final TextView barcodeInfo;
    public final MaterialButton flashButton;
    public final ImageView closeButton;
    public final ConstraintLayout toolbar;
    public final ImageView buttonSettings;
    public final ProgressBar captureButton;
    public final ConstraintLayout progressCircular;
    public final RecyclerView viewFinder;
    public final ImageView barcodeOverlay;
    public final PreviewView cameraPreview;

    /**
     * The arguments are positional, and several share a type (three ImageViews, plus two
     * ConstraintLayouts besides the root). Swapping two arguments of the same type still compiles
     * but binds the wrong views.
     */
    public FragmentScannerBinding(ConstraintLayout rootView, TextView barcodeInfo, MaterialButton flashButton,
            ImageView closeButton, ConstraintLayout toolbar, ImageView buttonSettings, ProgressBar captureButton,
            ConstraintLayout progressCircular, RecyclerView viewFinder, ImageView barcodeOverlay,
            PreviewView cameraPreview) {
        this.rootView = rootView;
        this.barcodeInfo = barcodeInfo;
        this.flashButton = flashButton;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
        this.buttonSettings = buttonSettings;
        this.captureButton = captureButton;
        this.progressCircular = progressCircular;
        this.viewFinder = viewFinder;
        this.barcodeOverlay = barcodeOverlay;
        this.cameraPreview = cameraPreview;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
