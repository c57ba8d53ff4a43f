/*
 * Bridges the guest invoice sheets to TransactionViewModel. Extensions give the view model's
 * state, the invoice summary and the form data the names the sheets read, and turn each field edit
 * into one view model event. Each sheet composable seeds its form once, through an initializer,
 * loadDetails or the remembered item. It then gets a save action that ends in onClose. The number
 * helpers parse typed amounts leniently and format them with the util's formatter.
 */
package app.promotion

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.company.details.CompanyDetailsScreenData
import app.company.details.ItemDetailsScreenData
import app.company.details.TransactionDetailsScreenData
import app.invoice.events.CompanyProfileEvent
import app.invoice.events.ItemTaxEvent
import app.invoice.events.TransactionEvent
import app.invoice.ui2.showClickableImageGrid
import app.invoice.ui2.showImage
import app.model2.InvoiceSummary
import app.model2.PartyDetails
import app.prefs.getInvoiceEdition
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import app.signup2.SignupViewModel
import app.tax.ArabTax
import app.tax.IndianGstTax
import app.ui.base.BaseActivity
import com.zoho.invoicegenerator.R
import java.math.BigDecimal
import java.util.Currency
import ui.transaction.TransactionViewModel

/*
 * The guest flow's sheets as the sheet dispatcher (BottomSheetByRoute) shows them, and the names
 * under which the sheets read the transaction view model and its data.
 */

fun TransactionViewModel.getTransactionState() = mainScreenData

/**
 * The JvmName is needed because this property's JVM getter would otherwise be
 * getTransactionState(TransactionViewModel). That is the same signature as the function above, and
 * the two declarations would clash.
 */
@get:JvmName("transactionStateValue")
val TransactionViewModel.transactionState get() = mainScreenData

fun TransactionViewModel.getTransactionDetails() = transactionDetails

fun TransactionViewModel.getBusinessDetails() = businessDetails

fun TransactionViewModel.getClientDetails() = clientDetails

/**
 * loadLineItem collects this stream to learn that the item was saved.
 */
fun TransactionViewModel.getEventFlow() = eventFlow

/**
 * Place of supply edits are handled as client events, by onClientEvent.
 */
fun TransactionViewModel.onPlaceOfSupplyEvent(event: CompanyProfileEvent) = onClientEvent(event)

/** The invoice's business and client, as the item sheet's tax mode compares their states. */
val InvoiceSummary.companyDetails: PartyDetails get() = sellerDetails

val InvoiceSummary.clientDetails: PartyDetails get() = buyerDetails

/** The client as last saved: its place of supply is the one the line items were taxed for. */
val InvoiceSummary.customer: PartyDetails get() = buyerDetails

/**
 * Nullable, as every PartyDetails field is.
 */
val PartyDetails.placeOfSupplyCode: String? get() = placeOfSupply

/** The index into R.array.currency of the invoice's currency. */
val TransactionDetailsScreenData.currencyIndex: Int? get() = currencyPosition

internal val TransactionDetailsScreenData.items get() = itemsList

fun Context.saveInvoiceDetails(details: InvoiceSummary) = app.prefs.saveInvoiceDetails(this, details)

/** The contact sheet's host: runs [onSaved] (save and close) once the client details are saved. */
class ContactSheetHost(private val onSaved: ShareAndCloseAction) {
    // Suspends while the collector runs, so it must be called from a coroutine tied to the sheet;
    // cancelling that scope ends the wait.
    suspend fun attach(viewModel: TransactionViewModel) = CustomerDetailsCollector(viewModel, onSaved).collect()
}

/** The item sheet's close action, run once the view model reports the item saved. */
class LineItemContentBlock(val viewModel: TransactionViewModel, val onClose: () -> Unit)

/**
 * Collects eventFlow with a ScreenEventCollector holding the block's onClose. Like attach, it
 * suspends for as long as the collection lasts.
 */
suspend fun TransactionViewModel.loadLineItem(block: LineItemContentBlock) =
    eventFlow.collect(ScreenEventCollector<Any?>(block.onClose))

/** The client's state typed in by hand (editions without a state list). */
class StateTextChangeMapper(private val onEvent: (CompanyProfileEvent) -> Unit) : (String) -> Unit {
    /**
     * Each change sends the whole current text as a StateChanged event, not the difference.
     */
    override fun invoke(text: String) = onEvent(CompanyProfileEvent.StateChanged(text))
}

/** Sheet `contact_details`: the client form, filled from the invoice, closed once saved. */
@Composable
fun ContactDetailsContent(viewModel: TransactionViewModel, context: Context, onClose: () -> Unit) {
    // Keyed on viewModel, the initializer runs when the sheet enters composition and again only if
    // another view model is passed, never on plain recomposition.
    LaunchedEffect(viewModel) { BottomSheetInitializer(viewModel, context).initialize() }
    // Padding is applied at start and end only; the business sheet also pads the bottom.
    val padding = dimensionResource(R.dimen.common_layout_padding)
    // The sheet receives onClose only inside ShareAndCloseAction, which is itself wrapped in
    // ContactSheetHost.
    ContactDetailsSheet(
        Modifier.padding(start = padding, end = padding),
        viewModel,
        ContactSheetHost(ShareAndCloseAction(viewModel, context, onClose))
    )
}

/** Sheet `company_details`: the business form, filled from the invoice, closed once saved. */
@Composable
fun BusinessDetailsContent(viewModel: TransactionViewModel, context: Context, onClose: () -> Unit) {
    // Keyed the same way as the contact sheet, so loadDetails runs once per view model, not on
    // every recomposition.
    LaunchedEffect(viewModel) { viewModel.loadDetails(context) }
    val padding = dimensionResource(R.dimen.common_layout_padding)
    // onClose reaches the sheet only inside OpenAppClick, which is built from the same view model
    // and context.
    Business_details_bottom_sheetkt(
        modifier = Modifier.padding(start = padding, end = padding, bottom = padding),
        viewModel = viewModel,
        onDismiss = OpenAppClick(viewModel, context, onClose)
    )
}

/**
 * Sheet `item_details`: the line item at [itemIndex], or a new one taxed by [displayMode] for a
 * null or negative index. The form is seeded once per opening, so edits survive recomposition.
 */
@Composable
fun ItemDetailsContent(viewModel: TransactionViewModel, itemIndex: Int?, displayMode: Int, onClose: () -> Unit) {
    // Keyed on itemIndex, remember runs this block on first composition and whenever the index
    // changes. Opening another row reseeds the form, while recomposition from typing does not. The
    // block's true result is unused.
    remember(itemIndex) {
        viewModel.itemIndex = itemIndex
        val items = viewModel.getTransactionState().itemsList
        // Example with three items: index 1 lies in 0..2 and loads items[1]. An index of 3, -1 or
        // null (read as -1) fails the check and builds a new item with taxType displayMode. The !!
        // never meets null, because a null index cannot pass the range check.
        viewModel.itemDetails = if ((itemIndex ?: -1) in items.indices) items[itemIndex!!]
        else ItemDetailsScreenData(indianGSTTax = IndianGstTax(taxType = displayMode))
        true
    }
    // The saved item reaches the invoice's rows (refreshItems) before the sheet closes.
    ItemDetailsSheet(viewModel, LineItemContentBlock(viewModel) { viewModel.onEvent(TransactionEvent.ClearGlobalTax); onClose() })
}

/** The sheet header's close button: an icon without a frame. */
@Composable
fun ButtonWithIcon(modifier: Modifier, icon: Int, padding: Dp, onClick: () -> Unit) =
    showClickableImageGrid(mainModifier = modifier, image = icon, padding = padding, onImageClick = onClick)

/** The search field's leading icon. */
@Composable
fun SearchIcon() = showImage(Modifier.size(dimensionResource(R.dimen.padding_30dp)), R.drawable.ic_search_icon)

/** Cancel beside a search that holds text: clears it and shows the whole list again. */
@Composable
fun RowScope.SearchCancel(
    searchText: MutableState<String>,
    filteredList: SnapshotStateList<String>,
    allItems: ArrayList<String>
) {
    // Whitespace-only text hides the button just as empty text does.
    if (searchText.value.isNotBlank()) {
        // The fully qualified name picks the ui2 text button, not the icon-only ButtonWithIcon
        // declared in this file.
        app.invoice.ui2.ButtonWithIcon(
            text = stringResource(R.string.cancel),
            modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_5dp)),
            onClick = SearchClearAction(searchText, filteredList, allItems)
        )
    }
}

/*
 * The business form's fields, read as the business details sheet reads them.
 */
fun CompanyDetailsScreenData.getCompanyName() = companyName
/**
 * Each Error getter returns the error of the field read just above it.
 */
fun CompanyDetailsScreenData.getCompanyNameError() = companyNameError
fun CompanyDetailsScreenData.getUserName() = userName
fun CompanyDetailsScreenData.getUserNameError() = userNameError
fun CompanyDetailsScreenData.getOrgEdition() = orgEdition
fun CompanyDetailsScreenData.getCountry() = country
fun CompanyDetailsScreenData.getCountryError() = countryError
fun CompanyDetailsScreenData.getCity() = city
fun CompanyDetailsScreenData.getState() = state
fun CompanyDetailsScreenData.getStreet() = street
fun CompanyDetailsScreenData.getStreetError() = streetError
fun CompanyDetailsScreenData.getZipCode() = zipCode
fun CompanyDetailsScreenData.getSelectedDateFormat() = selectedDateFormat
fun CompanyDetailsScreenData.getSelectedDateSeparator() = selectedDateSeparator
fun CompanyDetailsScreenData.getGstInNumber() = gstInNumber
fun CompanyDetailsScreenData.getGstInNumberError() = gstInNumberError

/** Set once a save found errors: the fields then show them and the first one takes the focus. */
fun CompanyDetailsScreenData.getShowError() = requestFocus

/**
 * Calls the util's own isNotBlankString under a shorter name.
 */
fun NumberFormatUtil.hasText(text: String?) = isNotBlankString(text)

/**
 * The business sheet's Done: saves the business details, which closes the sheet, or reports why
 * they are not saved (a state change while the invoice holds items) through [onError].
 */
fun TransactionViewModel.saveCompanyDetails(context: Context, details: CompanyDetailsScreenData, onError: (String) -> Unit) {
    // These are plain state holders, not remembered ones, because this is not a composable; they
    // only carry the action's outcome back to this call.
    val message = mutableStateOf("")
    val blocked = mutableStateOf(false)
    // blocked is read as soon as invoke returns, so only an outcome the action sets before
    // returning reaches onError.
    SaveBusinessDetailsAction(this, context, details, blocked, message).invoke()
    // A blocked save whose action set no message passes an empty string.
    if (blocked.value) onError(message.value)
}

/** The business as last saved: its state is the one the line items were taxed for. */
val InvoiceSummary.businessDetails: PartyDetails get() = sellerDetails

fun AppticsHelper.trackEvent(event: String, eventGroup: String, map: Map<String, Any>?) =
    logAnalyticsEvent(event, eventGroup, map)

/*
 * The line item as the item sheet reads it. Its GST block keeps the GST (or IGST) rate in gst and
 * the cess rate in igst, as the view model's item events store them; the VAT rate is arabTax's.
 */
val ItemDetailsScreenData.name get() = itemName
val ItemDetailsScreenData.nameError get() = itemNameError
val ItemDetailsScreenData.price get() = itemPrice
val ItemDetailsScreenData.priceError get() = itemPriceError
val ItemDetailsScreenData.quantity get() = itemQuantity
val ItemDetailsScreenData.quantityError get() = itemQuantityError
/**
 * Each read builds a new wrapper, which reads the tax fields once, when it is constructed.
 */
val ItemDetailsScreenData.gstDetails get() = GstDetails(indianGSTTax)
val ItemDetailsScreenData.vatDetails get() = VatDetails(arabTax)

class GstDetails(tax: IndianGstTax) {
    /** 1: IGST (the two states differ), else GST. */
    val gstType = tax.taxType
    val gstRate = tax.gst
    val gstRateError = tax.gstError
    val cessRate = tax.igst
    val cessRateError = tax.igstError
    // This is the label onHsnInfoClick flips: "HSN" becomes "SAC", and any other value becomes
    // "HSN".
    val hsnTitle = tax.hsnLabel
    val hsnCode = tax.hsn
    val hsnCodeError = tax.hsnError
}

class VatDetails(tax: ArabTax) {
    val vatRate = tax.tax
    val vatRateError = tax.taxError
}

/** The line item's taxes by edition: 0 none, 1 GST and HSN (India), else VAT. */
fun Context.getTransactionTaxType() = getInvoiceEdition(this)

/**
 * Lenient parse: null, empty or unparsable text gives zero. For example, "12.50" gives 12.50,
 * "12,50" gives 0, and "1e3" gives 1E+3.
 */
fun NumberFormatUtil.parseDecimal(text: String?): BigDecimal = text?.toBigDecimalOrNull() ?: BigDecimal.ZERO

fun NumberFormatUtil.toBigDecimalOrZero(text: String?) = parseDecimal(text)

/**
 * Digits, grouping and rounding follow the util's decimalFormat; no currency symbol is added here.
 */
fun NumberFormatUtil.asCurrency(amount: BigDecimal): String = decimalFormat.format(amount)

/*
 * The item sheet's edits, sent to the view model as its item events.
 */
fun TransactionViewModel.getItemState() = itemDetails

/**
 * Name, price and quantity edits each become one ItemTaxEvent carrying the raw typed text.
 */
fun TransactionViewModel.onItemNameChange(name: String) = onItemEvent(ItemTaxEvent.ItemNameChanged(name))

fun TransactionViewModel.onPriceChange(price: String) = onItemEvent(ItemTaxEvent.ItemPriceChanged(price))

fun TransactionViewModel.onQuantityChange(quantity: String) = onItemEvent(ItemTaxEvent.ItemQuantityChanged(quantity))

fun TransactionViewModel.decrementQuantity(item: ItemDetailsScreenData) = DecrementQuantityAction(item, this).invoke()

fun TransactionViewModel.incrementQuantity(item: ItemDetailsScreenData) = IncrementQuantityAction(item, this).invoke()

/**
 * Unlike cess and VAT, which are plain TaxChanged events, the GST rate goes through
 * ItemTypeSelectHandler together with the item.
 */
fun TransactionViewModel.onGstRateChange(item: ItemDetailsScreenData, rate: String) = ItemTypeSelectHandler(item, this).invoke(rate)

/**
 * TaxChanged's flag tells the two rates apart: true for cess, false for VAT.
 */
fun TransactionViewModel.onCessRateChange(rate: String) = onItemEvent(ItemTaxEvent.TaxChanged(rate, true))

fun TransactionViewModel.onVatRateChange(rate: String) = onItemEvent(ItemTaxEvent.TaxChanged(rate, false))

fun TransactionViewModel.onHsnCodeChange(code: String) = onItemEvent(ItemTaxEvent.HSNChanged(code))

/** The code's title switches between HSN (goods) and SAC (services). */
fun TransactionViewModel.onHsnInfoClick() =
    onItemEvent(ItemTaxEvent.HSNLabelChanged(if (itemDetails.indianGSTTax.hsnLabel == "HSN") "SAC" else "HSN"))

/** Done: checks the item and, when it holds, saves it, which closes the sheet. */
fun TransactionViewModel.validateItem() = SwitchAction(0, this).invoke()

/** The symbol of the invoice's currency; a code without one stands for itself. */
fun TransactionViewModel.getCurrencySymbol(context: Context): String {
    // A null currencyIndex reads the first entry of R.array.currency.
    val code = context.resources.getStringArray(R.array.currency)[mainScreenData.currencyIndex ?: 0]
    // Currency.getInstance throws for a code that is not an ISO 4217 currency, and runCatching
    // then returns the code itself. The symbol follows the default locale, so "USD" may show as
    // "$" or as "US$".
    return runCatching { Currency.getInstance(code).symbol }.getOrDefault(code)
}

/** The sign-up sheet's button: the accounts sign-up page, when online. */
fun SignupViewModel.signUp(activity: BaseActivity) = SignUpClick(activity, this).invoke()
