/*
 * Extends TwoWayAnimationSpec with vectorize, which turns a two-way converter for T into a
 * duration-based vectorized spec over that converter's vector type.
 */
package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public interface AnimationSpecProvider<T> extends TwoWayAnimationSpec<T> {
    <V extends AnimationVector> VectorizedDurationBasedAnimationSpec<V> vectorize(TwoWayConverter<T, V> twoWayConverter);
}
