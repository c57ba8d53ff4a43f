/*
 * Repeats a duration-based vectorized spec without end: d and e fold the overall play time into
 * one repetition before calling the wrapped spec. In any mode other than Restart, odd repetitions
 * run backwards, and the fourth argument passed to the wrapped spec comes from repeatedStartValue.
 * isInfinite and getDurationNanos report no finite end.
 */
package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public final class RepeatAnimationSpec<V extends AnimationVector> implements VectorizedAnimationSpec<V> {
    public final VectorizedDurationBasedAnimationSpec<V> animationSpec;
    public final long durationNanos;
    public final long initialDelayNanos;
    public final RepeatMode repeatMode;

    public RepeatAnimationSpec(VectorizedDurationBasedAnimationSpec animationSpec, RepeatMode repeatMode, long initialDelayMillis) {
        this.animationSpec = animationSpec;
        this.repeatMode = repeatMode;
        this.initialDelayNanos = initialDelayMillis * 1000000L;
        // One repetition lasts the inner f() plus g() milliseconds; a DurationBasedSpec with a 300
        // ms duration and a 50 ms delay gives 350_000_000 ns.
        this.durationNanos = (animationSpec.f() + animationSpec.g()) * 1000000L;
    }

    @Override
    public final boolean isInfinite() {
        return true;
    }

    @Override
    public final long getDurationNanos(V initialValue, V targetValue, V initialVelocity) {
        return Long.MAX_VALUE;
    }

    public final long repeatedPlayTime(long playTimeNanos) {
        long delayNanos = this.initialDelayNanos;
        if (playTimeNanos + delayNanos <= 0) {
            return 0L;
        }
        long offsetTime = playTimeNanos + delayNanos;
        long duration = this.durationNanos;
        // With 300 ms repetitions and no delay, 700 ms is iteration 2 and maps to 100 ms; 400 ms
        // is iteration 1 and maps to 100 ms under Restart and 200 ms otherwise. A zero
        // durationNanos makes this division throw ArithmeticException.
        long iteration = offsetTime / duration;
        // Odd iterations run backwards unless the mode restarts each time
        return (this.repeatMode == RepeatMode.Restart || iteration % ((long) 2) == 0) ? offsetTime - (duration * iteration) : ((iteration + 1) * duration) - offsetTime;
    }

    @Override
    public final V d(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        return this.animationSpec.d(repeatedPlayTime(playTimeNanos), initialValue, targetValue, repeatedStartValue(playTimeNanos, initialValue, initialVelocity, targetValue));
    }

    @Override
    public final V e(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        long repeatedPlayTime = repeatedPlayTime(playTimeNanos);
        V repeatedStartValue = repeatedStartValue(playTimeNanos, initialValue, initialVelocity, targetValue);
        return this.animationSpec.e(repeatedPlayTime, initialValue, targetValue, repeatedStartValue);
    }

    public final V repeatedStartValue(long playTimeNanos, V start, V startVelocity, V end) {
        long delayNanos = this.initialDelayNanos;
        long duration = this.durationNanos;
        // Once play time plus delay passes one repetition, the inner d evaluated at duration minus
        // delay, from start to end, replaces startVelocity. With 300 ms repetitions and no delay,
        // a play time of 500 ms uses d at 300 ms, while 200 ms passes startVelocity on unchanged.
        return playTimeNanos + delayNanos > duration ? this.animationSpec.d(duration - delayNanos, start, end, startVelocity) : startVelocity;
    }
}
