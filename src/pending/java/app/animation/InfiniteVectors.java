/*
 * Keeps AnimationVector constants of one to four dimensions, with every component set to negative
 * or positive infinity, all created once when the class loads. animatable builds a Float
 * Animatable that uses r2_2.a_5.
 */
package app.animation;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector3D;
import androidx.compose.animation.core.AnimationVector4D;
import app.animation.r2_2;

public final class InfiniteVectors {
    /**
     * negativeInfinityN has N components, each Float.NEGATIVE_INFINITY; the positive set below
     * mirrors it with Float.POSITIVE_INFINITY.
     */
    public static final AnimationVector1D negativeInfinity1 = new AnimationVector1D(Float.NEGATIVE_INFINITY);
    public static final AnimationVector2D negativeInfinity2 = new AnimationVector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimationVector3D negativeInfinity3 = new AnimationVector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimationVector4D negativeInfinity4 = new AnimationVector4D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimationVector1D positiveInfinity1 = new AnimationVector1D(Float.POSITIVE_INFINITY);
    public static final AnimationVector2D positiveInfinity2 = new AnimationVector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimationVector3D positiveInfinity3 = new AnimationVector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimationVector4D positiveInfinity4 = new AnimationVector4D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);

    /**
     * Starts at f and passes 0.01 and 8 as the last two constructor arguments; each call returns a
     * new Animatable.
     */
    public static Animatable animatable(float f) {
        return new Animatable<>(Float.valueOf(f), r2_2.a_5, Float.valueOf(0.01f), 8);
    }
}
