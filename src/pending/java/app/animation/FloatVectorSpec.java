/*
 * Describes a float animation through its duration, value and velocity, each computed from the
 * start value, target and initial velocity, with time in nanoseconds. vectorize ignores its
 * converter and wraps this spec in a VectorizedFloatAnimationSpec.
 */
package app.animation;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;

public interface FloatVectorSpec extends AnimationSpec<Float> {
    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);

    float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    @Override
    default VectorizedAnimationSpec vectorize(TwoWayConverter converter) {
        return new VectorizedFloatAnimationSpec<>(this);
    }

    /**
     * Gives the value at the end of the duration: if going from 0 to 10 takes 300_000_000 ns,
     * valueAt(0, 10, 0) equals getValueFromNanos(300_000_000, 0, 10, 0).
     */
    default float valueAt(float startValue, float targetValue, float initialVelocity) {
        return getValueFromNanos(getDurationNanos(startValue, targetValue, initialVelocity), startValue, targetValue, initialVelocity);
    }
}
