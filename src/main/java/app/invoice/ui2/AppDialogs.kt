/*
 * Compose Material 3 dialogs for the invoice app. Each dialog shows only while a Boolean state is
 * true, and its buttons or dismiss callbacks set that state false to hide it. Some dialogs receive
 * the state from the caller so the caller decides when to open them. Others remember their own
 * state, start visible and close for good once dismissed. Settings and "shown" flags are read and
 * written through the app.prefs helpers using the current context, and some buttons hand their
 * work to action objects built from the dialog's states.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import app.prefs.getNextTransactionNumber
import app.prefs.getTransactionNumberPrefix
import app.prefs.isAutoGenerateTransactionNumber
import app.prefs.setWhatsNewShown
import ui.transaction.TransactionViewModel as SharedViewModel
import app.ui.theme.textSizeResource
import app.invoice.ui2.StyledText as TextWithTitle
import app.invoice.ui2.LineSpacedText as BodyText
import app.invoice.ui2.LinkText as DialogTextButton
import app.invoice.ui2.VerticalSpacer as DialogSpacer
import app.invoice.ui2.TextButton as DialogButton
import app.invoice.ui2.optionItem as RadioOption
import app.invoice.ui2.showClickableImageGrid as DrawableIconButton
import app.invoice.ui2.showImage as DrawableImage
import app.invoice.ui2.optionsList as SelectionOptions
import com.zoho.invoicegenerator.R
import java.util.Locale
import ui.transaction.TransactionViewModel
import app.ui.theme.accentTextFieldColors

/**
 * Shows a titled list of choices with the entry at `selected` marked; there is no confirm button,
 * and picking an option only calls onEditionSelection, so the caller must set showDialog false if
 * a choice should close it. Back press or an outside tap closes it without any callback.
 */
@Composable
fun showOptionsDialog(
    showDialog: MutableState<Boolean>,
    title: String,
    optionArray: Array<String>,
    selected: Int,
    onEditionSelection: (index: Int, text: String) -> Unit
) {
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = {
                showDialog.value = false
            },
            confirmButton = {},
            title = {
                TextWithTitle(
                    text = title
                )
            }, text = {
                SelectionOptions(
                    array = optionArray,
                    selectedIndex = selected,
                    onOptionSelected = onEditionSelection
                )
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Uses the first key of the map as the title and lists every value as a body line. HashMap
 * iteration order is not defined, so with several keys the title is whichever key the map yields
 * first. A null map gives an empty title and an empty body. Back press and outside taps are
 * disabled, so only OK closes it.
 */
@Composable
fun showEditionPickerDialog(
    map: HashMap<String, String>?,
    openDialog: MutableState<Boolean>,
    sharedViewModel: TransactionViewModel?
) {
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            confirmButton = {
                DialogTextButton(
                    text = stringResource(R.string.ok),
                    onClick = { openDialog.value = false }
                )
            },
            title = {
                TextWithTitle(
                    text = map?.keys?.firstOrNull().orEmpty()
                )
            },
            text = {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    map?.values?.forEach { value ->
                        BodyText(
                            text = value
                        )
                    }
                }
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary,
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }
}

/**
 * Shows a one-button message and turns its closing into a single callback, for callers that need
 * to act once the user has seen the message.
 */
@Composable
fun showOkDialog(
    message: String,
    isCancelable: Boolean = true,
    onOkClick: () -> Unit
) {
    // Starts true the first time this composable enters composition, and nothing here sets it back
    // to true, so the dialog appears once per entry.
    val openDialog = remember { mutableStateOf(true) }
    showMessageDialog(
        message = message,
        openDialog = openDialog,
        isCancelable = isCancelable
    )
    // The dialog closing means the user acknowledged the message
    if (!openDialog.value) {
        // This runs from an effect rather than from a click, once after the dialog closes.
        // Pressing OK and a cancelable dismiss both lead here.
        LaunchedEffect(Unit) {
            onOkClick()
        }
    }
}

/**
 * Shows a message with a single button. The button closes the dialog and then calls onButtonClick.
 * A dismiss by back press or outside tap closes it without calling onButtonClick, and when
 * isCancelable is false those two dismiss paths are switched off.
 */
@Composable
fun showMessageDialog(
    message: String,
    openDialog: MutableState<Boolean>,
    buttonText: String = stringResource(R.string.ok),
    isCancelable: Boolean = true,
    onButtonClick: () -> Unit = {}
) {
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            confirmButton = {
                DialogTextButton(
                    text = buttonText,
                    onClick = {
                        openDialog.value = false
                        onButtonClick()
                    }
                )
            },
            title = null,
            text = {
                BodyText(text = message)
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary,
            properties = DialogProperties(dismissOnBackPress = isCancelable, dismissOnClickOutside = isCancelable)
        )
    }
}

@Composable
fun showTransactionNumberDialog(
    openDialog: MutableState<Boolean>,
    sharedViewModel: SharedViewModel
) {
    val context = LocalContext.current
    // These three reads happen only on first composition; reopening the dialog through openDialog
    // shows the remembered values rather than rereading preferences.
    val isAutoGenerate = remember {
        mutableStateOf(isAutoGenerateTransactionNumber(context))
    }
    val prefix = remember {
        mutableStateOf(getTransactionNumberPrefix(context))
    }
    val nextNumber = remember {
        mutableStateOf(getNextTransactionNumber(context))
    }
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            confirmButton = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel reloads only the stored auto-generate flag, so the radio choice
                    // reverts before the dialog closes.
                    DialogTextButton(
                        text = stringResource(R.string.cancel),
                        onClick = {
                            isAutoGenerate.value = isAutoGenerateTransactionNumber(context)
                            openDialog.value = false
                        }
                    )
                    DialogSpacer()
                    // The save action is built from the context, all three edit states and the
                    // view model, then invoked right away; the dialog is closed after it returns.
                    DialogTextButton(
                        text = stringResource(R.string.save),
                        onClick = {
                            SaveNumberSettingsAction(context, openDialog, nextNumber, isAutoGenerate, prefix, sharedViewModel)()
                            openDialog.value = false
                        }
                    )
                }
            },
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_20dp))
                .fillMaxWidth()
                .wrapContentHeight(),
            title = { TextWithTitle(stringResource(R.string.transaction_number)) },
            text = {
                val contentRes = remember {
                    // Remembered inside the text slot, so it survives recomposition and defaults
                    // to the auto-generate explanation.
                    mutableStateOf(R.string.transaction_number_auto_generate_content)
                }
                if (!isAutoGenerate.value) {
                    // This keeps the explanation in step with the flag after a Cancel or on first
                    // show. For example, a stored flag of false switches the text to the manual
                    // explanation during composition, even though no radio option was tapped.
                    contentRes.value = R.string.transaction_number_manual_content
                }
                Column {
                    BodyText(
                        text = stringResource(contentRes.value),
                        fontSize = textSizeResource(R.dimen.small_text_size)
                    )
                    DialogSpacer()
                    // Each radio option sets both the flag and the explanation text, so the
                    // description changes together with the selection.
                    RadioOption(
                        text = stringResource(R.string.continue_with_auto_generate),
                        selected = isAutoGenerate.value,
                        onOptionSelected = {
                            isAutoGenerate.value = true
                            contentRes.value = R.string.transaction_number_auto_generate_content
                        }
                    )
                    // Prefix and next number are only editable while auto-generation is selected
                    if (isAutoGenerate.value) {
                        // Indented row holding the two text fields, which split the width roughly
                        // 30/70 between prefix and next number.
                        Row(
                            modifier = Modifier.padding(
                                start = dimensionResource(R.dimen.padding_50dp),
                                top = dimensionResource(R.dimen.padding_5dp),
                                bottom = dimensionResource(R.dimen.padding_5dp)
                            )
                        ) {
                            LabeledField(
                                modifier = Modifier.fillMaxWidth(0.3f),
                                label = "Prefix"
                            ) {
                                OutlinedTextField(
                                    value = prefix.value,
                                    onValueChange = { prefix.value = it }, colors = accentTextFieldColors()
                                )
                            }
                            DialogSpacer()
                            LabeledField(
                                modifier = Modifier.fillMaxWidth(0.7f),
                                label = "Next Number"
                            ) {
                                OutlinedTextField(
                                    value = nextNumber.value,
                                    onValueChange = { nextNumber.value = it }, colors = accentTextFieldColors()
                                )
                            }
                        }
                    }
                    // Choosing manual entry hides the prefix and number row, but their remembered
                    // values are kept and still passed to the save action.
                    RadioOption(
                        text = stringResource(R.string.continue_with_manual_entry),
                        selected = !isAutoGenerate.value,
                        onOptionSelected = {
                            isAutoGenerate.value = false
                            contentRes.value = R.string.transaction_number_manual_content
                        }
                    )
                }
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        )
    }
}

/**
 * A two-button confirm dialog whose open state belongs to the caller. Both labels are uppercased
 * with the device locale. Each button runs its callback before closing the dialog. A back press or
 * outside tap closes it without calling either onConfirm or onDismiss.
 */
@Composable
fun showConfirmationDialog(
    message: String,
    title: String? = null,
    positiveText: String,
    negativeText: String = stringResource(R.string.cancel),
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
    openDialog: MutableState<Boolean>
) {
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            confirmButton = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    DialogTextButton(
                        text = negativeText.uppercase(Locale.getDefault()),
                        modifier = Modifier,
                        fontSize = textSizeResource(R.dimen.small_text_size),
                        onClick = {
                            onDismiss()
                            openDialog.value = false
                        }
                    )
                    DialogSpacer()
                    DialogTextButton(
                        text = positiveText.uppercase(Locale.getDefault()),
                        modifier = Modifier,
                        fontSize = textSizeResource(R.dimen.small_text_size),
                        onClick = {
                            onConfirm()
                            openDialog.value = false
                        }
                    )
                }
            },
            title = if (title != null) {
                {
                    // A null title passes a null slot, so AlertDialog leaves out the title area
                    // instead of drawing an empty title.
                    TextWithTitle(title)
                }
            } else null,
            text = {
                Column {
                    BodyText(message)
                }
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * One-time "what's new" screen that remembers its own visibility. Back press and outside taps are
 * disabled, so it closes only through the main button or the close icon. Both of these call
 * setWhatsNewShown before hiding the dialog.
 */
@Composable
fun showWhatsNewDialog() {
    val showDialog = remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Tablets keep the platform's default dialog width, while other devices lift that limit so the
    // padded dialog can span more of the screen.
    val isTablet = context.resources.getBoolean(R.bool.isTablet)
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = {
                showDialog.value = false
            },
            confirmButton = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    DialogButton(
                        text = stringResource(R.string.start_creating_transaction),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            setWhatsNewShown(context)
                            showDialog.value = false
                        }
                    )
                }
            },
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_20dp))
                .wrapContentHeight(),
            text = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The close icon sits in its own right-aligned row above the content and
                    // records the flag exactly as the main button does.
                    DrawableIconButton(
                        image = R.drawable.ic_close_icon,
                        padding = dimensionResource(R.dimen.padding_0dp),
                        onImageClick = {
                            setWhatsNewShown(context)
                            showDialog.value = false
                        }
                    )
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    BodyText(
                        text = "",
                        modifier = Modifier.height(dimensionResource(R.dimen.padding_0dp))
                    )
                    // Fixed illustration size of 200 by 250 dp from dimension resources, centred
                    // by the column.
                    DrawableImage(
                        modifier = Modifier.size(
                            height = dimensionResource(R.dimen.padding_250dp),
                            width = dimensionResource(R.dimen.padding_200dp)
                        ),
                        image = R.drawable.ic_whats_new
                    )
                    TextWithTitle(
                        text = stringResource(R.string.whats_new_title),
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.common_layout_inner_padding)),
                        textAlign = TextAlign.Center
                    )
                    DialogSpacer()
                    BodyText(
                        text = stringResource(R.string.whats_new_description),
                        textAlign = TextAlign.Center
                    )
                }
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = isTablet
            )
        )
    }
}


/**
 * Asks for permission to share usage statistics. The confirmation dialog's own remembered state
 * starts it visible. Confirm and "not now" are action objects passed straight in as the callbacks.
 * A back press or outside tap only closes the dialog, without either action.
 */
@Composable
fun showAnalyticsConsentDialog() {
    val openDialog = remember { mutableStateOf(true) }
    showConfirmationDialog(
        title = stringResource(R.string.help_improving_app),
        message = stringResource(R.string.analytics_message),
        positiveText = stringResource(R.string.share_usage_stats),
        negativeText = stringResource(R.string.not_now),
        onConfirm = AnalyticsPermissionAction(),
        onDismiss = AnalyticsPermissionResetAction(),
        openDialog = openDialog
    )
}


/**
 * Offers a move to another edition. The main button runs the edition-change action with the
 * edition name, using an empty string when it is null, and "not now" runs a separate dismiss
 * action. Closing the dialog is left to those actions, because nothing here writes
 * shouldShowEditionDialog.
 */
@Composable
fun showEditionPromptDialog(
    shouldShowEditionDialog: MutableState<Boolean>,
    edition: String?,
    title: String,
    message: String,
    positiveButtonText: String
) {
    val context = LocalContext.current
    if (shouldShowEditionDialog.value) {
        // Outside taps are disabled, so a back press is the remaining route to this dismiss
        // action, which is built from the context alone and does not receive the visibility state.
        AlertDialog(
            onDismissRequest = ClearEditionAction(context),
            confirmButton = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DialogButton(
                        text = positiveButtonText,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = EditionChangeAction(shouldShowEditionDialog, context, edition.orEmpty())
                    )
                    DialogSpacer()
                    DialogTextButton(
                        text = stringResource(R.string.not_now),
                        onClick = DismissEditionDialog(context, shouldShowEditionDialog)
                    )
                }
            },
            title = { TextWithTitle(title) },
            text = {
                BodyText(
                    text = message
                )
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary,
            properties = DialogProperties(dismissOnClickOutside = false)
        )
    }
}
