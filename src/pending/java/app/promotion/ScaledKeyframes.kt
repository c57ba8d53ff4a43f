/*
 * Configures the given spec with a and three e calls, all shifted by scale.
 */
package app.promotion

class ScaledKeyframes(
    val scale: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val spec = arg as u.v0_2.b_2<Float>
        // Scale 2 gives offset 200, so a is 3700 and the second zero sits at 3400.
        val offset = scale * 100
        spec.a = 3500 + offset
        val zero = 0.0f
        spec.e(zero, 0)
        spec.e(zero, offset + 3200)
        spec.e(1.0f, 3500).b = u.e0_2.a
        val result: Unit = Unit
        return result
    }
}
