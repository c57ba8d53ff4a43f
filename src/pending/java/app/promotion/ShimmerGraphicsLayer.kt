/*
 * On each invocation, passes shimmer's value to i while startAnimation is true and -10000.0f
 * otherwise, then calls f with 1.2f.
 */
package app.promotion

import androidx.compose.runtime.State

class ShimmerGraphicsLayer(
    val startAnimation: State<Boolean>,
    val shimmer: State<Float>,
) : (k1.s1_2) -> Unit {
    override fun invoke(p1: k1.s1_2) {
        p1.i(if (this.startAnimation.value) this.shimmer.value else -10000.0f)
        p1.f(1.2f)
    }
}
