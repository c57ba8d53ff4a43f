/*
 * Sets keyframes.a to twice size, eases the 0f entry at 0, and pairs 290f with size.
 */
package app.invoice.ui

import app.animation.v0_2

class RotationKeyframesA(val size: Int, val easing: u.w_2) : (v0_2.b_2<Float>) -> Unit {
    override fun invoke(keyframes: v0_2.b_2<Float>) {
        keyframes.a = size + size
        keyframes.e(0f, 0).b = easing
        keyframes.e(290f, size)
    }
}
