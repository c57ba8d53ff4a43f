/*
 * Adapts the names the guest invoice screen uses to the shared components, mostly by renaming
 * parameters and filling in defaults. Three functions carry their own logic. AppTextField shows a
 * field's error only after the form has asked for errors. ListWithTextButtonTitle points its
 * single button at deletion while rows are selected. AppSnackBar draws a bottom snackbar from a
 * boolean flag and clears that flag when its timer ends or its action is tapped.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.invoice.ui2.BorderedSelectableItem
import app.invoice.ui2.DetailsCard
import app.invoice.ui2.DueDateField
import app.invoice.ui2.LabeledField
import app.invoice.ui2.NameCard
import app.invoice.ui2.NewUiPromptDialogAction
import app.invoice.ui2.SnackBarHost
import app.invoice.ui2.TextButton
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.showConfirmationDialog
import app.invoice.ui2.showImage
import app.invoice.ui2.showMessageDialog
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.delay
import app.invoice.ui2.AppTextField as InvoiceTextField

/*
 * The names the guest invoice screen (app/transaction/TransactionCreateScreen.kt) calls the shared
 * components by, handed on to the components of app/invoice/ui2.
 */

@Composable
fun VerticalSpace(height: Dp = dimensionResource(R.dimen.common_spacer_padding)) = VerticalSpacer(height)

/**
 * Hands the host state on unchanged.
 */
@Composable
fun AppSnackBarHost(snackBarHostState: SnackbarHostState) = SnackBarHost(snackBarHostState)

/**
 * The default ContentScale.Fit keeps the whole image visible at its own aspect ratio.
 */
@Composable
fun AppImage(modifier: Modifier = Modifier, image: Int, contentScale: ContentScale = ContentScale.Fit) =
    showImage(modifier, image, contentScale)

/**
 * Title text: bold, centred and in onPrimary; the size is chosen by the caller.
 */
@Composable
fun HeaderTitleText(text: String, fontSize: TextUnit) =
    Text(text, color = MaterialTheme.colorScheme.onPrimary, fontSize = fontSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

/**
 * Like HeaderTitleText but at the default weight.
 */
@Composable
fun HeaderSubTitleText(text: String, fontSize: TextUnit) =
    Text(text, color = MaterialTheme.colorScheme.onPrimary, fontSize = fontSize, textAlign = TextAlign.Center)

/**
 * isBoldText false passes a null weight, leaving Text's default.
 */
@Composable
fun SubTitleText(modifier: Modifier = Modifier, subTitle: String, isBoldText: Boolean = false) =
    Text(subTitle, modifier, color = MaterialTheme.colorScheme.onPrimary, fontWeight = if (isBoldText) FontWeight.Bold else null)

/**
 * The whole card is one click target across the full width; a null border draws none.
 */
@Composable
fun SectionCard(
    onClick: () -> Unit,
    containerColor: Color,
    border: BorderStroke?,
    content: @Composable ColumnScope.() -> Unit
) = Card(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
    colors = CardDefaults.cardColors(containerColor = containerColor),
    border = border,
    content = content
)

/**
 * A null title shows as empty text; the padding goes inside the card.
 */
@Composable
fun TransactionDetailSummaryCard(title: String?, address: String) =
    DetailsCard(title.orEmpty(), address, Modifier.padding(dimensionResource(R.dimen.common_layout_inner_padding)))

/**
 * A null name shows as empty text.
 */
@Composable
fun BusinessSummaryCard(name: String?, subtitle: String) = NameCard(name.orEmpty(), subtitle)

/**
 * Defaults to secondary for the container and primary for the text; icon is a drawable resource or
 * null.
 */
@Composable
fun AppMainButton(
    label: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    containerColor: Color = MaterialTheme.colorScheme.secondary,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit
) = TextButton(text = label, modifier = modifier, iconRes = icon, containerColor = containerColor, textColor = contentColor, onClick = onClick)

@Composable
fun AppIconButton(icon: Int, onIconClick: () -> Unit) = IconButton(onClick = onIconClick) {
    // Color.Unspecified keeps the drawable's own colours, and no content description is given.
    Icon(painterResource(icon), contentDescription = null, tint = Color.Unspecified)
}

/**
 * A labelled form field; a mandatory one marks its label with "*".
 */
@Composable
fun InputFormTextField(
    modifier: Modifier = Modifier,
    label: String,
    isMandatory: Boolean = false,
    content: @Composable () -> Unit
) = LabeledField(modifier = modifier, label = if (isMandatory) "$label*" else label, content = content)

/**
 * The error shows only once the form asked for its errors (showError).
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    input: String?,
    onTextFieldValueChange: (String) -> Unit,
    defaultText: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    errorMessage: Int? = null,
    showError: MutableState<Boolean>,
    minHeight: Dp
) {
    // Both must hold: an invalid field stays plain until the form sets showError, e.g. before the
    // first Generate.
    val showsError = isError && showError.value
    // A null input falls back to defaultText.
    InvoiceTextField(
        value = input ?: defaultText,
        onValueChange = onTextFieldValueChange,
        modifier = modifier.heightIn(min = minHeight),
        trailingIcon = trailingIcon?.let { icon -> { icon() } },
        errorMessage = if (showsError) errorMessage else null,
        isError = remember { mutableStateOf(false) }.also { it.value = showsError }
    )
}

/**
 * Passes isEnabled on as enabled, and icon may be null.
 */
@Composable
fun SelectionField(isEnabled: Boolean, text: String, icon: Int?, onClick: () -> Unit) =
    BorderedSelectableItem(enabled = isEnabled, label = text, iconRes = icon, onClick = onClick)

/**
 * A due date may not start before minDate, which becomes its first value.
 */
@Composable
fun DateField(
    dateValue: String?,
    dateFormat: String,
    onDateSelected: (String?) -> Unit,
    isDueDate: Boolean = false,
    minDate: String? = null,
    isClearable: Boolean = false
) = DueDateField(
    date = dateValue,
    dateFormat = dateFormat,
    onDateSet = { onDateSelected(it) },
    showDueDate = isDueDate,
    dueDate = minDate,
    showClearButton = isClearable
)

/**
 * A list's title with its one button: in selection mode it deletes the selected rows, else it
 * runs onClickButton.
 */
@Composable
fun ListWithTextButtonTitle(
    title: String,
    isEditMode: Boolean,
    isEnabled: Boolean,
    isSelectionMode: Boolean,
    listButtonTitleText: String,
    listButtonTitleColor: Color,
    onClickDeleteItems: () -> Unit,
    onClickButton: () -> Unit
) = Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
    // The bold title takes the free width, so the button sits at the row's end.
    SubTitleText(Modifier.weight(1f), title, true)
    // The button exists only in edit mode.
    if (isEditMode) {
        // The handler is picked at composition: while rows are selected it deletes them, otherwise
        // it runs onClickButton.
        androidx.compose.material3.TextButton(
            enabled = isEnabled,
            onClick = if (isSelectionMode) onClickDeleteItems else onClickButton
        ) {
            // A disabled button keeps its colour at half alpha rather than using the theme's
            // disabled colour.
            Text(listButtonTitleText, color = if (isEnabled) listButtonTitleColor else listButtonTitleColor.copy(alpha = 0.5f))
        }
    }
}

/**
 * The primary label confirms and runs onPrimaryButtonClick; showAlert controls whether the dialog
 * is open.
 */
@Composable
fun AppAlertDialog(
    titleText: String,
    primaryButtonLabel: String,
    secondaryButtonLabel: String,
    onPrimaryButtonClick: () -> Unit,
    showAlert: MutableState<Boolean>
) = showConfirmationDialog(
    message = titleText,
    positiveText = primaryButtonLabel,
    negativeText = secondaryButtonLabel,
    onConfirm = onPrimaryButtonClick,
    openDialog = showAlert
)

/**
 * A message at the bottom of the screen while showSnackBar holds, with an optional action; unless
 * indefinite it hides itself after a few seconds.
 */
@Composable
fun AppSnackBar(
    message: String,
    showSnackBar: MutableState<Boolean>,
    actionLabel: String? = null,
    isIndefinite: Boolean = false,
    onActionClick: () -> Unit = {}
) {
    // Returning early also takes the auto-hide effect out of composition, which cancels a timer
    // still pending.
    if (!showSnackBar.value) return
    if (!isIndefinite) {
        // Keyed on message, so a new message restarts the timer, and so does a reshow after the
        // snackbar was hidden.
        LaunchedEffect(message) {
            // 4000 ms, so the snackbar shows for four seconds.
            delay(4000)
            showSnackBar.value = false
        }
    }
    // A full-size box anchors the snackbar at the bottom centre, over the caller's content.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Snackbar(
            modifier = Modifier.padding(dimensionResource(R.dimen.common_layout_padding)),
            action = actionLabel?.let { label ->
                {
                    // The action hides the snackbar before running onActionClick.
                    androidx.compose.material3.TextButton(onClick = {
                        showSnackBar.value = false
                        onActionClick()
                    }) { Text(label) }
                }
            }
        ) { Text(message) }
    }
}

/**
 * Shown once to a user of the earlier app: the invoice screen has changed.
 */
@Composable
fun ExistingUserAlertDialog() {
    val context = LocalContext.current
    // Starts true each time this enters composition; the same state also goes to the button action
    // together with the context.
    val openDialog = remember { mutableStateOf(true) }
    // Unlike the tablet prompt, this leaves isCancelable at showMessageDialog's default.
    showMessageDialog(
        message = stringResource(R.string.existing_user_alert_message),
        openDialog = openDialog,
        onButtonClick = NewUiPromptDialogAction(context, openDialog)
    )
}

/**
 * The "registered for GST/VAT?" prompt: its positive button switches to the country's edition
 * (showEditionPromptDialog).
 */
@Composable
fun SwitchAppSource(
    showDialog: MutableState<Boolean>,
    countryCode: String,
    taxRegistrationIntroText: String,
    taxRegistrationQuestionText: String,
    taxRegistrationPositiveText: String
) = app.invoice.ui2.showEditionPromptDialog(
    shouldShowEditionDialog = showDialog,
    edition = countryCode,
    title = taxRegistrationIntroText,
    message = taxRegistrationQuestionText,
    positiveButtonText = taxRegistrationPositiveText
)
