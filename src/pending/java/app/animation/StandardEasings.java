/*
 * Exposes easing constants built once at class load: three cubic Bezier curves with fixed control
 * points and an f0_2 instance stored as linear.
 */
package app.animation;

import androidx.compose.animation.core.CubicBezierEasing;
import app.animation.f0_2;

public final class StandardEasings {
    public static final CubicBezierEasing accelerate;
    public static final CubicBezierEasing decelerate;
    public static final f0_2 linear;
    public static final CubicBezierEasing standard = new CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f);

    static {
        decelerate = new CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f);
        accelerate = new CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f);
        linear = new f0_2();
    }
}
