/*
 * Shows the form for creating a tax: a name and a percentage. The fields show taxState's values
 * and field errors, and each edit is sent to EditItemViewModel.applyValidation. The form is
 * swapped for a spinner while the request is loading. When the save flag in taxState turns true,
 * the new tax's id goes into the previous back-stack entry's saved state and the sheet pops
 * itself. The close button pops without handing anything back.
 */
@file:JvmName("TaxCreationBottomSheetKt")

package app.invoice.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.invoice.ui.LoadingSpinner
import app.invoice.ui2.ButtonWithIcon
import app.invoice.ui2.VerticalSpacer
import app.item.create.EditItemViewModel
import app.promotion.BottomSheetLayout
import app.session.Country
import app.ui.invoice.EditTextField
import com.zoho.invoicegenerator.R
import item.change.TaxChange

/**
 * The new-tax sheet (the source form of the compiled `TaxCreationBottomSheetKt`): the tax's name
 * and rate on [EditItemViewModel.taxState]; Save validates and sends the tax
 * ([HideKeyboardAndValidateAction]). Once it is created, its id goes to the screen below under
 * update_newly_added_tax and the sheet closes.
 */
@Composable
fun TaxCreationBottomSheet(navController: NavController) {
    val viewModel: EditItemViewModel = hiltViewModel()
    val taxState by viewModel.taxState.collectAsState()
    val context = LocalContext.current
    // Keyed on the flag, so the hand-off runs once each time the flag changes; if the flag is
    // already true when the sheet is first composed, it fires straight away.
    LaunchedEffect(taxState.apiState.isDetailsSavedOrDeleted) {
        if (taxState.apiState.isDetailsSavedOrDeleted) {
            // Must come before popBackStack, because after the pop previousBackStackEntry would
            // name a different entry. With no previous entry nothing is stored, but the sheet
            // still closes.
            navController.previousBackStackEntry?.savedStateHandle?.set("update_newly_added_tax", taxState.taxId)
            navController.popBackStack()
        }
    }
    // The UK gets VAT labels, every other country the generic tax labels.
    val isUk = viewModel.preferenceRepo.getTaxRegion() == Country.uk
    Column {
        BottomSheetLayout(
            title = stringResource(if (isUk) R.string.new_vat else R.string.new_tax),
            onClose = { navController.popBackStack() }
        )
        VerticalSpacer()
        // The fields leave composition while loading, so no edits can be made during the request.
        if (taxState.apiState.isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.padding_125dp))
                    .background(MaterialTheme.colorScheme.primary)
            ) {
                LoadingSpinner(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_20dp))) {
                // The error is a string resource id, and null means no error. isError is derived
                // from the same value, so the highlight and the message always agree.
                val nameError = taxState.fieldError.taxNameError
                EditTextField(
                    stringResId = if (isUk) R.string.vat_name else R.string.tax_name,
                    text = taxState.taxName.orEmpty(),
                    enabled = true,
                    readOnly = false,
                    isError = nameError != null,
                    errorMessage = nameError?.let { stringResource(it) },
                    onTextChanged = { viewModel.applyValidation(TaxChange.TaxNameChange(it)) }
                )
                val rateError = taxState.fieldError.taxPercentageError
                // The decimal keyboard is only a hint; whatever text is entered still reaches
                // applyValidation unfiltered.
                EditTextField(
                    stringResId = R.string.tax_percentage,
                    text = taxState.taxPercentage.orEmpty(),
                    enabled = true,
                    readOnly = false,
                    isError = rateError != null,
                    errorMessage = rateError?.let { stringResource(it) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    onTextChanged = { viewModel.applyValidation(TaxChange.TaxPercentageChange(it)) }
                )
                VerticalSpacer(dimensionResource(R.dimen.padding_5dp))
                // A fresh action is built on each tap and invoked at once with the current context
                // and view model.
                ButtonWithIcon(
                    text = stringResource(R.string.save),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { HideKeyboardAndValidateAction(context, viewModel).invoke() }
                )
            }
        }
    }
}
