/*
 * Implements a duration-based vectorized spec from a duration and a delay in milliseconds plus an
 * easing. d and e forward to a VectorizedFloatAnimationSpec built around an m0_2 made from the
 * same three values, while f() returns the delay and g() the duration.
 */
package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import app.animation.m0_2;

public final class DurationBasedSpec<V extends AnimationVector> implements VectorizedDurationBasedAnimationSpec<V> {
    public final int durationMillis;
    public final int delayMillis;
    public final VectorizedFloatAnimationSpec<V> vectorizedAnimation;

    public DurationBasedSpec(int durationMillis, int delayMillis, Easing easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.vectorizedAnimation = new VectorizedFloatAnimationSpec<>(new m0_2(durationMillis, delayMillis, easing));
    }

    @Override
    public final V d(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        return this.vectorizedAnimation.d(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final V e(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        return this.vectorizedAnimation.e(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    /**
     * RepeatAnimationSpec adds f() to g(): a 300 ms duration with a 50 ms delay makes each
     * repetition 350_000_000 ns long.
     */
    @Override
    public final int f() {
        return delayMillis;
    }

    @Override
    public final int g() {
        return durationMillis;
    }
}
