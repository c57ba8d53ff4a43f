/*
 * Provides Compose text inputs: a bordered, styled field with input filtering, error display and
 * focus handling, and an inline editable label. TextFields fills in defaults, picks the error
 * text, sets selection colors and passes every argument by position to StyledTextField.
 * StyledTextField keeps a remembered TextFieldValue whose text is rewritten from the caller's
 * value on each recomposition, and reports only accepted edits through onTextChanged. The caller
 * must therefore feed those results back into text, or the edit disappears on the next pass.
 * EditableLabelField keeps its own TextFieldValue and swaps its decorations, a focused frame or a
 * pencil icon with a dashed underline, on focus.
 */
package app.invoice.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zoho.invoicegenerator.R
import app.invoice.ui2.showImage as IconImage
import app.invoice.ui2.DashedBorder as DashedLine

/**
 * Draws one BasicTextField in a Column with an optional error line below it; the caller's text is
 * the source of truth, while selection and composition live in the remembered state.
 */
@Composable
fun StyledTextField(
	modifier: Modifier,
	text: String?,
	onTextChanged: (String) -> Unit,
	singleLine: Boolean,
	leadingContent: (@Composable () -> Unit)?,
	trailingContent: (@Composable RowScope.() -> Unit)?,
	hint: String,
	hintColor: Color,
	showHintAlways: Boolean,
	fontSize: TextUnit,
	keyboardOptions: KeyboardOptions,
	textAlign: TextAlign,
	isError: Boolean,
	errorMessage: String?,
	focusOnError: MutableState<Boolean>,
	height: Dp,
	textStyle: TextStyle,
	enabled: Boolean,
	isLastField: Boolean,
	numbersOnly: Boolean,
	allowDecimal: Boolean,
	contentAlignment: Alignment,
	shape: Shape,
	borderColor: Color?,
	backgroundColor: Color,
	horizontalPadding: Dp,
	clearFocusOnSearch: Boolean,
	onSearch: () -> Unit,
	selectAllOnFocus: Boolean,
	maskText: Boolean,
) {
	// Attached through fieldModifier so the error effect further down can pull focus into this
	// field.
	val focusRequester = remember { FocusRequester() }
	val surfaceColor = MaterialTheme.colorScheme.surface
	// Starts at the surface color. It is overwritten by borderColor whenever that is non-null, and
	// reset to surface when the field loses focus without an error.
	val borderColorState = remember { mutableStateOf(surfaceColor) }
	// Single-line fields get no vertical padding so the text sits inside the fixed height;
	// multi-line fields get 10dp above and below.
	val verticalPadding = dimensionResource(if (singleLine) R.dimen.padding_0dp else R.dimen.padding_10dp)
	val focusManager = LocalFocusManager.current
	// Remembered so the cursor and selection survive recomposition; only the text part is replaced
	// from the caller below.
	val textFieldValue = remember { mutableStateOf(TextFieldValue("")) }
	val interactionSource = remember { MutableInteractionSource() }

	// Keeps the shown text in line with the caller's value
	textFieldValue.value = textFieldValue.value.copy(text = text ?: "")

	// The focus collector and its effect are only called while this flag is true, so flipping it
	// changes which composables run here.
	if (selectAllOnFocus) {
		val isFocused by interactionSource.collectIsFocusedAsState()
		// Selects the whole text once the field gains focus
		LaunchedEffect(isFocused) {
			if (isFocused) {
				val current = textFieldValue.value
				// For text "120.50" this gives TextRange(0, 6), selecting all six characters while
				// the text itself stays unchanged.
				textFieldValue.value = current.copy(selection = TextRange(0, current.text.length))
			}
		}
	}

	// A non-null borderColor is re-applied on every composition, so it wins again after any
	// focus-loss reset.
	if (borderColor != null) {
		borderColorState.value = borderColor
	}

	Column {
		val fieldModifier = modifier
			.height(height)
			.background(backgroundColor, shape)
			.border(
				dimensionResource(R.dimen.padding_1dp),
				if (isError) MaterialTheme.colorScheme.error else borderColorState.value,
				shape,
			)
			.padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding, bottom = verticalPadding)
			.focusRequester(focusRequester)
			.onFocusChanged {
				// Runs only on losing focus; gaining focus leaves the current color in place.
				if (!isError && !it.isFocused) {
					borderColorState.value = surfaceColor
				}
			}

		val fieldTextColor = if (enabled) {
			MaterialTheme.colorScheme.onPrimary
		} else {
			// Disabled text is drawn at 30% alpha, and the field is also set read-only so it takes
			// no edits.
			MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.3f)
		}

		BasicTextField(
			value = textFieldValue.value,
			onValueChange = { newValue ->
				val accepted = when {
					// Fields that are not numeric accept any edit, and an empty edit always passes
					// so a numeric field can be cleared.
					!numbersOnly || newValue.text.isEmpty() -> true
					allowDecimal || keyboardOptions.keyboardType == KeyboardType.Decimal -> newValue.text.toDoubleOrNull() != null
					else -> newValue.text.all { it.isDigit() }
				}
				if (accepted) {
					// A rejected edit updates neither the state nor the caller, so the field keeps
					// showing its previous value.
					textFieldValue.value = newValue
					onTextChanged(newValue.text)
				}
			},
			modifier = fieldModifier,
			enabled = enabled,
			readOnly = !enabled,
			textStyle = textStyle.copy(color = fieldTextColor, fontSize = fontSize, textAlign = textAlign),
			keyboardOptions = KeyboardOptions(
				capitalization = keyboardOptions.capitalization,
				keyboardType = keyboardOptions.keyboardType,
				imeAction = if (isLastField) ImeAction.Done else keyboardOptions.imeAction,
			),
			keyboardActions = KeyboardActions(
				onDone = { focusManager.clearFocus() },
				onSearch = {
					if (clearFocusOnSearch) {
						// Focus is cleared before onSearch runs, so the search callback sees the
						// field already unfocused.
						focusManager.clearFocus()
					}
					onSearch()
				},
			),
			singleLine = singleLine,
			visualTransformation = VisualTransformation { annotated ->
				if (maskText && !text.isNullOrEmpty()) {
					// Masking depends on the caller's text rather than the annotated string, so an
					// empty field is shown unmasked.
					PasswordVisualTransformation().filter(annotated)
				} else {
					VisualTransformation.None.filter(annotated)
				}
			},
			interactionSource = interactionSource,
			cursorBrush = SolidColor(MaterialTheme.colorScheme.secondary),
			decorationBox = { innerTextField ->
				Row(verticalAlignment = Alignment.CenterVertically) {
					leadingContent?.invoke()
					Box(
						modifier = Modifier.weight(1f),
						contentAlignment = contentAlignment,
					) {
						// The hint is drawn before innerTextField in the same Box, so any typed
						// text renders on top of it.
						if (text.isNullOrEmpty() || showHintAlways) {
							Text(
								text = hint,
								color = hintColor,
								fontSize = fontSize,
								textAlign = textAlign,
								maxLines = if (singleLine) 1 else Int.MAX_VALUE,
							)
						}
						innerTextField()
					}
					// Invoked with the Row's scope, so trailing content can use Row modifiers such
					// as weight.
					trailingContent?.invoke(this)
				}
			},
		)

		// Keyed on the flag's value, so the effect restarts each time the caller flips it while
		// the error is shown.
		if (isError) {
			// The focus request runs once composition is applied, and the flag is reset right after. Each
			// time the caller sets it to true, focus moves only once.
			LaunchedEffect(focusOnError.value) {
				if (focusOnError.value) {
					focusRequester.requestFocus()
					focusOnError.value = false
				}
			}
			// With an error but no message, only the red border marks the field.
			if (errorMessage != null) {
				Text(
					text = errorMessage,
					modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_5dp)),
					color = MaterialTheme.colorScheme.error,
					style = MaterialTheme.typography.bodySmall,
				)
			}
		}
	}
}

/**
 * Public entry point. The default keyboardOptions depends on singleLine: single-line fields get
 * Next and multi-line fields Default, unless isLastField later forces Done.
 */
@Composable
fun TextFields(
	modifier: Modifier = Modifier,
	text: String?,
	onTextChanged: (String) -> Unit,
	singleLine: Boolean = true,
	leadingContent: (@Composable () -> Unit)? = null,
	trailingContent: (@Composable RowScope.() -> Unit)? = null,
	hint: String = "",
	hintColor: Color = MaterialTheme.colorScheme.onPrimary,
	showHintAlways: Boolean = false,
	fontSize: TextUnit = MaterialTheme.typography.bodyLarge.fontSize,
	keyboardOptions: KeyboardOptions = KeyboardOptions(
		capitalization = KeyboardCapitalization.Sentences,
		keyboardType = KeyboardType.Text,
		imeAction = if (singleLine) ImeAction.Next else ImeAction.Default,
	),
	textAlign: TextAlign = TextAlign.Start,
	isError: Boolean = false,
	errorMessageRes: Int? = null,
	errorMessage: String? = null,
	focusOnError: MutableState<Boolean> = mutableStateOf(false),
	height: Dp = dimensionResource(R.dimen.edittext_height_45dp),
	textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
	enabled: Boolean = true,
	isLastField: Boolean = false,
	numbersOnly: Boolean = false,
	allowDecimal: Boolean = false,
	contentAlignment: Alignment = Alignment.TopStart,
	shape: Shape = MaterialTheme.shapes.medium,
	borderColor: Color? = null,
	backgroundColor: Color = MaterialTheme.colorScheme.primary,
	horizontalPadding: Dp = dimensionResource(R.dimen.common_layout_inner_padding),
	clearFocusOnSearch: Boolean = true,
	onSearch: () -> Unit = {},
	selectAllOnFocus: Boolean = false,
	maskText: Boolean = false,
) {
	// Handles and selection highlight use the secondary color, the highlight at 20% alpha.
	val selectionColors = TextSelectionColors(
		handleColor = MaterialTheme.colorScheme.secondary,
		backgroundColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.2f),
	)
	CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
		// A non-null errorMessageRes takes priority and is resolved to a string. Otherwise
		// errorMessage is used as given, and when it is null no message line appears.
		val errorText = if (errorMessageRes != null) stringResource(errorMessageRes) else errorMessage
		StyledTextField(
			modifier, text, onTextChanged, singleLine, leadingContent,
			trailingContent, hint, hintColor, showHintAlways, fontSize, keyboardOptions, textAlign,
			isError, errorText, focusOnError, height, textStyle, enabled, isLastField,
			numbersOnly, allowDecimal, contentAlignment, shape, borderColor, backgroundColor, horizontalPadding,
			clearFocusOnSearch, onSearch, selectAllOnFocus, maskText
		)
	}
}

/**
 * Renders a label that edits in place. It is framed while focused, and shows a pencil icon and a
 * dashed underline while idle.
 */
@Composable
fun EditableLabelField(
	modifier: Modifier = Modifier,
	text: String?,
	onTextChanged: (String) -> Unit,
	fontSize: TextUnit = MaterialTheme.typography.bodyLarge.fontSize,
	textColor: Color = MaterialTheme.colorScheme.onSecondary,
	showEditIcon: Boolean = true,
	hint: String?,
	keyboardType: KeyboardType = KeyboardType.Text,
	singleLine: Boolean = false,
) {
	val selectionColors = TextSelectionColors(
		handleColor = MaterialTheme.colorScheme.secondary,
		backgroundColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.2f),
	)
	val focusRequester = remember { FocusRequester() }
	val focusManager = LocalFocusManager.current
	val accentColor = MaterialTheme.colorScheme.secondary
	// Set by the field's onFocusChanged; it decides between the focused frame and the icon and
	// underline.
	val isFocused = remember { mutableStateOf(false) }
	val textFieldValue = remember {
		// The cursor starts at the end: "Invoice" gives TextRange(7), a collapsed cursor after the
		// last character.
		mutableStateOf(TextFieldValue(text = text ?: "", selection = TextRange(text?.length ?: 0)))
	}
	// Resets the field with the cursor at the end whenever the caller's text differs
	if (textFieldValue.value.text != text) {
		// When the caller echoes the same text back, the current selection survives. When the
		// caller changes or rejects the text, the value is rebuilt and the cursor jumps to the
		// end.
		textFieldValue.value = TextFieldValue(text = text ?: "", selection = TextRange(text?.length ?: 0))
	}
	// The width is in pixels, not dp, so the frame thickness depends on screen density.
	val stroke = Stroke(width = 4f)

	CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
		Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
			// Min intrinsic width and height make the Box wrap its content, so the fillMaxSize
			// Canvas covers exactly the label's area.
			Box(modifier = Modifier.width(IntrinsicSize.Min).height(IntrinsicSize.Min)) {
				if (isFocused.value) {
					// Composed only while focused. It fills the area with the primary color and
					// outlines it with the accent stroke.
					Canvas(
						modifier = Modifier
							.fillMaxSize()
							.background(MaterialTheme.colorScheme.primary, RectangleShape),
					) {
						drawRect(color = accentColor, style = stroke)
					}
				}
				Row(
					modifier = Modifier.padding(dimensionResource(R.dimen.padding_3dp)),
					verticalAlignment = Alignment.CenterVertically,
				) {
					// Tapping the pencil requests focus on the text field; the icon disappears
					// once focus arrives.
					if (!isFocused.value && showEditIcon) {
						IconImage(
							Modifier
								.size(dimensionResource(R.dimen.padding_15dp))
								.clickable { focusRequester.requestFocus() }
								.padding(bottom = dimensionResource(R.dimen.padding_1dp)),
							R.drawable.ic_pencil_icon,
						)
						HorizontalSpacer(dimensionResource(R.dimen.padding_3dp))
					}
					Column(modifier = Modifier.width(IntrinsicSize.Min)) {
						BasicTextField(
							value = textFieldValue.value,
							onValueChange = { newValue ->
								if (keyboardType != KeyboardType.Number || newValue.text.all { it.isDigit() }) {
									textFieldValue.value = newValue
									onTextChanged(newValue.text)
								}
							},
							modifier = Modifier
								.width(IntrinsicSize.Min)
								.focusRequester(focusRequester)
								.padding(
									start = dimensionResource(R.dimen.padding_3dp),
									end = dimensionResource(R.dimen.padding_3dp),
								)
								.onFocusChanged { isFocused.value = it.isFocused },
							textStyle = MaterialTheme.typography.bodyLarge.copy(color = textColor, fontSize = fontSize),
							keyboardOptions = KeyboardOptions(
								capitalization = KeyboardCapitalization.Sentences,
								keyboardType = keyboardType,
								imeAction = ImeAction.Done,
							),
							keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
							maxLines = if (singleLine) 1 else Int.MAX_VALUE,
							cursorBrush = SolidColor(MaterialTheme.colorScheme.secondary),
							decorationBox = { innerTextField ->
								Box {
									// The hint shows at half the text alpha, and only when the
									// caller's text is empty and a non-empty hint is given.
									if (text.isNullOrEmpty() && !hint.isNullOrEmpty()) {
										Text(text = hint, color = textColor.copy(alpha = 0.5f), fontSize = fontSize)
									}
									innerTextField()
								}
							},
						)
						// The dashed underline uses the secondary color and a 4.dp argument, and
						// is hidden while editing.
						if (!isFocused.value) {
							DashedLine(MaterialTheme.colorScheme.secondary, 4.dp)
						}
					}
				}
			}
		}
	}
}
