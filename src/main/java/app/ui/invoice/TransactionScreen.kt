/*
 * Shows a transaction's progress and outcome around caller-supplied content. The body is chosen in
 * order: the bill-or-sales-return flag wins over isLoading, which wins over content, and a Done
 * button follows whenever showContent is set and isLoading is false. Success calls onFinished, and
 * for bill or sales return only once the end-animation flag is set. A non-empty message shows a
 * toast, and a non-null error draws AccountErrorScreen. Two remembered flags, isLottiePlaying and
 * isLoadingAnimationEnded, link the spinner, the Lottie animation and the finish step.
 */
package app.ui.invoice

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.accounterror.ErrorScreen as AccountErrorScreen
import app.error.state.ErrorState
import app.invoice.ui.LoadingSpinner as InvoiceLoading
import app.invoice.ui2.Lottie
import app.invoice.ui2.CustomSpacedText as SubtitleText
import app.invoice.ui2.StyledText as TitleText
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.TextButton as WideButton
import app.ui.theme.textSizeResource
import app.ui.theme.LocalAppColors
import com.zoho.invoicegenerator.R
import androidx.compose.material3.MaterialTheme

@Composable
fun TransactionScreen(
    isLoading: Boolean,
    isSuccess: Boolean,
    error: ErrorState?,
    navController: NavController,
    message: String,
    isBillOrSalesReturn: Boolean = false,
    showContent: Boolean = false,
    onDone: () -> Unit = {},
    onErrorDismiss: () -> Unit,
    onFinished: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Handed to Lottie as isAnimationEnded; the second LaunchedEffect is keyed on it, so its
    // change to true can trigger onFinished.
    val isLoadingAnimationEnded = remember { mutableStateOf(false) }
    // Starts true so the spinner and loading texts show; the success effect sets it false, which
    // fades the spinner out and removes the texts.
    val isLottiePlaying = remember { mutableStateOf(true) }
    Column {
        // In this mode the loading layout shows regardless of isLoading, and content is never
        // composed.
        if (isBillOrSalesReturn) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.background, RectangleShape)
                    .padding(
                        top = dimensionResource(R.dimen.padding_200dp),
                        bottom = dimensionResource(R.dimen.padding_200dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the spinner fades out; the texts below are removed at once when the
                    // flag turns false.
                    AnimatedVisibility(visible = isLottiePlaying.value, exit = fadeOut()) {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
                    }
                    if (isLottiePlaying.value) {
                        VerticalSpacer()
                        TitleText(
                            text = stringResource(R.string.transaction_loading_text),
                            textAlign = TextAlign.Center,
                            fontSize = textSizeResource(R.dimen.text_size_25sp),
                            letterSpacing = (-0.5).sp,
                            maxLines = 1
                        )
                        VerticalSpacer(dimensionResource(R.dimen.padding_3dp))
                        SubtitleText(
                            text = stringResource(R.string.transaction_loading_text1),
                            textAlign = TextAlign.Center,
                            fontSize = textSizeResource(R.dimen.medium_text_size),
                            letterSpacing = (-0.5).sp
                        )
                    }
                }
                // Composed next to the Column from the start, not only after success, with one
                // iteration at speed 1, and centered by the Box's contentAlignment.
                Lottie(
                    resId = R.raw.invoice_load_end,
                    isAnimationEnded = isLoadingAnimationEnded,
                    speed = 1.0f,
                    iterations = 1
                )
            }
        } else if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.background, RectangleShape)
                    .padding(
                        top = dimensionResource(R.dimen.padding_200dp),
                        bottom = dimensionResource(R.dimen.padding_200dp)
                    )
            ) {
                InvoiceLoading(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            content()
        }

        // Also shown in bill-or-sales-return mode, as long as isLoading is false; onDone is a
        // separate callback from onFinished.
        if (showContent && !isLoading) {
            WideButton(
                text = stringResource(R.string.done),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onDone()
                }
            )
            VerticalSpacer()
        }
    }

    // Keyed on isSuccess, so it reruns only when that value changes. Example for bill or sales
    // return: if the end flag is already true when success arrives, onFinished runs here; if not,
    // the flag's later change runs it in the next effect.
    LaunchedEffect(isSuccess) {
        if (isSuccess) {
            if (isBillOrSalesReturn) {
                // If the end animation has already played, finish now; otherwise the finish effect
                // waits for the end flag to be set.
                if (isLoadingAnimationEnded.value) {
                    onFinished()
                }
                // Set false in both branches, so the loading spinner and texts go away as soon as
                // success arrives.
                isLottiePlaying.value = false
            } else {
                onFinished()
            }
        }
    }
    // Finishes once the end animation of a successful transaction has played
    LaunchedEffect(isLoadingAnimationEnded.value) {
        // The key is only the end flag, so success and mode are checked here with the values
        // current when the flag changes.
        if (isBillOrSalesReturn && isSuccess && isLoadingAnimationEnded.value) {
            onFinished()
        }
    }
    // Drawn after the Column while error is non-null; OK calls onErrorDismiss, and the screen
    // stays until the caller passes a null error.
    error?.let {
        AccountErrorScreen(
            errorCode = it.errorCode,
            error = it.message,
            navigator = navController,
            onOkClick = { onErrorDismiss() }
        )
    }
    // Keyed on message, so a toast appears when the text changes to a non-empty value; passing the
    // same text again does not repeat it.
    LaunchedEffect(message) {
        if (message.isNotEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
