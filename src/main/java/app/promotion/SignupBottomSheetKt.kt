/*
 * Builds an animated sign-up bottom sheet in Compose. When the sign-up view model reports its
 * details saved, it starts MainNavigationActivity and finishes the host activity.
 * SignUpBottomSheet finds the hosting BaseActivity and reads the view model's state, then shows
 * either the sheet or a full-screen loading view. The sheet layers pulsing stars and a rotating
 * ray mask under a column of header images, description text, feature items, a footer and two
 * buttons, and the buttons receive the activity and view model. Each entrance animation keeps its
 * start and end values in rememberSaveable state that a LaunchedEffect flips once, so a restored
 * state shows the end values instead of replaying the animation.
 */
package app.promotion

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.components.LoadingView
import app.signup2.SignupViewModel
import app.ui.base.BaseActivity
import app.widgets.AppButton
import app.widgets.AppText
import app.widgets.SignupFeatureItem
import com.zoho.activities.MainNavigationActivity
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.delay

/**
 * Entry composable. navController may be null and is used only to build the close icon's click
 * handler.
 */
@Composable
fun SignUpBottomSheet(
    navController: NavController?,
) {

    // LocalContext can be a chain of ContextWrapper objects rather than the activity itself.
    val context = LocalContext.current
    // Unwraps the context until the hosting activity is found.
    var baseActivity: BaseActivity? = null
    var s: Context? = context
    // Follows baseContext one wrapper at a time and stops at the first BaseActivity. If it reaches
    // a context that is not a ContextWrapper, or null, baseActivity stays null.
    while (s is ContextWrapper) {
        if (s is BaseActivity) {
            baseActivity = s
            break
        }
        s = (s as ContextWrapper).baseContext
    }
    if (s !is ContextWrapper && s is BaseActivity) baseActivity = s


    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner. The same
    // SignupViewModel is read here and passed to both buttons.
    val viewModel: SignupViewModel = hiltViewModel()

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // state recomposes this function.
    val uiState by viewModel.stateFlowReadOnly.collectAsStateWithLifecycle()
    // Keyed on isDetailsSaved, so the effect restarts only when that flag changes, and a false
    // value does nothing. When it is true, the next screen starts and the host activity finishes,
    // while the else branch below already shows the loading view.
    LaunchedEffect(uiState.isDetailsSaved) {
        if (uiState.isDetailsSaved) {
            val intent = Intent(baseActivity, MainNavigationActivity::class.java)
            baseActivity?.startActivity(intent)
            (baseActivity as BaseActivity).finish()
        }
    }
    val backgroundColor = colorResource(R.color.signupBottomSheetBG)
    // The sheet is shown only while the state is neither loading nor saved. In both of those
    // states it is replaced by a full-screen primary-colour loading view with the organisation
    // set-up text.
    if (!uiState.isLoading && !uiState.isDetailsSaved) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_15dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click handler is whatever SignUpCloseAction(navController) returns, and it
                // is evaluated during composition.
                Image(
                    painter = painterResource(R.drawable.ic_signup_close),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = SignUpCloseAction(navController))
                )
            }
            // Children of a Box draw in order, so the background layers sit under the content
            // column. The rounded top corners shape only the background colour and do not clip the
            // children.
            Box(
                modifier = Modifier.background(
                    backgroundColor,
                    RoundedCornerShape(
                        topStart = dimensionResource(R.dimen.padding_25dp),
                        topEnd = dimensionResource(R.dimen.padding_25dp)
                    )
                )
            ) {
                // backgroundLayers is a BoxScope extension so that the rotating mask can align
                // itself to the centre of this Box.
                backgroundLayers()
                Column(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_20dp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    signupLayout()
                    // Without a resolved BaseActivity, the footer and both buttons are left out,
                    // because each button needs the activity.
                    baseActivity?.let {
                        signupContent(
                            baseActivity = it,
                            viewModel = viewModel
                        )
                    }
                }
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorPrimary), RectangleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingView(stringResource(R.string.setting_up_organisation_text))
        }
    }
}

@Composable
fun BoxScope.backgroundLayers(){
    // The stars are composed first, so they draw under the rotating mask.
    StarAnimationBackground()
    rotatingSignupMask()
}

@Composable
fun signupLayout(){
    Column(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_10dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header, description and body each start their own entrance from first composition. The
        // header images settle by 2 s, the text and panel fade in between 2.8 and 3.2 s, and the
        // feature items pop in up to 3.8 s, so the parts arrive one after another.
        headerLayout()
        DescriptionText()
        BodyContent()
    }
}

@Composable
fun headerLayout() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // Both images are bottom-aligned in a centred Row and fly in along mirrored horizontal
        // paths.
        neverLoseImage()
        showInvoiceAgainImage()
    }
}

@Composable
fun signupContent(
    baseActivity: BaseActivity,
    viewModel: SignupViewModel
) {
    poweredByFooter()
    // Navigation-bar insets pad only the bottom of this row, which keeps the buttons above the
    // system bar. The row is 85% wide, and a Row gives each child only the width its earlier
    // children left. The sign-up box takes 80%, and the Google box takes 70% of the remaining 20%.
    // On a 1000 px row that is 800 px and 140 px.
    Row(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
            .fillMaxWidth(0.85f)
            .padding(top = dimensionResource(R.dimen.padding_15dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        signUpButton(baseActivity = baseActivity, viewModel = viewModel)
        googleSignInButton(baseActivity = baseActivity, viewModel = viewModel)
    }
}

@Composable
fun StarAnimationBackground() {
    // Saved across recreation. Once set, the stars show at once instead of waiting for the delay
    // again.
    val showStars = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // The stars appear 700 ms after the first composition.
        delay(700L)
        showStars.value = true
    }

    if (showStars.value) {
        val context = LocalContext.current
        // The offsets below feed graphicsLayer translations, so they are in pixels. A tablet adds
        // 100 to each magnitude: a phone gets 120, -120 and -100, and a tablet gets 220, -220 and
        // -200.
        val isTablet = context.resources.getBoolean(R.bool.isTablet)
        val verticalPadding = if (isTablet) 100f else 0f
        val topOffset = 120f + verticalPadding
        val startPaddingOffset = (-120f) - verticalPadding
        val startOffset = (-100f) - verticalPadding
        // TopStart stars get a positive shift, which moves them right, and TopEnd stars a negative
        // one, which moves them left. The start delays of 600, 200, 400 and 0 ms stagger the four
        // twinkles, so the last star starts first.
        animatedStar(
            startPadding = topOffset,
            topPadding = 40f,
            alignment = Alignment.TopStart,
            modifier = Modifier,
            startDelay = 600L
        )
        animatedStar(
            startPadding = topOffset - 30f,
            topPadding = 200f,
            alignment = Alignment.TopStart,
            modifier = Modifier.rotate(120f),
            startDelay = 200L
        )
        animatedStar(
            startPadding = startPaddingOffset,
            topPadding = 40f,
            alignment = Alignment.TopEnd,
            modifier = Modifier.rotate(90f),
            startDelay = 400L
        )
        animatedStar(
            startPadding = startOffset,
            topPadding = 200f,
            alignment = Alignment.TopEnd,
            modifier = Modifier.rotate(60f),
            startDelay = 0L
        )
    }
}

@Composable
fun animatedStar(
    startPadding: Float,
    topPadding: Float,
    alignment: Alignment,
    modifier: Modifier,
    startDelay: Long,
) {
    // isVisible drives the animation targets and visible drives the container alpha. Both flip
    // after the same startDelay.
    val isVisible = rememberSaveable { mutableStateOf(false) }
    val visible = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        delay(startDelay)
        isVisible.value = true
    }

    LaunchedEffect(Unit) {
        delay(startDelay)
        visible.value = true
    }

    // A single infinite transition per star drives its scale, rotation and alpha together.
    val infiniteTransition = rememberInfiniteTransition(label = stringResource(R.string.infinite_animation))
    // Before isVisible flips, the target is 0. Afterwards the scale swings between 0.3 and 1 every
    // second and reverses, so the star pulses.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
        label = stringResource(R.string.scale_change)
    )
    // Rotation runs from 0 to 180 degrees over 2 s and then restarts from 0, because the default
    // repeat mode is restart. It adds to the fixed rotation the caller passes in modifier.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = if (isVisible.value) 180f else 0f,
        animationSpec = infiniteRepeatable(tween(2000)),
        label = stringResource(R.string.rotation_animation)
    )
    // Alpha uses the same 1 s reversing tween as scale, so the star is brightest when it is
    // largest.
    val starAlpha = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
        label = stringResource(R.string.opacity_change)
    )

    // The full-width Box is shifted by the given pixel offsets. It stays fully transparent until
    // visible is true, which also hides the star while its animation targets are still 0.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                translationX = startPadding
                translationY = topPadding
                alpha = if (visible.value) 1f else 0f
            },
        contentAlignment = alignment
    ) {
        // The caller's modifier, a fixed rotate, is applied before the animated scale, rotate and
        // alpha.
        Image(
            painter = painterResource(R.drawable.ic_signup_background_stars),
            contentDescription = null,
            modifier = modifier
                .scale(scale)
                .rotate(rotation)
                .graphicsLayer { alpha = starAlpha.value }
        )
    }
}

@Composable
fun BoxScope.rotatingSignupMask() {
    val context = LocalContext.current
    val isTablet = context.resources.getBoolean(R.bool.isTablet)

    // One full 360-degree turn every 10 s with linear easing. Because 360 and 0 degrees look the
    // same, each restart continues an unbroken spin.
    val rotationAngle = rememberInfiniteTransition(label = stringResource(R.string.infinite_animation)).animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(10000, easing = LinearEasing)),
        label = stringResource(R.string.rotation_animation)
    )

    // A static glow: a circular clip filled with a radial white gradient. It goes from 80% opacity
    // at 20% of the radius to 25% at 70%, and is clear at the edge. Its aspect ratio (1.05 on a
    // phone, 1.4 on a tablet) matches the ray layer below.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .clip(CircleShape)
            .aspectRatio(if (isTablet) 1.4f else 1.05f)
            .background(
                Brush.radialGradient(
                    0.2f to colorResource(R.color.white).copy(alpha = 0.8f),
                    0.7f to colorResource(R.color.white).copy(alpha = 0.25f),
                    1f to colorResource(R.color.white).copy(alpha = 0f)
                )
            )
            .fillMaxWidth()
    )

    // The whole Box turns by rotationAngle, carrying all twelve rays with it. clipToBounds comes
    // before the rotation layer, so the spinning content is clipped to the unrotated bounds.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .background(colorResource(R.color.transparent), RectangleShape)
            .clipToBounds()
            .graphicsLayer { rotationZ = rotationAngle.value }
            .aspectRatio(if (isTablet) 1.4f else 1.05f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Opaque white at the top, fading to fully transparent from 75% of the height downward.
        val fadeBrush = Brush.verticalGradient(
            0f to colorResource(R.color.white),
            0.75f to colorResource(R.color.transparent)
        )
        // Twelve mask rays, 30 degrees apart, each faded out towards its end.
        (0..11).forEach { index ->
            Image(
                painter = painterResource(R.drawable.signup_bg_mask),
                contentDescription = null,
                modifier = Modifier
                    .rotate(index * 30f)
                    .graphicsLayer {
                        // Each ray is scaled by the same factor as the layer's aspect ratio, so
                        // its size follows the device type.
                        scaleX = if (isTablet) 1.4f else 1.05f
                        scaleY = scaleX
                    }
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .drawWithContent {
                        // The offscreen layer confines the DstIn blend to this image. The ray's
                        // pixels are kept only where the gradient is opaque. The gradient is drawn
                        // in the image's own rotated coordinates, so each ray fades along its own
                        // direction.
                        drawContent()
                        drawRect(brush = fadeBrush, blendMode = BlendMode.DstIn)
                    },
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun showInvoiceAgainImage() {
    val context = LocalContext.current
    val isTablet = context.resources.getBoolean(R.bool.isTablet)
    // The start position lies this many pixels below the final place. width and rotation serve
    // only as intermediate keyframe values.
    val endOffset = if (isTablet) 580f else 750f
    val width = if (isTablet) 345f else 370f
    // Only the start values are saved here, and the LaunchedEffect writes the end values. A
    // restored state therefore already holds 0, 0 and 1, and the entrance does not play again.
    val offsetY = rememberSaveable { mutableStateOf(endOffset) }
    val offsetX = rememberSaveable { mutableStateOf(1f) }
    val scale = rememberSaveable { mutableStateOf(0f) }
    val rotation = if (isTablet) -125f else -163f
    LaunchedEffect(Unit) {
        offsetY.value = 0f
        offsetX.value = 0f
        scale.value = 1f
    }

    // On a phone the image holds at 750 until 400 ms, rises to 370 by 1000 ms, and reaches 0 at
    // 2000 ms.
    val animatedOffsetY = animateFloatAsState(
        targetValue = offsetY.value,
        animationSpec = keyframes {
            durationMillis = 2000
            endOffset at 400
            width at 1000
        },
        label = stringResource(R.string.translation_y_axis)
    )
    // Horizontal path: from 1 it swings to -163 on a phone, or -125 on a tablet, at 1000 ms, then
    // returns to 0 at 2000 ms.
    val animatedOffsetX = animateFloatAsState(
        targetValue = offsetX.value,
        animationSpec = keyframes {
            durationMillis = 2000
            rotation at 1000
        },
        label = stringResource(R.string.translation_x_axis)
    )
    // Scale stays 0 for the first 600 ms, which hides the image while it is far below, then grows
    // to 1 by 2000 ms.
    val animatedScale by animateFloatAsState(
        targetValue = scale.value,
        animationSpec = keyframes {
            durationMillis = 2000
            0f at 600
        },
        label = stringResource(R.string.scale_change)
    )

    // Translation and scale are applied in the draw phase only, so the flight does not change this
    // fixed 46dp height or the header's layout.
    Box(
        modifier = Modifier.height(dimensionResource(R.dimen.padding_46dp))
    ) {
        Image(
            painter = painterResource(R.drawable.ic_an_invoice_again),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.padding_5dp),
                    top = dimensionResource(R.dimen.padding_10dp)
                )
                .graphicsLayer {
                    translationX = animatedOffsetX.value
                    translationY = animatedOffsetY.value
                }
                .scale(animatedScale)
        )
    }
}

@Composable
fun neverLoseImage() {
    val context = LocalContext.current
    val isTablet = context.resources.getBoolean(R.bool.isTablet)
    val endOffset = if (isTablet) 580f else 750f
    // Uses the same pattern as showInvoiceAgainImage: saved start values and end values set once
    // by the effect.
    val offsetY = rememberSaveable { mutableStateOf(endOffset) }
    val offsetX = rememberSaveable { mutableStateOf(1f) }
    val scale = rememberSaveable { mutableStateOf(0f) }

    val width = if (isTablet) 200f else 281f

    LaunchedEffect(Unit) {
        offsetY.value = 0f
        offsetX.value = 0f
        scale.value = 1f
    }

    // The image holds 750 px below on a phone, or 580 px on a tablet, until 600 ms, then rises
    // straight to 0 at 2000 ms.
    val animatedOffsetY = animateFloatAsState(
        targetValue = offsetY.value,
        animationSpec = keyframes {
            durationMillis = 2000
            endOffset at 600
        },
        label = stringResource(R.string.translation_y_axis)
    )
    // It drifts right to 281 px on a phone, or 200 px on a tablet, at 1000 ms, then returns to 0.
    // This mirrors the leftward swing of the other header image.
    val animatedOffsetX = animateFloatAsState(
        targetValue = offsetX.value,
        animationSpec = keyframes {
            durationMillis = 2000
            width at 1000
        },
        label = stringResource(R.string.translation_x_axis)
    )
    // Hidden for 600 ms, then grows to full size by 2000 ms.
    val animatedScale by animateFloatAsState(
        targetValue = scale.value,
        animationSpec = keyframes {
            durationMillis = 2000
            0f at 600
        },
        label = stringResource(R.string.scale_change)
    )

    Box(
        modifier = Modifier.height(dimensionResource(R.dimen.padding_50dp))
    ) {
        Image(
            painter = painterResource(R.drawable.ic_never_lose_signup),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.padding_10dp))
                .graphicsLayer {
                    translationY = animatedOffsetY.value
                    translationX = animatedOffsetX.value
                }
                .scale(animatedScale)
        )
    }
}

@Composable
fun DescriptionText() {
    // Both lines share one animated offset and alpha, so they move and fade as a block.
    val texts = arrayOf(
        R.string.signup_bottom_sheet_description_top,
        R.string.signup_bottom_sheet_description_bottom
    )

    // Saved start values, following the same pattern as the header images.
    val offsetY = rememberSaveable { mutableStateOf(1000f) }
    val alpha = rememberSaveable { mutableStateOf(0f) }

    LaunchedEffect(Unit) {
        offsetY.value = 0f
        alpha.value = 1f
    }

    // Over 3.2 s the offset falls from 1000 to 200 by 2800 ms, then to 0 at 3200 ms. Movement
    // before 2800 ms is not seen because alpha is still 0.
    val animatedOffset = animateFloatAsState(
        targetValue = offsetY.value,
        animationSpec = keyframes {
            durationMillis = 3200
            200f at 2800
            0f at 3200
        },
        label = stringResource(R.string.translation_y_axis)
    )
    // The explicit 0 keyframes hold the text invisible for 2.8 s, then fade it in over the last
    // 400 ms.
    val animatedAlpha = animateFloatAsState(
        targetValue = alpha.value,
        animationSpec = keyframes {
            durationMillis = 3200
            0f at 0
            0f at 2800
            1f at 3200
        },
        label = stringResource(R.string.opacity_change)
    )

    (0..1).forEach { index ->
        AppText(
            stringResource(texts[index]),
            Modifier
                .padding(top = dimensionResource(R.dimen.padding_3dp))
                .graphicsLayer {
                    translationY = animatedOffset.value
                    this.alpha = animatedAlpha.value
                },
            TextAlign.Center,
            colorResource(R.color.signupBottomSheetDescriptionColor),
            dimensionResource(R.dimen.zf_size_16sp).value.sp
        )
    }
}

@Composable
fun BodyContent() {
    // The whole row uses the same 3.2 s rise and late fade as DescriptionText, so the panel
    // arrives together with the text.
    val offsetY = rememberSaveable { mutableStateOf(1000f) }

    val alpha = rememberSaveable { mutableStateOf(0f) }

    LaunchedEffect(Unit) {
        offsetY.value = 0f
        alpha.value = 1f
    }

    val animatedOffset = animateFloatAsState(
        targetValue = offsetY.value,
        animationSpec = keyframes {
            durationMillis = 3200
            200f at 2800
            0f at 3200
        },
        label = stringResource(R.string.translation_y_axis)
    )
    val animatedAlpha = animateFloatAsState(
        targetValue = alpha.value,
        animationSpec = keyframes {
            durationMillis = 3200
            0f at 0
            0f at 2800
            1f at 3200
        },
        label = stringResource(R.string.opacity_change)
    )

    Row(
        modifier = Modifier.graphicsLayer {
            translationY = animatedOffset.value
            this.alpha = animatedAlpha.value
        }
    ) {
        // A translucent white panel, 80% as wide as its parent, sitting 25dp below the
        // description.
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.padding_25dp))
                .background(
                    colorResource(R.color.white).copy(alpha = 0.26f),
                    RoundedCornerShape(dimensionResource(R.dimen.padding_10dp))
                )
                .fillMaxWidth(0.8f)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.padding_20dp)),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // Index i pairs images[i] with texts[i], so both arrays must keep the length that
                // the range 0..2 expects.
                val images = arrayOf(
                    R.drawable.ic_signup_invoice,
                    R.drawable.ic_signup_items,
                    R.drawable.ic_signup_customers
                )
                val texts = arrayOf(
                    R.string.saved_records,
                    R.string.items_label,
                    R.string.customers
                )
                (0..2).forEach { i ->
                    val scale = rememberSaveable { mutableStateOf(0f) }

                    // Each item has its own saved scale, flipped once.
                    LaunchedEffect(Unit) {
                        scale.value = 1f
                    }

                    // Items pop in one after another: item i holds at 0 until 2800 + 200·i ms and
                    // reaches 1 at 3400 + 200·i ms. Item 0 grows from 2800 to 3400 ms, item 1 from
                    // 3000 to 3600 ms, and item 2 from 3200 to 3800 ms.
                    val animatedScale by animateFloatAsState(
                        targetValue = scale.value,
                        animationSpec = keyframes {
                            durationMillis = 3400 + i * 200
                            0f at 2800 + i * 200
                        },
                        label = stringResource(R.string.scale_change)
                    )
                    SignupFeatureItem(
                        images[i],
                        stringResource(texts[i]),
                        colorResource(R.color.signupItemDescriptionColor),
                        Modifier.scale(animatedScale)
                    )
                }
            }
        }
    }
}

@Composable
fun signUpButton(
    baseActivity: BaseActivity,
    viewModel: SignupViewModel
) {
    // clipToBounds limits the sweeping shine to this box, which is 80% of the width it is given.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .clipToBounds(),
        contentAlignment = Alignment.Center
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = stringResource(R.string.infinite_animation))
        // The shine image stays transparent until the first effect runs after composition.
        val showMask = rememberSaveable { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            showMask.value = true
        }

        // Shine that sweeps across the button.
        val maskOffset = infiniteTransition.animateFloat(
            initialValue = -210f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(tween(3000, easing = LinearEasing)),
            label = stringResource(R.string.infinite_animation)
        )

        // A click calls viewModel.signUp with the host activity.
        AppButton(
            text = stringResource(R.string.signup_bottom_sheet),
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.padding_25dp))
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.padding_55dp)),
            textColor = colorResource(R.color.black_text_color),
            backgroundColor = colorResource(R.color.white),
            textStyle = MaterialTheme.typography.labelLarge,
            onClick = { viewModel.signUp(baseActivity) }
        )

        // Drawn over the button, the shine moves from -210 to 1000 pixels in 3 s at constant
        // speed, then jumps back to the start. Any part outside the box is clipped.
        Image(
            painter = painterResource(R.drawable.ic_signup_button_mask),
            contentDescription = null,
            modifier = Modifier.graphicsLayer {
                translationX = maskOffset.value
                alpha = if (showMask.value) 1f else 0f
            }
        )
    }
}

@Composable
fun googleSignInButton(
    baseActivity: BaseActivity,
    viewModel: SignupViewModel
) {
    // Order matters here. clip is applied before the white background and the click area, so both
    // follow the 12dp rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.7f)
            .height(dimensionResource(R.dimen.padding_55dp))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.padding_12dp)))
            .background(colorResource(R.color.white), RectangleShape)
            .clickable {
                // Google sign-up, started from the hosting activity; the view model takes the
                // signed-in account.
                GoogleSignUpClickHandler(baseActivity, viewModel).invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_google_icon),
            contentDescription = null
        )
    }
}

@Composable
fun poweredByFooter() {
    // A centred image placed 40dp below the content above it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.padding_40dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_powered_by_signup_bottomsheet),
            contentDescription = null,
        )
    }
}
