/*
 * Sets a to 2700 and calls e with values 0, 1.6, 1.4, 1.4 and 1.0 at 0, 500, 550, 2000 and 2700,
 * setting the last result's b to u.e0_2.a.
 */
package app.promotion

class PulseKeyframes2 : (u.v0_2.b_2<Float>) -> Unit {
    override fun invoke(p1: u.v0_2.b_2<Float>) {
        p1.a = 2700
        p1.e(0.0f, 0)
        p1.e(1.6f, 500)
        p1.e(1.4f, 550)
        p1.e(1.4f, 2000)
        p1.e(1.0f, 2700).b = u.e0_2.a
    }
}
