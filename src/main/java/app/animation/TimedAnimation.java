/*
 * Describes an animation toward one target value, which callers query for value or velocity at a
 * play time given in nanoseconds.
 */
package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.TwoWayConverter;

public interface TimedAnimation<T, V extends AnimationVector> {
    long getDurationNanos();

    T getTargetValue();

    TwoWayConverter<T, V> getTypeConverter();

    T getValueFromNanos(long playTimeNanos);

    V getVelocityVectorFromNanos(long playTimeNanos);

    boolean isInfinite();

    /**
     * The check is inclusive: with a duration of 500 ns, a play time of 500 already counts as
     * finished.
     */
    default boolean isFinishedAt(long playTimeNanos) {
        return playTimeNanos >= getDurationNanos();
    }
}
