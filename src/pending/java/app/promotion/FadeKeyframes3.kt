/*
 * Sets a to 3000 on the given spec and calls e five times, with rising second arguments that end
 * at 3000.
 */
package app.promotion

class FadeKeyframes3(
    val startValue: Float,
    val endValue: Float
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val spec = arg as u.v0_2.b_2<Float>
        spec.a = 3000
        // startValue goes with 0 and 500, endValue with 1000 and 2200, and 0 with 3000.
        spec.e(startValue, 0)
        spec.e(startValue, 500)
        spec.e(endValue, 1000).b =
            u.w_2(0.5f, 0.0f, 0.5f, 1.0f)
        spec.e(endValue, 2200)
        spec.e(0.0f, 3000)
        val result: Unit = Unit
        return result
    }
}
