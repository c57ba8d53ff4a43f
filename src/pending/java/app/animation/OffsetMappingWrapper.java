/*
 * Implements VectorizedFiniteAnimationSpec and s2.b0_2 over one Object field. The animation
 * methods cast delegate to VectorizedFloatAnimationSpec and forward to it, while c casts it to
 * String. Each group must therefore be called only on an instance from the matching constructor,
 * and calling the other group throws ClassCastException.
 */
package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import app.animation.t2_2;
import app.animation.t_2;
import app.animation.u2_2;
import app.animation.v2_2;

// Holds either a text string or a float animation spec depending on the constructor used
public final class OffsetMappingWrapper implements VectorizedFiniteAnimationSpec, s2.b0_2 {
    public final Object delegate;

    /**
     * Chooses the curve by whether animationVector is null: t2_2 built from f, f2 and the vector
     * when it is given, otherwise u2_2 built from f and f2.
     */
    public OffsetMappingWrapper(float f, float f2, AnimationVector animationVector) {
        int[] table = v2_2.a;
        t_2 curve = animationVector != null ? new t2_2(f, f2, animationVector) : new u2_2(f, f2);
        this.delegate = new VectorizedFloatAnimationSpec<>(curve);
    }

    public OffsetMappingWrapper(String str) {
        this.delegate = str;
    }

    @Override
    public AnimationVector i(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatAnimationSpec) this.delegate).i(initialValue, targetValue, initialVelocity);
    }

    @Override
    public boolean isInfinite() {
        ((VectorizedFloatAnimationSpec) this.delegate).getClass();
        return false;
    }

    @Override
    public int c(int offset) {
        String str = (String) this.delegate;
        // Clamps offset to the string length, with a null string counting as length 0: for "abc",
        // 5 gives 3, 2 gives 2 and -1 stays -1.
        return offset >= (str == null ? 0 : str.length()) ? str == null ? 0 : str.length() : offset;
    }

    @Override
    public int h(int offset) {
        return offset;
    }

    @Override
    public long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatAnimationSpec) this.delegate).getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    @Override
    public AnimationVector d(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatAnimationSpec) this.delegate).d(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public AnimationVector e(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatAnimationSpec) this.delegate).e(playTimeNanos, initialValue, targetValue, initialVelocity);
    }
}
