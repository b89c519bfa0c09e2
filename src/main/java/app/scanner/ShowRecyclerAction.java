/*
 * Slides the result list up into view. It places the list one full height below its resting place
 * and fully transparent, then animates it back over 200 ms with a decelerating interpolator. When
 * the animation ends, a mode 1 HideRecyclerRunnable clears the pending-scan flag and restores the
 * given item animator.
 */
package app.scanner;

import androidx.recyclerview.widget.RecyclerView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowRecyclerAction implements Function0<Object> {
    public final RecyclerView view;
    public final ScannerFragment fragment;
    public final RecyclerView.ItemAnimator animator;

    public ShowRecyclerAction(RecyclerView view, ScannerFragment fragment, RecyclerView.ItemAnimator animator) {
        this.view = view;
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public Object invoke() {
        // The current height is used, so a list not yet laid out (height 0) starts at its final
        // place and only fades in.
        view.setTranslationY(view.getHeight());
        view.setAlpha(0.0f);
        view.animate()
                .translationY(0f)
                .alpha(1.0f)
                .setDuration(200L)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .withEndAction(new HideRecyclerRunnable(fragment, view, animator))
                .start();
        return Unit.INSTANCE;
    }
}
