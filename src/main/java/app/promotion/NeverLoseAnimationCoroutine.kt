/*
 * Sets the first two float states to 0f and the third to 1f; nothing in the body suspends.
 */
package app.promotion

import androidx.compose.runtime.MutableState

suspend fun NeverLoseAnimationCoroutine(
    firstZeroedState: MutableState<Float>, secondZeroedState: MutableState<Float>, fullState: MutableState<Float>
) {
    firstZeroedState.value = 0f
    secondZeroedState.value = 0f
    fullState.value = 1f
}
