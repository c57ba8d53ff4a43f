/*
 * Builds the line-item section of the invoice-creation screen. itemsScreen recomputes the shared
 * TaxCalculator totals from the invoice's line items, then draws them with lineItemsList.
 * lineItemsList wraps each lineItemCard in a swipe-to-delete expandableItem, and each card embeds
 * a quantityStepper. Quantity, HSN and loader events go to the view model through handler objects
 * keyed by the item index. Because itemsScreen writes TaxCalculator fields during composition,
 * every recomposition rebuilds subtotal, tax and grand total from scratch before totalsSection
 * reads them.
 */
package app.invoice.create

import android.text.TextUtils
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.invoicegenerator.R
import components.AddButton
import components.AppScaffold
import components.AppText
import components.HorizontalLine
import components.IconImage
import components.InputText
import components.InputTextWithPrefix
import components.ItemDivider
import components.LabelText
import components.LoaderButton
import components.SmallText
import components.SpaceView
import components.SummaryRow
import components.TotalRow
import intent.CreateInvoiceIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lineitem.LineItem
import settings.Edition
import app.settings.ui.NumberFormatUtil.formatNumber as formatAmount
import utils.hasValue
import app.settings.ui.NumberFormatUtil.isNonZeroNumber as isValidNumber
import utils.toSafeBigDecimal
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Timer
import java.util.TimerTask

/**
 * Renders every line item of the current invoice as a swipeable card followed by a divider. Each
 * row gets its own LineItemDeleteHandler built from the item, so a swipe deletes that exact item.
 * A null item is still rendered, with animateSwipe treated as false.
 */
@Composable
fun lineItemsList(
    uiState: CreateInvoiceUiState,
    viewModel: CreateInvoiceViewModel,
    navController: NavController,
    lineItemActions: LineItemActions
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The view model is asked to refresh line items during composition whenever the state flags a
    // change. The same flag is passed to each card as its highlight input.
    if (uiState.lineItemsChanged) {
        viewModel.updateLineItems()
    }
    uiState.invoice?.lineItems?.forEachIndexed { index, item ->
        expandableItem(
            LineItemDeleteHandler(lineItemActions, uiState, item),
            item?.animateSwipe ?: false,
            uiState.isSwipeDisabled
        ) {
            lineItemCard(item, index, viewModel, Modifier, uiState.lineItemsChanged)
        }
        ItemDivider()
    }
}

/**
 * Shows a minus/value/plus control for a quantity held as a string and reports each step through
 * onQuantityChange.
 */
@Composable
fun quantityStepper(quantity: String, onQuantityChange: QuantityChangeHandler) {
    // Local copy of the quantity so a tap updates the displayed value at once, before the caller's
    // state comes back.
    val quantityState = remember { mutableStateOf(quantity) }
    // Resyncs the local copy whenever the caller passes a different quantity, so an external edit
    // overrides the last local step.
    if (quantity != quantityState.value) {
        quantityState.value = quantity
    }
    val borderCorner = CornerSize(dimensionResource(R.dimen.padding_7dp))
    val clipCorner = CornerSize(dimensionResource(R.dimen.padding_7dp))
    Box(
        modifier = Modifier
            .border(
                width = dimensionResource(R.dimen.padding_1dp),
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.small.copy(borderCorner, borderCorner, borderCorner, borderCorner)
            )
            .clip(MaterialTheme.shapes.small.copy(clipCorner, clipCorner, clipCorner, clipCorner))
            .wrapContentSize()
    ) {
        // Keyed on the handler, so a new onQuantityChange rebuilds the lambda instead of reusing a
        // stale callback.
        val onDecrease = remember(onQuantityChange) {
            {
                // Parses the current text, subtracts one and stores the plain (non-scientific)
                // string, for example "3" becomes "2" and "1.5" becomes "0.5". The new value is
                // then reported.
                quantityState.value = toSafeBigDecimal(quantityState.value).subtract(BigDecimal.ONE).toPlainString()
                onQuantityChange(quantityState.value)
            }
        }
        IconImage(
            Modifier
                .clickable(onClick = onDecrease)
                .padding(
                    start = dimensionResource(R.dimen.padding_10dp),
                    top = dimensionResource(R.dimen.padding_11dp),
                    end = dimensionResource(R.dimen.padding_10dp),
                    bottom = dimensionResource(R.dimen.padding_11dp)
                )
                .size(dimensionResource(R.dimen.padding_10dp))
                .align(Alignment.CenterStart),
            R.drawable.ic_minus_without_border
        )
        AppText(
            text = quantityState.value,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.padding_35dp),
                    end = dimensionResource(R.dimen.padding_35dp)
                )
                .align(Alignment.Center),
            textAlign = TextAlign.Center,
            fontSize = dimensionResource(R.dimen.medium_text_size).value.sp
        )
        val onIncrease = remember(onQuantityChange) {
            {
                // Same as decrease but adds one, for example "2" becomes "3", with the result
                // passed on to the handler.
                quantityState.value = toSafeBigDecimal(quantityState.value).add(BigDecimal.ONE).toPlainString()
                onQuantityChange(quantityState.value)
            }
        }
        IconImage(
            Modifier
                .clickable(onClick = onIncrease)
                .padding(dimensionResource(R.dimen.padding_10dp))
                .size(dimensionResource(R.dimen.padding_10dp))
                .align(Alignment.CenterEnd),
            R.drawable.ic_plus_without_border
        )
    }
}

/**
 * Draws one line item as a card: an optional loader button, the name with its rounded total, "rate
 * * quantity", an HSN field for Indian GST editions and a quantity stepper. Nothing is drawn for a
 * null item. The index i identifies the item in every handler given to the view model.
 */
@Composable
fun lineItemCard(
    lineItem: LineItem?,
    i: Int,
    viewModel: CreateInvoiceViewModel,
    modifier: Modifier,
    isHighlighted: Boolean
) {
    if (lineItem != null) {
        val quantity = lineItem.quantity
        val innerPadding = dimensionResource(R.dimen.common_layout_inner_padding)
        // The card switches to the onBackground colour only while the item is loading and the list
        // is flagged as changed. Otherwise it uses the primary colour.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .background(
                    if (lineItem.isLoading && isHighlighted) MaterialTheme.colorScheme.onBackground
                    else
                        MaterialTheme.colorScheme.primary,
                    RectangleShape
                )
                .padding(start = innerPadding, top = innerPadding, end = innerPadding, bottom = innerPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Drives the loader button's visibility; it starts hidden so the scale-in animation
            // can play once the flag turns true.
            val showButtonAnimation = remember { mutableStateOf(false) }
            val coroutine = rememberCoroutineScope()
            // The loader button is revealed shortly after the item is composed
            DisposableEffect(isHighlighted) {
            // Restarts whenever isHighlighted changes. A Timer fires after 100 ms and copies
            // isHighlighted into the visibility flag, from the Timer's background thread.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    try {
                        showButtonAnimation.value = isHighlighted
                    } catch (e: Exception) {
                        // If writing the state from the timer thread throws, the write is retried
                        // on the main dispatcher in the composition scope. The exception is then
                        // recorded as a non-fatal when Apptics is enabled.
                        coroutine.launch {
                            withContext(Dispatchers.Main) {
                                showButtonAnimation.value = isHighlighted
                            }
                            if (AppDelegate.getInstance().isAppticsEnabled) {
                                AppticsNonFatals.recordNonFatalException(e)
                            }
                        }
                    }
                }
            }, 100L)
            // Cancelling the timer on dispose, or when the key changes, stops a pending task from
            // writing stale visibility after the card has left composition.
            onDispose { timer.cancel() }
            }
            // Scales the loader button in with a low-stiffness spring once the delayed flag turns
            // true.
            androidx.compose.animation.AnimatedVisibility(
                visible = showButtonAnimation.value,
                enter = scaleIn(animationSpec = spring(stiffness = Spring.StiffnessLow))
            ) {
                // Takes one tenth of the row width. The click goes to the view model for item i.
                LoaderButton(
                    Modifier
                        .fillMaxWidth(0.1F)
                        .padding(end = dimensionResource(R.dimen.padding_12dp)),
                    lineItem.isLoading,
                    LoaderClickHandler(viewModel, i)
                )
            }
            Column(verticalArrangement = Arrangement.SpaceBetween) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    AppText(
                        text = lineItem.name ?: "",
                        modifier = Modifier.fillMaxWidth(0.6F),
                        fontSize = dimensionResource(R.dimen.extra_large_text_size).value.sp,
                        letterSpacing = (-0.3).sp
                    )
                    SpaceView(dimensionResource(R.dimen.padding_1dp))
                    // Shows the item total rounded by TaxCalculator.roundToScale, or zero when no
                    // total has been computed yet.
                    AppText(
                        text = TaxCalculator.roundToScale(lineItem.itemTotal ?: BigDecimal.ZERO).toString(),
                        fontSize = dimensionResource(R.dimen.extra_large_text_size).value.sp,
                        letterSpacing = (-0.3).sp
                    )
                }
                SpaceView(dimensionResource(R.dimen.padding_5dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        // Plain text of rate and quantity, for example rate 12.5 and quantity 2
                        // show "12.5 * 2".
                        AppText(
                            text = "${lineItem.rate} * $quantity",
                            color = MaterialTheme.colorScheme.onSecondary
                        )
                        // The HSN input appears only for the India edition with GST enabled. Its
                        // label is marked mandatory when the view model says HSN is required.
                        if (viewModel.preferences.getEdition() == Edition.india && viewModel.isGstEnabled()) {
                            SpaceView(dimensionResource(R.dimen.padding_2dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                LabelText(
                                    stringResource(R.string.hsn_label),
                                    isMandatory = viewModel.isHsnMandatory()
                                )
                                SpaceView(dimensionResource(R.dimen.padding_1dp))
                                // HSN edits are routed to the view model for item i. The field
                                // wraps up to three lines.
                                InputText(
                                    value = lineItem.hsnCode,
                                    onValueChange = HsnChangeHandler(viewModel, i),
                                    singleLine = false,
                                    placeholder = stringResource(R.string.hsn_hint),
                                    maxLines = 3
                                )
                            }
                            SpaceView(dimensionResource(R.dimen.padding_2dp))
                        }
                    }
                    SpaceView(dimensionResource(R.dimen.padding_1dp))
                    quantityStepper(quantity, QuantityChangeHandler(viewModel, i))
                }
            }
        }
    }
}

/**
 * Lays out the items page: it recomputes invoice totals into TaxCalculator, then shows the item
 * list, an add-item button and the totals section. The totals are rebuilt first so that
 * totalsSection, composed last, reads the values of this pass.
 */
@Composable
fun itemsScreen(
    addItemPosition: MutableState<Float>,
    navController: NavController,
    uiState: CreateInvoiceUiState,
    viewModel: CreateInvoiceViewModel,
    snackBarHostState: SnackbarHostState
) {
    val composeCoroutine = rememberCoroutineScope()
    val context = LocalContext.current
    AppScaffold(showLoader = false) {
        val preferenceKey = viewModel.preferences
        Column {
            // Clears the shared amount-changed flag each time the screen composes.
            if (TaxCalculator.isAmountChanged.value) {
                TaxCalculator.isAmountChanged.value = false
            }
            val lineItem = uiState.invoice
            val line = lineItem?.lineItems ?: arrayListOf()
            val edition = preferenceKey.getEdition().toString()
            val currencyCode = preferenceKey.getDecimalPlaces()
            // Resets TaxCalculator's running totals and tax summary before recalculating, so
            // values from an earlier pass are not added twice. decimalPlaces is taken from the
            // preferences' getDecimalPlaces value.
            TaxCalculator.apply {
                lineItems = arrayListOf()
                subTotal = BigDecimal.ZERO
                grandTotal = BigDecimal.ZERO
                taxSummary.clear()
                discountAmount = BigDecimal.ZERO
                taxTotal = BigDecimal.ZERO
                decimalPlaces = currencyCode
                lineItems = line
                try {
                    // Each item total is rate times quantity, for example "12.5" times "2" gives
                    // 25.0. The total is then added to subTotal. A null item adds zero. A
                    // NumberFormatException leaves the loop at that item, so later items are not
                    // added, and it is recorded as a non-fatal.
                    for (item in line) {
                        if (item != null) {
                            item.itemTotal = toSafeBigDecimal(item.rate).multiply(toSafeBigDecimal(item.quantity))
                        }
                        subTotal = subTotal.add(item?.itemTotal ?: BigDecimal.ZERO)
                    }
                } catch (e: NumberFormatException) {
                    if (AppDelegate.getInstance().isAppticsEnabled) {
                        AppticsNonFatals.recordNonFatalException(e)
                    }
                }
                try {
                    // The discount is used only when its text is non-empty and a valid non-zero
                    // number. It is scaled HALF_UP to the decimal places, for example "5.555" with
                    // 2 places becomes 5.56. setDiscount is called when a discount is already
                    // applied, applyDiscount otherwise.
                    if (!TextUtils.isEmpty(discountValue.toString())) {
                        if (isValidNumber(discountValue, false)) {
                            val setScale = BigDecimal(discountValue).setScale(
                                decimalPlaces,
                                RoundingMode.HALF_UP
                            )
                            if (isDiscountApplied)
                                setDiscount(setScale)
                            else
                                applyDiscount(setScale)
                        }
                    }
                } catch (e: NumberFormatException) {
                    if (AppDelegate.getInstance().isAppticsEnabled) {
                        AppticsNonFatals.recordNonFatalException(e)
                    }
                }

                if (isTaxEnabled) {
                    try {
                        // For each item with a tax id, the tax's type is looked up in taxes. Types
                        // other than "tax" and "compound_tax", including an id with no match (null
                        // type), go to calculateItemTaxes; the two named types go to
                        // calculateItemTax.
                        for (item in lineItems) {
                            if (item != null && hasValue(item.taxId)) {
                                val taxId = item.taxId
                                val taxType = taxes.firstOrNull { it.taxId == taxId }?.taxType
                                if (taxType != "tax" && taxType != "compound_tax") {
                                    calculateItemTaxes(item)
                                } else {
                                    calculateItemTax(item)
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        if (AppDelegate.getInstance().isAppticsEnabled) {
                            AppticsNonFatals.recordNonFatalException(e)
                        }
                    }
                }
                // taxTotal is the sum of every tax-summary amount, each rounded HALF_UP to
                // decimalPlaces before adding.
                for ((_, taxValue) in taxSummary) {
                    val currentP = taxTotal
                    val amount = taxValue.taxAmount
                    taxTotal = currentP.add(amount?.setScale(decimalPlaces, RoundingMode.HALF_UP))
                }

                try {
                    // The grand total starts from sumItemTaxes only for an entity-level discount
                    // that is applied with tax not exclusive. In every other case it starts from
                    // subTotal. updateGrandTotal then finishes it.
                    grandTotal = if (discountLevel == "entity_level" && isDiscountApplied && !isTaxExclusive) {
                        sumItemTaxes()
                    } else
                        subTotal

                    updateGrandTotal()
                } catch (e: NumberFormatException) {
                    if (AppDelegate.getInstance().isAppticsEnabled) {
                        AppticsNonFatals.recordNonFatalException(e)
                    }
                }
            }
            // The list receives the shared LineItemActions built from this screen's coroutine
            // scope, snackbar host and context.
            lineItemsList(
                uiState,
                viewModel,
                navController,
                LineItemActions(
                    uiState,
                    viewModel,
                    composeCoroutine,
                    snackBarHostState,
                    context
                )
            )
            // Remembered per state holder so the same position callback is reused across
            // recompositions. It writes the add button's layout position into addItemPosition.
            val onPositioned = remember(addItemPosition) { AddItemPositionUpdater(addItemPosition) }
            AddButton(
                stringResource(R.string.add_another_item),
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.padding_15dp))
                    .onGloballyPositioned(onPositioned),
                icon = R.drawable.ic_add_icon,
                onClick = AddItemClickHandler(
                    context,
                    navController
                )
            )

            ItemDivider()
            // Composed after the TaxCalculator recalculation above, so it shows the totals of this
            // pass.
            totalsSection(
                viewModel,
                uiState
            )
        }
    }
}

/**
 * Wraps a composable in a SwipeToDismissBox whose dismissal is decided by DismissConfirmHandler.
 * That handler gets the scope, the confirmation-dialog flag, the reset flag and the latest delete
 * handler. Swipes in both directions are turned off when swipeDisabled is true. The red delete
 * background shows only for an end-to-start swipe.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun expandableItem(
    lineItemActions: LineItemDeleteHandler,
    animateSwipe: Boolean,
    swipeDisabled: Boolean,
    component: @Composable () -> Unit
) {
    // Set to request that the swipe state snap back to its resting position; it is read once below
    // and cleared.
    val showDismoss = remember { mutableStateOf(false) }
    val showConfirmationDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val coroutine = rememberCoroutineScope()
    // Keeps the newest delete handler reachable from the remembered dismiss state, whose confirm
    // callback is built only on first composition.
    val currentDelete = rememberUpdatedState(lineItemActions)

    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = DismissConfirmHandler(coroutine, showConfirmationDialog, showDismoss, currentDelete)
    )
    // When a reset is requested, reset() is launched in the composition scope and the flag is
    // cleared so the reset is not requested again on the next recomposition.
    if (showDismoss.value) {
        runBlocking {
            coroutine.launch { dismissState.reset() }
            showDismoss.value = false
        }
    }
    // For an item marked to animate its swipe, both flags are cleared and the box is reset once.
    // The effect is keyed on the context, so it does not rerun on every recomposition.
    if (animateSwipe) {
        LaunchedEffect(context) {
            showConfirmationDialog.value = false
            showDismoss.value = false
            dismissState.reset()
        }
    }
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        if (!swipeDisabled && dismissState.targetValue == SwipeToDismissBoxValue.EndToStart)
                            MaterialTheme.colorScheme.error
                        else
                            Color.Transparent
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_delete_icon),
                    contentDescription = stringResource(id = R.string.delete_icon)
                )
            }
        },
        enableDismissFromStartToEnd = !swipeDisabled,
        enableDismissFromEndToStart = !swipeDisabled
    ) {
        component()
    }
}
