/*
 * Composable content for a bottom sheet that creates a new tax: a header with back navigation,
 * then either a loading spinner or a form with name and percentage fields and a save button. It
 * reads the current TaxUiState from the shared MutableState during composition, so the sheet
 * switches between spinner and form as that state changes. Edits and the save click go to
 * EditItemViewModel through the TaxNameChanged, TaxPercentageChanged and SaveTaxClicked callbacks.
 * The country stored in the view model's preferenceRepo picks VAT or tax wording.
 */
package app.invoice.create

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavController
import app.session.Country
import app.item.create.EditItemViewModel
import app.tax.TaxUiState
import app.ui.common.ButtonWithIcon
import app.ui.common.SectionGap
import app.ui.common.VerticalSpacer
import app.ui.invoice.EditTextField
import app.ui.loading.LoadingSpinner
import app.ui.sheet.BottomSheetLayout
import app.util.dimenResource
import com.zoho.invoicegenerator.R

class TaxDetailsContent
constructor(
        private val taxDetailsViewModel: EditItemViewModel,
        private val navController: NavController,
        private val taxUiState: MutableState<TaxUiState>,
        private val context: Context
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Only Country.uk switches the title and the name label to VAT strings; any other country
        // value falls back to the tax strings.
        val preferenceRepo = taxDetailsViewModel.preferenceRepo
        Column {
            // The header stays visible in both the loading and the form state; back presses go
            // through NavigationBackAction on the sheet's NavController.
            BottomSheetLayout(
                    title =
                            if (preferenceRepo.country == Country.uk) stringResource(R.string.new_vat)
                            else stringResource(R.string.new_tax),
                    onBackPressed =
                            NavigationBackAction(navHostController = navController)
            )
            SectionGap()
            VerticalSpacer()
            // The state is read once into taxState, so the loading check and every field below
            // render from the same TaxUiState value.
            val taxState = taxUiState.value
            // While loading, the whole form is replaced by a full-width box in the primary colour,
            // padded by padding_125dp above and below, with the spinner centred in it.
            if (taxState.loadingState.isLoading) {
                Box(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(
                                                top = dimenResource(R.dimen.padding_125dp),
                                                bottom = dimenResource(R.dimen.padding_125dp)
                                        )
                                        .background(MaterialTheme.colorScheme.primary, RectangleShape)
                ) {
                    LoadingSpinner(modifier = Modifier.align(Alignment.Center))
                }
            } else {
                Column(
                        modifier =
                                Modifier.padding(
                                        start = dimenResource(R.dimen.padding_20dp),
                                        top = dimenResource(R.dimen.padding_5dp),
                                        end = dimenResource(R.dimen.padding_20dp),
                                        bottom = dimenResource(R.dimen.common_layout_inner_padding)
                                )
                ) {
                    // The name field shows an error only when fieldError.nameError is set; that
                    // value is a string resource id, resolved with stringResource only when
                    // non-null, so errorText is null otherwise.
                    EditTextField(
                            label =
                                    if (preferenceRepo.country == Country.uk) R.string.vat_name
                                    else R.string.tax_name,
                            inputValue = taxState.taxName,
                            isRequired = true,
                            error = taxState.fieldError.nameError != null,
                            errorText = taxState.fieldError.nameError?.let { stringResource(it) },
                            onValueChange = TaxNameChanged(taxDetailsViewModel = taxDetailsViewModel)
                    )
                    // The percentage stays as text; KeyboardType.Decimal requests a decimal-number
                    // keyboard, and errors come from fieldError.taxError in the same way as the
                    // name field.
                    EditTextField(
                            label = R.string.tax_percentage,
                            inputValue = taxState.taxPercentage,
                            isRequired = true,
                            error = taxState.fieldError.taxError != null,
                            errorText = taxState.fieldError.taxError?.let { stringResource(it) },
                            numerical = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                            onValueChange =
                                    TaxPercentageChanged(taxDetailsViewModel = taxDetailsViewModel)
                    )
                    VerticalSpacer(dimenResource(R.dimen.padding_5dp))
                    // Save hands the context and the view model to SaveTaxClicked; the button
                    // lives in the non-loading branch, so it cannot be clicked while the spinner
                    // is shown.
                    ButtonWithIcon(
                            text = stringResource(R.string.save),
                            modifier = Modifier.fillMaxWidth(),
                            onClick =
                                    SaveTaxClicked(
                                            context = context,
                                            taxDetailsViewModel = taxDetailsViewModel
                                    )
                    )
                }
            }
        }
    }
}
