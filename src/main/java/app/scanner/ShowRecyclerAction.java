package app.scanner;

import androidx.recyclerview.widget.RecyclerView;

import animation.CurveInterpolator;

import functions.NoArgFunction;

import app.result.types.UnitValue;

public final class ShowRecyclerAction implements NoArgFunction {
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
        // The list starts one full height lower and fully transparent, then slides up and fades in
        // over 200 ms.
        view.setTranslationY(view.getHeight());
        view.setAlpha(0.0f);
        view.animate()
                .translationY(0f)
                .alpha(1.0f)
                .setDuration(200L)
                .setInterpolator(new CurveInterpolator(1))
                .withEndAction(new HideRecyclerRunnable(fragment, view, animator))
                .start();
        return UnitValue.INSTANCE;
    }
}
