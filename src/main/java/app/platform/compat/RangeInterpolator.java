package app.platform.compat;

import app.animation.ProgressEvaluator;
import app.math.Interpolation;

/** Maps the fraction onto the range from 0.4 to 1. */
public final class RangeInterpolator extends ProgressEvaluator {
    @Override
    public final float evaluate(float fraction, float value) {
        // The value argument is ignored. For example, fraction 0.5 gives 0.7.
        return Interpolation.lerp(0.4f, 1.0f, fraction);
    }

    public RangeInterpolator(int mode) {
        super(mode);
    }
}
