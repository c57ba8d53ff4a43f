/*
 * Builds the onboarding UI in Compose from an intro block (artwork, logo, two title lines), a
 * footer (get-started button above a powered-by image) and a header shape. OnboardingScreen places
 * the intro in a Scaffold and puts the footer in the bottom bar through OnboardingRoute, whose
 * click handler comes from CompleteOnboardingAction. OnboardingDialog reuses header, intro and
 * footer inside an AlertDialog whose visibility lives in remembered state handed to
 * DismissOnboardingAction. ContentLayout draws one row of static image plus title and description,
 * and swaps the image for a GIF once a Timer delay has passed.
 */
package app.onboarding

import app.settings.ui.ScreenTracker
import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.request.repeatCount
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.invoicegenerator.R
import app.invoice.ui2.BorderedSurface
import app.invoice.ui2.LineSpacedText as DescriptionText
import app.invoice.ui2.DisplayText
import app.invoice.ui2.VerticalSpacer as Spacer
import app.invoice.ui2.TextButton
import app.invoice.ui2.StyledText as TitleText
import app.invoice.ui2.showGif as showGifImage
import app.ui.theme.textSizeResource
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun OnboardingIntro(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The tablet flag comes from a boolean resource, so it follows the resource qualifiers rather
    // than a runtime size check.
    val isTablet = context.resources.getBoolean(R.bool.isTablet)
    Box(modifier = modifier.fillMaxWidth()) {
        // The large artwork appears only on phones in portrait; tablets and landscape phones get
        // just the logo and titles.
        if (!isTablet && LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showImage(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(bottom = dimensionResource(R.dimen.padding_25dp)),
                resId = R.drawable.ic_onboarding_image
            )
        }

        // Declared after the artwork, so inside the Box this column is drawn on top wherever the
        // two overlap at the bottom.
        Column(
            modifier = Modifier.align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            if (isTablet) DisplayText(text = "")

            showImage(
                resId = R.drawable.ic_zoho_logo,
                modifier = Modifier.size(height = dimensionResource(id = R.dimen.padding_50dp), width = dimensionResource(id = R.dimen.padding_100dp))
            )

            TitleText(
                stringResource(R.string.onboarding_title1),
                textAlign = TextAlign.Start,
                fontSize = textSizeResource(R.dimen.text_size_21sp)
            )
            TitleText(
                stringResource(R.string.onboarding_title2),
                textAlign = TextAlign.Start,
                fontSize = textSizeResource(R.dimen.text_size_21sp)
            )
        }
    }
}

@Composable
fun OnboardingFooter(onClick: () -> Unit) {
    // Modifier order matters here: the navigation-bar inset is applied first so the footer clears
    // the system bar, then the padding, and the background comes last so it fills only the area
    // inside that padding.
    Column(
        modifier = Modifier
            .windowInsetsPadding(NavigationBarDefaults.windowInsets)
            .padding(
                start = dimensionResource(R.dimen.common_layout_padding),
                end = dimensionResource(R.dimen.common_layout_padding),
                bottom = dimensionResource(R.dimen.common_layout_padding)
            )
            .background(MaterialTheme.colorScheme.onBackground, RectangleShape)
    ) {
        TextButton(
            text = stringResource(R.string.get_started),
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
        Spacer(dimensionResource(id = R.dimen.padding_3dp))
        showImage(
            resId = R.drawable.ic_powered_by_logo, modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
        )
    }
}

@Composable
fun OnboardingRoute(navController: NavHostController) {
    val context = LocalContext.current
    // CompleteOnboardingAction is called with the context and controller on every recomposition,
    // and its return value is passed straight through as the footer's click handler.
    OnboardingFooter(onClick = CompleteOnboardingAction(context, navController))
}

@Composable
fun OnboardingScreen(navController: NavHostController) {
    ScreenTracker(screenName = "on_boarding")

    // The Scaffold measures the bottom bar and hands its height in paddingValues, which keeps the
    // intro from sliding under the footer.
    Scaffold(
        bottomBar = { OnboardingRoute(navController) }
    ) { paddingValues ->
        OnboardingIntro(Modifier.padding(paddingValues))
    }
}

/**
 * animationRes is the GIF shown after animationDelay milliseconds, and imageRes is the static
 * image shown until then.
 */
@Composable
fun ContentLayout(
    animationRes: Int,
    imageRes: Int,
    title: String,
    description: String,
    animationDelay: Long
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Animated images are decoded by ImageDecoder from API 28 on, by the GIF decoder before
        val imageLoader = ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        val imageRequest = ImageRequest.Builder(context)
            .data(animationRes)
            .repeatCount(0)
            .build()
        // Starts as false, so the first frames always show the static image.
        val showAnimation = remember { mutableStateOf(false) }
        // The static image is swapped for the animation once the delay has passed
        DisposableEffect(animationDelay) {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // run() executes on the Timer's own thread, not the main thread. If the direct
                // state write throws, the same write is posted to Main through the composition's
                // scope, and the exception is recorded as a non-fatal only when Apptics is
                // enabled.
                try {
                    showAnimation.value = true
                } catch (e: Exception) {
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            showAnimation.value = true
                        }
                    }
                    if (AppDelegate.instance.isAppticsEnabled) {
                        AppticsNonFatals.record(e)
                    }
                }
            }
        }, animationDelay)
        // Cancelling on dispose stops a pending task from firing after the row has left
        // composition or after the key has changed.
        onDispose { timer.cancel() }
        }
        // Both branches use the same end padding, 40dp size and medium clip, so the swap keeps the
        // image's footprint and the text does not shift.
        if (showAnimation.value) {
            showGifImage(
                Modifier
                    .padding(end = dimensionResource(R.dimen.common_layout_inner_padding))
                    .size(dimensionResource(R.dimen.padding_40dp))
                    .clip(MaterialTheme.shapes.medium),
                imageRequest,
                imageLoader
            )
        } else {
            showImage(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.common_layout_inner_padding))
                    .size(dimensionResource(R.dimen.padding_40dp))
                    .clip(MaterialTheme.shapes.medium),
                resId = imageRes
            )
        }
        // Fills the width left over after the image, with inner padding on both sides.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.common_layout_inner_padding),
                    end = dimensionResource(R.dimen.common_layout_inner_padding)
                )
        ) {
            DisplayText(text = title)
            Spacer(dimensionResource(id = R.dimen.padding_1dp))
            DescriptionText(description, Modifier)
        }
    }
}

/**
 * Draws a primary-coloured surface with the large shape, a zero-width transparent border and empty
 * content, placed under top and end padding.
 */
@Composable
fun OnboardingHeader(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val isTablet = context.resources.getBoolean(R.bool.isTablet)
    Column(
        modifier = modifier.padding(
            top = dimensionResource(R.dimen.common_layout_padding),
            end = dimensionResource(R.dimen.common_layout_padding)
        )
    ) {
        // On tablets an empty DisplayText is placed before the surface, matching the same step in
        // OnboardingIntro.
        if (isTablet) DisplayText(text = "")

        BorderedSurface(
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.primary,
            border = BorderStroke(dimensionResource(R.dimen.padding_0dp), Color.Transparent),
            modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_5dp)),
            elevated = false,
            content = {}
        )
    }
}

@Composable
fun OnboardingDialog() {
    // The dialog is visible from the first composition. It goes away only when this state becomes
    // false, and both dismiss paths hand the state to DismissOnboardingAction.
    val showDialog = remember { mutableStateOf(true) }
    val context = LocalContext.current
    if (showDialog.value) {
        // Tapping outside the dialog does not trigger onDismissRequest because
        // dismissOnClickOutside is false. Other dismiss requests, such as back, still reach
        // DismissOnboardingAction.
        AlertDialog(
            onDismissRequest = DismissOnboardingAction(context, showDialog),
            confirmButton = {
                OnboardingFooter(onClick = DismissOnboardingAction(context, showDialog))
            },
            title = { OnboardingHeader() },
            text = { OnboardingIntro() },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.onBackground,
            properties = DialogProperties(dismissOnClickOutside = false)
        )
    }
}
