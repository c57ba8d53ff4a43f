/*
 * On each invocation, reads the current yAxisChange and xAxisChange values as Float and passes
 * them to e and i on the given object.
 */
package app.promotion

import androidx.compose.runtime.State

class GraphicsLayerAxisBinding(
    val yAxisChange: State<Number>,
    val xAxisChange: State<Number>,
) : (k1.s1_2) -> Unit {
    override fun invoke(p1: k1.s1_2) {
        p1.e(this.yAxisChange.value.toFloat())
        p1.i(this.xAxisChange.value.toFloat())
    }
}
