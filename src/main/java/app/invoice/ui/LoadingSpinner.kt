/*
 * Draws the app's loading visuals in Compose. LoadingSpinner paints a turning arc on a Canvas from
 * four values of one infinite transition, and InfoText pairs it with a caption.
 * PreviewLoadingLayout shows a large spinner with a title, then an end animation, before composing
 * the caller's content. Nothing is kept between compositions beyond the transition's own state and
 * the caller's flags.
 */
package app.invoice.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.invoice.ui2.CustomSpacedText
import app.invoice.ui2.DisplayText
import app.invoice.ui2.LottieAnimation
import app.invoice.ui2.VerticalSpacer
import app.ui.theme.textSizeResource
import com.zoho.invoicegenerator.R

/*
 * The source form of the loading pieces that InvoiceLoading.kt and ComposableSingletons.kt hold
 * in compiled form (with SpinnerDrawAction and RotationKeyframesA/B), which stay out of the build.
 */

/**
 * An indeterminate spinner: an arc in strokeWidth (its colour) whose ends chase each other while
 * it turns, over a faint full-circle track when showTrack is set. size is the stroke's width.
 */
@Composable
fun LoadingSpinner(
    modifier: Modifier = Modifier,
    strokeWidth: Color = MaterialTheme.colorScheme.secondary,
    size: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    showTrack: Boolean = true
) {
    // Stroke widths arrive in Dp and are turned into pixels with the current density.
    val density = LocalDensity.current
    val stroke = with(density) { Stroke(size.toPx()) }
    // The track is the stroke less padding_2dp.
    val track = with(density) { Stroke((size - dimensionResource(R.dimen.padding_2dp)).toPx()) }
    // This curve shapes the keyframe segments of both arc ends. The two rotations stay linear.
    val easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
    // All four values share this transition. The 10000 cycle is exactly five 2000 cycles, so their
    // loops stay aligned.
    val transition = rememberInfiniteTransition()
    // Counts 0 to 5 over 10000; each step turns the arc a further 216 degrees (5 × 216 = 1080).
    val rotation = transition.animateValue(0, 5, Int.VectorConverter, infiniteRepeatable(tween(10000, easing = LinearEasing)))
    // The base rotation, 0 to 286 over 2000.
    val baseRotation = transition.animateFloat(0f, 286f, infiniteRepeatable(tween(2000, easing = LinearEasing)))
    // The arc's head runs to 290 in the first half of the 2000 cycle, its tail in the second.
    val endAngle = transition.animateFloat(0f, 286f, infiniteRepeatable(keyframes {
        durationMillis = 2000
        0f at 0 using easing
        290f at 1000
    }))
    // The tail waits at 0 for the first 1000, then eases to 290 by 2000. At 1000 the head is at
    // 290 and the tail at 0, so the arc spans 290 degrees.
    val startAngle = transition.animateFloat(0f, 290f, infiniteRepeatable(keyframes {
        durationMillis = 2000
        0f at 1000 using easing
        290f at 2000
    }))
    // A size in the caller's modifier comes first and bounds the 40dp that follows, as
    // LoadingContent's 150dp does.
    Canvas(modifier.progressSemantics().size(dimensionResource(R.dimen.padding_40dp))) {
        // The Int steps jump rather than glide. For example, step 3 gives 648 % 360 = 288 degrees.
        val outerAngle = rotation.value * 216f % 360f
        // -90 moves the zero angle from three o'clock to twelve o'clock.
        val start = startAngle.value + baseRotation.value - 90f + outerAngle
        // Insetting half the stroke on every side lets the stroke's outer edge meet the canvas
        // edge. A 100px canvas with a 10px stroke gives an arc box 90px wide at (5, 5).
        val radius = stroke.width / 2
        val side = this.size.width - 2 * radius
        // abs keeps the sweep non-negative whichever end is ahead. useCenter false draws an open
        // arc rather than a wedge.
        drawArc(strokeWidth, start, Math.abs(endAngle.value - startAngle.value), false, Offset(radius, radius), Size(side, side), style = stroke)
        if (showTrack) {
            // The track is centred on the canvas with the arc's radius. It is drawn with the
            // thinner track stroke and the arc colour set to alpha 0.3.
            drawCircle(strokeWidth.copy(alpha = 0.3f), side / 2, style = track)
        }
    }
}

/** The spinner in the theme's colours with a text below it. */
@Composable
fun InfoText(text: String, modifier: Modifier = Modifier) {
    Column(modifier, Arrangement.Center, Alignment.CenterHorizontally) {
        // Every default applies here: the 40dp canvas, the secondary colour and a visible track.
        LoadingSpinner()
        VerticalSpacer()
        DisplayText(text, fontSize = textSizeResource(R.dimen.large_text_size))
    }
}

/**
 * A full-screen box on the theme background: the loading content while loading, then the
 * end-of-loading animation while openDialog is set; after both, upperContent above lowerContent.
 */
@Composable
fun PreviewLoadingLayout(
    loading: Boolean,
    openDialog: MutableState<Boolean>,
    lowerContent: @Composable () -> Unit,
    upperContent: @Composable () -> Unit
) {
    // The box and the revealed column share the primary background.
    val background = MaterialTheme.colorScheme.primary
    Box(Modifier.fillMaxSize().background(background), Alignment.Center) {
        // When loading turns false the spinner fades out rather than vanishing at once.
        AnimatedVisibility(loading, exit = fadeOut()) {
            LoadingContent()
        }
        // The caller owns openDialog. While it is true the end animation plays once, and the
        // content below stays hidden until it is false again.
        LottieAnimation(R.raw.invoice_load_end, isPlaying = openDialog, speed = 1.0f, iterations = 1)
    }
    // The Box stays composed in every state, and only this column depends on both flags. For
    // example, loading false with openDialog true still hides the content.
    if (!loading && !openDialog.value) {
        Column(Modifier.fillMaxSize().background(background)) {
            upperContent()
            lowerContent()
        }
    }
}

/** A large spinner, then a title and a subtitle, centred in a column. */
@Composable
private fun LoadingContent() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The positional arguments are a 150dp canvas, the secondary colour, an 18dp stroke and no
        // track.
        LoadingSpinner(
            Modifier.size(dimensionResource(R.dimen.padding_150dp)),
            MaterialTheme.colorScheme.secondary,
            dimensionResource(R.dimen.padding_18dp),
            false
        )
        VerticalSpacer()
        DisplayText(stringResource(R.string.transaction_loading_text), fontSize = textSizeResource(R.dimen.text_size_25sp))
        VerticalSpacer(dimensionResource(R.dimen.padding_3dp))
        // The subtitle is centred and drawn with letter spacing tightened by half an sp.
        CustomSpacedText(
            stringResource(R.string.transaction_loading_text1), textAlign = TextAlign.Center,
            fontSize = textSizeResource(R.dimen.medium_text_size), letterSpacing = (-0.5).sp
        )
        VerticalSpacer()
    }
}
