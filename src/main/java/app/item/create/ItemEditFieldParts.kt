/*
 * These are small pieces of the line-edit sheet. They read AddEditItemUiState and send ItemChange
 * actions through EditItemViewModel.dispatchAction, so a quantity change goes through the view
 * model and is not written into the state here. Each click of the plus button works from the
 * quantity the state holds at that moment.
 */
package app.item.create

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.navigation.Screen
import app.invoice.ui2.DrawableIconButton
import app.invoice.ui2.SecondaryText
import app.settings.ui.NumberFormatUtil
import com.zoho.invoicegenerator.R
import item.change.ItemChange
import java.math.BigDecimal

/*
 * Missing from the first commit: the quantity field's minus and plus and the price field's currency
 * sign in the line-edit sheet.
 */

/** One less, never below zero (TaxRateRoundingAction). */
@Composable
fun DecreaseQuantityButton(state: AddEditItemUiState, viewModel: EditItemViewModel) {
    DrawableIconButton(drawableRes = R.drawable.ic_minus_without_border, onClick = TaxRateRoundingAction(state, viewModel))
}

/** One more than the quantity typed (an unreadable one counts as zero). */
@Composable
fun IncreaseQuantityButton(state: AddEditItemUiState, viewModel: EditItemViewModel) {
    // With itemQuantity "2.5" the dispatched text is "3.5". With a null or unparsable quantity it
    // starts from zero and sends "1".
    DrawableIconButton(drawableRes = R.drawable.ic_plus_without_border, onClick = {
        val quantity = with(NumberFormatUtil) { state.details?.itemQuantity.toBigDecimalOrZero() }
        viewModel.dispatchAction(ItemChange.QuantityChanged(quantity.add(BigDecimal.ONE).toString()))
    })
}

/** The organisation's currency sign before the price. */
@Composable
fun CurrencyPrefix(state: AddEditItemUiState, viewModel: EditItemViewModel) {
    SecondaryText(text = viewModel.preferenceRepo.currencySymbol)
}

/** Opens the new-tax sheet (NavigateToTaxCreationAction); without a NavController nothing happens. */
fun openNewTaxScreen(navController: NavController?) {
    // The route carries no argument, so the tax sheet opens empty; the ?. call makes a null
    // controller do nothing.
    navController?.navigate(Screen.TaxCreationScreen.instance.route)
}
