/*
 * Two Compose wrappers over lottie-compose that load a raw-resource animation, drive its progress
 * and report through a MutableState when it finishes. LottieAnimation plays only while the
 * caller's isPlaying flag holds and can tint every layer; Lottie always plays and only reports the
 * end. Both hand progress to the library as a lambda, so the value is read where the animation is
 * drawn.
 */
package app.invoice.ui2

import android.graphics.ColorFilter
import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.compose.LottieAnimation as LibraryLottieAnimation

/*
 * The app's Lottie wrappers in source form, on lottie-compose's own composition loading and
 * animation state (LottieAnimationKt.kt holds the compiled form with the library's internals
 * inlined; it stays out of the build).
 */

/**
 * Plays the raw Lottie resource [rawRes] while [isPlaying] holds and writes back into it whether
 * the animation is still running, so it turns false once the last iteration ends. A [color] tints
 * every layer.
 */
@Composable
fun LottieAnimation(
    @RawRes rawRes: Int,
    modifier: Modifier = Modifier,
    isPlaying: MutableState<Boolean>,
    color: Color? = null,
    speed: Float = 1.5f,
    iterations: Int,
) {
    // The composition loads asynchronously, and nothing is drawn until it has loaded.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // Immediately stops playback at once when isPlaying turns false, rather than letting the
    // current iteration finish; the default speed of 1.5f plays half again as fast.
    val animation = animateLottieCompositionAsState(
        composition,
        isPlaying = isPlaying.value,
        iterations = iterations,
        speed = speed,
        cancellationBehavior = LottieCancellationBehavior.Immediately,
    )
    // The tint provider is rebuilt only when color changes, and a null color leaves the
    // animation's own colours.
    val tint = remember(color) { color?.let { TintColorFilterProvider(it) } }
    // The key path "**" matches every layer at any depth, so the colour filter reaches the whole
    // animation.
    val dynamicProperties = if (tint == null) null else rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(LottieProperty.COLOR_FILTER, "**") { tint(it) as ColorFilter }
    )
    // Written only when the animation reaches its end.
    LaunchedEffect(animation.isAtEnd) {
        if (animation.isAtEnd) isPlaying.value = false
    }
    // dynamicProperties is null when no color is given, so the animation is drawn untinted.
    LibraryLottieAnimation(composition, { animation.progress }, modifier, dynamicProperties = dynamicProperties)
}

/** Plays the raw Lottie resource [resId] and sets [isAnimationEnded] once its last iteration ends. */
@Composable
fun Lottie(
    @RawRes resId: Int,
    isAnimationEnded: MutableState<Boolean>,
    speed: Float = 1f,
    iterations: Int = 1,
    modifier: Modifier = Modifier,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    // No isPlaying is passed, so playback starts as soon as the composition has loaded and runs
    // iterations times at speed.
    val animation = animateLottieCompositionAsState(composition, iterations = iterations, speed = speed)
    // Keyed on isAtEnd, the effect runs again each time that value flips, and it writes only when
    // it is true.
    LaunchedEffect(animation.isAtEnd) {
        // The flag is only ever set to true here; resetting it for a replay is up to the caller.
        if (animation.isAtEnd) isAnimationEnded.value = true
    }
    LibraryLottieAnimation(composition, { animation.progress }, modifier)
}
