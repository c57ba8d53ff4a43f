/*
 * Sets the builder's a to 2700 and calls e with (startValue, 0), (startValue, 2200) and (0.0f,
 * 2700), in that order.
 */
package app.promotion

class FadeKeyframes2(
    val startValue: Float,
) : (u.v0_2.b_2<Float>) -> Unit {
    override fun invoke(p1: u.v0_2.b_2<Float>) {
        p1.a = 2700
        p1.e(this.startValue, 0)
        p1.e(this.startValue, 2200)
        p1.e(0.0f, 2700)
    }
}
