package app.platform.compat;

import android.animation.ValueAnimator;

/** Forwards each animated value, together with a fixed value, to the owner. */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationItem owner;
    public final float delta;

    public AnimationUpdateListener(NavigationItem owner, float delta) {
        this.owner = owner;
        this.delta = delta;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values. An integer animator throws
        // ClassCastException here.
        float fraction = (Float) animation.getAnimatedValue();
        owner.onAnimationValue(fraction, delta);
    }
}
