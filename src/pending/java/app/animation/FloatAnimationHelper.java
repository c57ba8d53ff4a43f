/*
 * lerpFloat wraps both floats in AnimationVector1D, passes them to vectorSpaceProvider.a().b, and
 * returns the single component of the result. unsupportedLerp always throws NullPointerException,
 * because throw null does so.
 */
package app.animation;

import androidx.compose.animation.core.AnimationVector1D;
import app.animation.q2_2;
import app.animation.r2_2;
import app.animation.y_2;

public class FloatAnimationHelper {
    public static final float lerpFloat(y_2 vectorSpaceProvider, float f, float f2) {
        q2_2 floatConverter = r2_2.a_5;
        return ((AnimationVector1D) vectorSpaceProvider.a().b(new AnimationVector1D(f), new AnimationVector1D(f2))).a;
    }

    public void unsupportedLerp(za.n_2 source, float f, float f2) {
        throw null;
    }
}
