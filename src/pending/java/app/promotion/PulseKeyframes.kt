package app.promotion

import app.animation.KeyframesBuilder
import functions.ComposeFunction1

/**
 * Holds peakValue from 0 to 2200 ms, then falls to 0 at 3000 ms.
 */
class PulseKeyframes(
    private val peakValue: Float
) : ComposeFunction1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        val keyframes = receiver as KeyframesBuilder

        keyframes.durationMillis = PULSE_DURATION

        keyframes.at(peakValue, 0)
        keyframes.at(peakValue, PULSE_PEAK_HOLD_END)
        // 2000 + 200 = 2200 ms, so the drop to 0 takes the last 800 ms.
        keyframes.at(peakValue, PULSE_PEAK_HOLD_END + PULSE_PEAK_HOLD_DURATION)
        keyframes.at(0f, PULSE_DURATION)
    }

    companion object {
        /** Total pulse animation duration. */
        const val PULSE_DURATION = 3000

        /** Time of the second keyframe at the peak value. */
        const val PULSE_PEAK_HOLD_END = 2000

        /** Time between the second and the last keyframe at the peak value. */
        const val PULSE_PEAK_HOLD_DURATION = 200
    }
}
