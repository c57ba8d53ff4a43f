/*
 * Sets keyframes.a to twice size, eases 0f paired with size, then pairs 290f with keyframes.a.
 */
package app.invoice.ui

import app.animation.v0_2

class RotationKeyframesB(val size: Int, val easing: u.w_2) : (v0_2.b_2<Float>) -> Unit {
    override fun invoke(keyframes: v0_2.b_2<Float>) {
        keyframes.a = size + size
        keyframes.e(0f, size).b = easing
        keyframes.e(290f, keyframes.a)
    }
}
