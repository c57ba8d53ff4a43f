/*
 * Builds the tax bottom sheet: a header, a taxable or non-taxable choice, the tax fields and a
 * save button, all driven by the view model's taxDetailsState flow. UpdateTaxBottomSheetContent
 * collects that state and hands its current value to TaxRatesContent, which collects the summary
 * tax list, copies it into the view model's lineItems and builds display labels. Taxable items
 * then get TaxRateDropdown, which looks up the selected tax in lineItems, so TaxRatesContent must
 * fill that list before calling it; non-taxable items get ExemptionReasonField and
 * TaxAuthorityField in one row. Each function opens a restart group and, on close, registers a
 * lambda holding its own arguments so Compose can re-run it alone.
 */
package app.invoice.create

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.invoice.ui2.HorizontalDivider
import app.invoice.ui2.TextButton
import app.invoice.ui2.TwoOptionRow
import app.invoice.ui2.VerticalSpacer
import app.promotion.BottomSheetLayout
import app.settings.ui.NumberFormatUtil
import app.session.Country
import app.ui.invoice.ButtonRow
import app.ui.invoice.DropdownField
import app.ui.invoice.LabeledTextField
import app.ui.invoice.TransactionNumberField
import app.animation.RememberHelper
import invoice.tax.Tax
import kotlinx.coroutines.CoroutineScope
import com.zoho.invoicegenerator.R

/**
 * Shows the tax rate dropdown when the item is taxable, otherwise the exemption reason
 * and tax authority fields.
 * */
internal fun TaxRatesContent(
    taxDetailsUiState: TaxDetailsUiState,
    invoiceCreationViewModel: InvoiceCreationViewModel,
    composer: Composer,
    changed: Int,
) {
    // Opens this function's restart group; every composable call below records into it, and
    // endRestartGroup at the end must close it.
    val startRestartGroup: Composer = composer.startRestartGroup(-856266068)
    // Subscribes to the view model's summary flow, so a new tax list recomposes this function.
    val taxesState: State<List<Tax>> = collectAsState(
        invoiceCreationViewModel.summary,
        startRestartGroup
    )
    // lineItems is replaced with a new list on every run, so it holds exactly the taxes of this
    // pass; TaxRateDropdown reads it to find the selected tax by id.
    invoiceCreationViewModel.lineItems = ArrayList()
    val arrayList: ArrayList<String> = ArrayList()
    // Each tax yields one dropdown label in list order, name then formatted percentage: a tax
    // named VAT with formatted percentage 20 gives "VAT [20%]". An empty summary list leaves both
    // lists empty and the dropdown without choices.
    for (taxData: Tax in taxesState.value) {
        invoiceCreationViewModel.lineItems?.add(taxData)
        arrayList.add(taxData.taxName + " [" + taxData.taxPercentageFormatted + "%]")
    }
    // Each branch sits in its own replaceable group with a distinct key, so switching between
    // taxable and non-taxable swaps whole subtrees instead of mixing their slots.
    if (taxDetailsUiState.isTaxable) {
        startRestartGroup.startReplaceableGroup(1984488787)
        TaxRateDropdown(
            invoiceCreationViewModel,
            taxDetailsUiState,
            arrayList,
            startRestartGroup,
            584
        )
        startRestartGroup.endReplaceableGroup()
    } else {
        startRestartGroup.startReplaceableGroup(1984606525)
        // ButtonRow receives two slot lambdas, each given a Modifier, placing the exemption reason
        // field and the tax authority field side by side.
        ButtonRow(
            composableLambda(
                startRestartGroup,
                434811950,
                true,
                { modifier: Modifier, composer2: Composer, changed: Int ->
                    var changed2: Int = changed
                    // When the masked incoming flags are zero, composer2.changed(modifier) decides
                    // which value is merged in, so a new modifier rules out the skip below.
                    if ((changed2 and 14) == 0) {
                        changed2 = changed2 or
                                if (composer2.changed(modifier)) 4 else 2
                    }
                    // Work is skipped only when the flags mark the input unchanged and the
                    // composer is skipping; otherwise the exemption field is composed, with part
                    // of these flags passed on shifted.
                    if ((changed2 and 91) == 18 && composer2.skipping) {
                        composer2.skipToGroupEnd()
                    } else {
                        ExemptionReasonField(
                            invoiceCreationViewModel,
                            taxDetailsUiState,
                            modifier,
                            composer2,
                            72 or (((changed2 shl 6) and 896))
                        )
                    }
                }
            ),
            composableLambda(
                startRestartGroup,
                -605479889,
                true,
                { modifier: Modifier, composer2: Composer, changed: Int ->
                    var changed2: Int = changed
                    // Same flag handling as the exemption slot: the modifier's change state is
                    // resolved first, then the tax authority field is skipped or drawn.
                    if ((changed2 and 14) == 0) {
                        changed2 = changed2 or
                                if (composer2.changed(modifier)) 4 else 2
                    }
                    if ((changed2 and 91) == 18 && composer2.skipping) {
                        composer2.skipToGroupEnd()
                    } else {
                        TaxAuthorityField(
                            invoiceCreationViewModel,
                            taxDetailsUiState,
                            modifier,
                            composer2,
                            72 or (((changed2 shl 6) and 896))
                        )
                    }
                }
            ),
            null,
            startRestartGroup,
            54
        )
        startRestartGroup.endReplaceableGroup()
    }
    // endRestartGroup returns a scope only when one is needed; UiStateContentLambda captures the
    // same arguments and the original flags so Compose can recompose this function by itself.
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            UiStateContentLambda(
                taxDetailsUiState,
                invoiceCreationViewModel,
                changed
            )
        )
    }
}

/**
 * A composable function for tax authority drop down field.
 **/
fun TaxAuthorityField(
    invoiceCreationViewModel: InvoiceCreationViewModel,
    taxDetailsUiState: TaxDetailsUiState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    // Opens the restart group that endRestartGroup closes after the field is emitted.
    val startRestartGroup: Composer = composer.startRestartGroup(-1250461526)
    // The label depends on the stored country: Canada shows the tax agency string, every other
    // country the tax authority string.
    val taxAuthorityLabel: Int =
        if (invoiceCreationViewModel.preferenceRepo.country == Country.canada) {
            R.string.tax_agency_label
        } else {
            R.string.tax_authority_label
        }
    val taxAuthorityName: String = taxDetailsUiState.taxAuthorityName
    val default_autocomplete_hint: String =
        stringResource(R.string.default_autocomplete_hint, startRestartGroup)
    val requestFocus: Boolean = taxDetailsUiState.fieldError.requestFocus
    // A non-null error id both switches on the field's error state and is passed as the message to
    // show; null means the field shows no error.
    val taxAuthorityError: Int? = taxDetailsUiState.fieldError.taxAuthorityError
    // Suggestions come from the data of taxAuthorities; when taxAuthorities is null the field
    // receives null.
    val taxAuthorities = taxDetailsUiState.taxAuthorities?.data
    // Text changes go to SearchTextChangeHandler and clicks to ClickOrToggleHandler, both bound to
    // the same view model that supplies this field's state.
    TransactionNumberField(
        taxAuthorityLabel,
        taxAuthorityName,
        default_autocomplete_hint,
        false,
        false,
        taxAuthorities,
        false,
        false,
        taxAuthorityError != null,
        taxAuthorityError,
        false,
        modifier,
        true,
        requestFocus,
        null,
        null,
        SearchTextChangeHandler(invoiceCreationViewModel),
        ClickOrToggleHandler(
            0,
            invoiceCreationViewModel
        ),
        startRestartGroup,
        265216,
        384 or ((changed shr 3) and 112),
        50384
    )
    // LineItemsLayoutRenderer carries the same four arguments, so this field alone can be
    // recomposed when its read state changes.
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            LineItemsLayoutRenderer(
                invoiceCreationViewModel,
                taxDetailsUiState,
                modifier,
                changed
            )
        )
    }
}


/**
 * Bottom sheet content for updating the tax preference and tax details.
 * */
internal fun UpdateTaxBottomSheetContent(
    viewModel: InvoiceCreationViewModel,
    bottomSheetState: m0.j1_2,
    composer: Composer,
    changed: Int,
) {
    // Opens the sheet's restart group; BottomSheetContentLambda re-enters here with the same view
    // model, sheet state and flags.
    val composerImpl: Composer = composer.startRestartGroup(-656193614)
    val modifier: Modifier = Modifier
    // taxDetailsState is collected once here; its value is read by the option row and by
    // TaxRatesContent, so a state change recomposes both.
    val taxDetailsUiState: State<TaxDetailsUiState> =
        collectAsState(viewModel.taxDetailsState, composerImpl)
    // A value already remembered in this slot is reused; only an empty slot makes RememberHelper
    // build one from the composer's apply coroutine context.
    val rememberedValue: Any? = composerImpl.rememberedValue()
    val scope: Any?
    if (rememberedValue === Composer.Empty) {
        scope =
            RememberHelper.rememberObserver(composerImpl.applyCoroutineContext, composerImpl)
    } else {
        scope = rememberedValue
    }
    // The cast throws if the slot holds anything other than a CoroutineScope; the scope is shared
    // by the header action and the save action.
    val coroutineScope: CoroutineScope = scope as CoroutineScope
    // The Android context is read from the composition so the save action can use it outside
    // composition.
    val context: Context = composerImpl.consume(LocalContext)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header shows the tax title; its action receives the sheet state and the remembered
        // scope.
        BottomSheetLayout(
            stringResource(R.string.tax, composerImpl),
            false,
            false,
            0,
            null,
            OpenBottomSheetAction(
                bottomSheetState,
                coroutineScope
            ),
            composerImpl,
            0,
            30
        )
        HorizontalDivider(0L, composerImpl, 0)
        // Only this inner column is padded and scrolls vertically, so the header and divider above
        // it stay in place while long field lists scroll.
        Column(
            modifier = modifier.padding(
                dimensionResource(
                    R.dimen.common_layout_padding,
                    composerImpl
                )
            ).verticalScroll(
                rememberScrollState()
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // LabeledTextField frames the tax preference label around the option row supplied as a
            // composable lambda.
            LabeledTextField(
                0,
                805306752,
                505,
                composerImpl,
                null,
                stringResource(R.string.tax_preference_label, composerImpl),
                null,
                null,
                composableLambda(
                    composerImpl,
                    193304342,
                    true,
                    { composer2: Composer, changed2: Int ->
                        if ((changed2 and 11) == 2 && composer2.skipping) {
                            composer2.skipToGroupEnd()
                        } else {
                            // Option 0 is taxable and 1 non-taxable: isTaxable true selects 0,
                            // false selects 1. Picks go to TaxableOptionSelectHandler.
                            TwoOptionRow(
                                stringResource(R.string.taxable_label, composer2),
                                stringResource(R.string.non_taxable, composer2),
                                if (!taxDetailsUiState.value.isTaxable) 1 else 0,
                                TaxableOptionSelectHandler(viewModel),
                                composer2,
                                0
                            )
                        }
                    }
                ),
                true,
                false
            )
            // The current state value is passed rather than the State, so TaxRatesContent works on
            // this pass's snapshot and is re-run when the sheet recomposes.
            TaxRatesContent(
                taxDetailsUiState.value,
                viewModel,
                composerImpl,
                72
            )
            VerticalSpacer(
                0.0f,
                composerImpl,
                0,
                1
            )
            // The full-width save button hands the view model, context, scope and sheet state to
            // SaveValidationAction.
            TextButton(
                text = stringResource(R.string.save, composerImpl),
                modifier = modifier.fillMaxWidth(
                    1.0f
                ),
                drawable = null,
                corner = 0L,
                margin = 0L,
                horizontalPadding = 0L,
                typeface = null,
                textColor = null,
                isSolid = false,
                strokeColor = null,
                strokeWidth = 0,
                textSize = null,
                onClick = SaveValidationAction(viewModel, context, coroutineScope, bottomSheetState),
                composer = composerImpl,
                changed = 48,
                changed1 = 0,
                defaults = 8188
            )
        }
    }
    // Registers BottomSheetContentLambda with the original arguments so the sheet can recompose
    // without its caller.
    val endRestartGroup: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            BottomSheetContentLambda(
                viewModel,
                bottomSheetState,
                changed
            )
        )
    }
}


/**
 * A composable function for exemption reason drop down field.
 **/
fun ExemptionReasonField(
    invoiceCreationViewModel: InvoiceCreationViewModel,
    taxDetailsUiState: TaxDetailsUiState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    // Opens the restart group that endRestartGroup closes after the field is emitted.
    val startRestartGroup: Composer = composer.startRestartGroup(2048545072)
    // The exemption code from the state is shown as the field's current text.
    val taxExemptionCode: String = taxDetailsUiState.taxExemptionCode
    val default_autocomplete_hint: String =
        stringResource(R.string.default_autocomplete_hint, startRestartGroup)
    val requestFocus: Boolean = taxDetailsUiState.fieldError.requestFocus
    // A non-null exemption error id both marks the field invalid and supplies its message; null
    // shows no error.
    val taxExemptionError: Int? = taxDetailsUiState.fieldError.taxExemptionError
    // Suggestions are the data of taxExemptions, or null when taxExemptions is null.
    val taxExemptions = taxDetailsUiState.taxExemptions?.data
    // Unlike the tax authority field, the label is fixed, and text changes and submits go to
    // ItemNameChangeHandler and ItemNameSubmitAction.
    TransactionNumberField(
        R.string.exemption_reason_label,
        taxExemptionCode,
        default_autocomplete_hint,
        false,
        false,
        taxExemptions,
        false,
        false,
        taxExemptionError != null,
        taxExemptionError,
        false,
        modifier,
        true,
        requestFocus,
        null,
        null,
        ItemNameChangeHandler(
            invoiceCreationViewModel
        ),
        ItemNameSubmitAction(invoiceCreationViewModel),
        startRestartGroup,
        265216,
        384 or ((changed shr 3) and 112),
        50384
    )
    // CreateScreenLambda holds the same four arguments so this field can be recomposed on its own.
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            CreateScreenLambda(
                invoiceCreationViewModel,
                taxDetailsUiState,
                modifier,
                changed
            )
        )
    }
}

/**
 * A composable function for tax rates drop down field.
 * */
fun TaxRateDropdown(
    viewModel: InvoiceCreationViewModel,
    taxDetailsUiState: TaxDetailsUiState,
    taxRateList: ArrayList<String>,
    composer: Composer,
    changed: Int,
) {
    // Opens the restart group that LineItemsContent later re-enters with the same arguments.
    val startRestartGroup: Composer = composer.startRestartGroup(580331181)
    // lineItems is filled by TaxRatesContent in the same pass; called without that, the list may
    // be null or stale and no tax is found.
    val lineItems: ArrayList<Tax>? = viewModel.lineItems
    // singleOrNull yields null both when no tax has the state's taxId and when more than one does,
    // and in each case the field shows no selection.
    val tax: Tax? = lineItems?.singleOrNull { it.taxId == taxDetailsUiState.taxId }
    // The hint is the select-a-choice string with the tax string as its format argument.
    val selectHint: String = stringResource(
        R.string.select_a_choice, arrayOf<Any?>(
            stringResource(R.string.tax, startRestartGroup)
        ), startRestartGroup
    )
    val taxRateText: String
    // A found tax shows only its formatted percentage with a trailing "%", not the
    // name-and-percentage label used in the list; no match gives an empty string.
    if (tax != null) {
        taxRateText =
            NumberFormatUtil.formatNumber(tax.taxPercentage) + "%"
    } else {
        taxRateText = ""
    }
    val taxError: Int? = taxDetailsUiState.fieldError.taxError
    // The error lookup calls stringResource only when an error exists, so it sits in a replaceable
    // group to keep slot positions steady whether or not that call runs.
    startRestartGroup.startReplaceableGroup(1676655927)
    val taxErrorMessage: String?
    if (taxError == null) {
        taxErrorMessage = null
    } else {
        taxErrorMessage = stringResource(taxError, startRestartGroup)
    }
    startRestartGroup.endReplaceableGroup()
    // The dropdown is required and lists the labels built by TaxRatesContent; a non-null tax error
    // turns on validation with the resolved message, and choices go to TaxRateSelectHandler.
    DropdownField(
        header = null,
        headerId = R.string.tax_rate_label,
        selectedItem = taxRateText,
        hint = selectHint,
        dataList = taxRateList,
        isRequired = true,
        isCustomDropDown = false,
        isValidation = taxDetailsUiState.fieldError.taxError != null,
        validationMessage = taxErrorMessage,
        showDropdown = null,
        addTextfield = AddTextFieldContent(),
        onSelect = TaxRateSelectHandler(viewModel),
        composer = startRestartGroup,
        changed = 0x38000,
        changed1 = 6,
        defaults = 577
    )
    // LineItemsContent captures the view model, state, label list and flags so the dropdown can
    // recompose alone.
    val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            LineItemsContent(
                viewModel,
                taxDetailsUiState,
                taxRateList,
                changed
            )
        )
    }
}
