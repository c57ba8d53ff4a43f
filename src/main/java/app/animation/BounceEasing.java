/*
 * Eases progress t through four quadratic arcs, picking the arc by the range t falls in, and
 * implements Compose's Easing; t = 0 gives 0 and t = 1 gives 1.0.
 */
package app.animation;

import androidx.compose.animation.core.Easing;

public final class BounceEasing implements Easing {
    @Override
    public final float transform(float t) {
        return t < 0.36363637f ? 7.5625f * t * t : t < 0.72727275f ? (7.5625f * (t - 0.54545456f) * (t - 0.54545456f)) + 0.75f : t < 0.90909094f ? (7.5625f * (t - 0.8181818f) * (t - 0.8181818f)) + 0.9375f : (7.5625f * (t - 0.95454544f) * (t - 0.95454544f)) + 0.984375f;
    }
}
