/*
 * Draws one spinner frame. On each invoke it reads four animated float states and turns them into
 * an arc start angle and sweep. It then draws through K inside a box inset from the canvas edges,
 * and through Y as well when showTrack is set.
 */
package app.invoice.ui

import androidx.compose.runtime.r4_2
import k1.h1_2
import app.animation.p0_2

class SpinnerDrawAction(
    val size: m1.h_2,
    val strokeWidth: Long,
    val showTrack: Boolean,
    val trackBrush: m1.h_2,
    rotationState: p0_2.a_2<*, *>,
    endAngleState: p0_2.a_2<*, *>,
    startAngleState: p0_2.a_2<*, *>,
    baseRotationState: p0_2.a_2<*, *>
) : (m1.e_2) -> Unit {
    val rotationState: r4_2<*> = rotationState
    val endAngleState: r4_2<*> = endAngleState
    val startAngleState: r4_2<*> = startAngleState
    val baseRotationState: r4_2<*> = baseRotationState

    override fun invoke(drawScope: m1.e_2) {
        // Each rotation step turns the arc by a further 216 degrees
        val outerAngle = (rotationState.value as Number).toInt() * 216f % 360f
        val sweepAngle = Math.abs((endAngleState.value as Number).toFloat() - (startAngleState.value as Number).toFloat())
        val startAngle = (baseRotationState.value as Number).toFloat() + (-90f + outerAngle)
        val radius = size.f / 2
        // Canvas width, taken from the packed size
        val density = Float.fromBits((drawScope.B() shr 32).toInt())
        // For example, width 100 and radius 2 give inset 96. topLeft packs radius into both
        // halves, and arcSize packs inset into both.
        val inset = density - 2 * radius
        val arcStart = (startAngleState.value as Number).toFloat() + startAngle
        val topLeft = (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xFFFFFFFFL)
        val arcSize = (inset.toRawBits().toLong() shl 32) or (inset.toRawBits().toLong() and 0xFFFFFFFFL)
        m1.e_2.K(drawScope, strokeWidth, arcStart, sweepAngle, topLeft, arcSize, 0f, size, 832)
        if (showTrack) {
            m1.e_2.Y(drawScope, h1_2.b(0.3f, strokeWidth), inset / 2, 0L, trackBrush, 108)
        }
    }
}
