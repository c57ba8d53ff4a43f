/*
 * Sets a to 2700 and calls e with startValue at 0, 250 at 500 and 2200, and 0 at 2700; the entry
 * at 500 gets b = u.w_2(0.5, 0, 0.5, 1).
 */
package app.promotion

class ScaleKeyframes(
    val startValue: Float,
) : (u.v0_2.b_2<Float>) -> Unit {
    override fun invoke(p1: u.v0_2.b_2<Float>) {
        p1.a = 2700
        p1.e(this.startValue, 0)
        p1.e(250.0f, 500).b = u.w_2(0.5f, 0.0f, 0.5f, 1.0f)
        p1.e(250.0f, 2200)
        p1.e(0.0f, 2700)
    }
}
