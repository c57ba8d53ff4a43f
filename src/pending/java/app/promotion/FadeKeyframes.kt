/*
 * Fills a keyframes builder for a 3000 ms animation. The value holds at 0 until 500 ms, rises to
 * 1.6 at 1000 ms, drops to 1.4 by 1050 ms, holds there until 2200 ms and ends at 1.
 */
package app.promotion

import app.animation.KeyframesBuilder
import functions.ComposeFunction1

class FadeKeyframes : ComposeFunction1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        val keyframes = receiver as KeyframesBuilder

        keyframes.durationMillis = FADE_DURATION

        keyframes.at(0f, 0)
        keyframes.at(0f, 500)
        keyframes.at(1.6f, 1000)
        keyframes.at(1.4f, 1050)
        keyframes.at(1.4f, 2200)
        keyframes.at(1f, 3000)
    }

    companion object {
        /** Animation duration in ms. */
        const val FADE_DURATION = 3000
    }
}
