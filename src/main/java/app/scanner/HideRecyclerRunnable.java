/*
 * Runs as the end action of a result-list animation on the scanner screen. The two constructors
 * take the same parameters in a different order, and the order used picks the mode. Both modes
 * clear the fragment's pending-scan flag and put the saved item animator back. Mode 0 also hides
 * the list, resets its offset and opacity, and marks results as not shown.
 */
package app.scanner;

import androidx.recyclerview.widget.RecyclerView;

public final class HideRecyclerRunnable implements Runnable {
    // 0: hides the list once its animation ends, 1: restores the state once the show animation ends.
    public final int mode;
    public final ScannerFragment fragment;
    public final RecyclerView view;
    public final RecyclerView.ItemAnimator animator;

    public HideRecyclerRunnable(ScannerFragment fragment,
                                RecyclerView view, RecyclerView.ItemAnimator animator) {
        // The fragment-first constructor selects mode 1, which ShowRecyclerAction uses after its
        // show animation.
        this.mode = 1;
        this.fragment = fragment;
        this.view = view;
        this.animator = animator;
    }

    public HideRecyclerRunnable(RecyclerView view, ScannerFragment fragment,
                                RecyclerView.ItemAnimator animator) {
        this.mode = 0;
        this.view = view;
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // 8 is View.GONE, and translation and alpha go back to rest values so the next
                // show animation starts from a known state.
                this.view.setVisibility(8);
                this.view.setTranslationY(0.0f);
                this.view.setAlpha(1.0f);
                ScannerFragment fragment = this.fragment;
                fragment.setHasPendingScan(false);
                this.view.setItemAnimator(this.animator);
                fragment.getScanViewModel().setResultsShown(false);
                return;

            default:
                ScannerFragment fragment2 = this.fragment;
                fragment2.setHasPendingScan(false);
                this.view.setItemAnimator(this.animator);
        }
    }
}
