/*
 * Builds the screen shown after a transaction is saved. It turns the current transaction into a
 * JSON request, sends it once through InvoicePreviewController to a PDF endpoint, and shows the
 * rendered first page with download and share actions. Control runs from InvoicePreviewScreen into
 * requestPdfGeneration. That function sends the request only while sharedViewModel.isDeleted is
 * false and lastError is null, and later renders a bitmap once lastError holds a URI string. A
 * LiveData observer tied to the lifecycle owner feeds loading and error state back into Compose.
 * Every exit path goes through clearPreviewState, which pops navigation, drops observers, resets
 * the shared flags so the next preview sends again, and deletes temporary files.
 */
package app.invoice.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.invoicegenerator.R
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.core.launchInBackground
import com.zoho.apptics.DebugLogger.logMessage
import ui.transaction.InvoicePreviewCallback
import app.files.deleteTemporaryFolderFiles
import app.invoice.events.TransactionEvent.UpdateTransactionDetails
import app.invoice.network.RequestContext
import app.invoice.ui2.CustomSpacedText as SubtitleText
import app.invoice.ui2.showImage as AppImage
import app.invoice.ui2.LineSpacedText as BodyText
import app.invoice.ui2.BorderedSurface
import app.invoice.ui2.StyledText as HeaderText
import app.invoice.ui2.HorizontalSpacer
import app.invoice.ui2.showMessageDialog as MessageDialog
import app.ui.theme.textSizeResource as fontSizeResource
import app.navigation.SetupRoutes as Screen
import app.prefs.getInvoiceEdition
import app.settings.ui.NavigationHandler
import app.settings.ui.NoOpActivityResultHandler
import app.settings.ui.NumberFormatUtil
import app.settings.ui.PermissionHandler
import app.settings.ui.ScreenTracker
import app.settings.ui.rememberStoragePermissionLauncher
import app.settings.ui.renderFirstPage as renderPdfPage
import app.settings.ui.AppticsHelper.logAnalyticsEvent as trackEvent
import ui.invoice.preview.InvoicePreviewController
import ui.transaction.TransactionViewModel

// Preview flags, reset when the preview is left.
@JvmField
var isPreviewActive = false

/**
 * When true, InvoicePreviewScreen starts with showLoading set to false, so the loading layout is
 * skipped at first; clearPreviewState sets this back to false.
 */
@JvmField
var isTabletLayout = false

/**
 * Top bar with a back icon on the left and a rounded new-transaction button on the right, pushed
 * apart by SpaceBetween and kept clear of the status bar by the top app bar insets.
 */
@Composable
internal fun NewTransactionHeader(
    onBack: () -> Unit,
    onNewTransaction: () -> Unit
) {
    Box(modifier = Modifier.wrapContentHeight()) {
        Row(
            modifier = Modifier
                .windowInsetsPadding(TopAppBarDefaults.windowInsets)
                .padding(dimensionResource(R.dimen.padding_10dp))
                .padding(top = dimensionResource(R.dimen.padding_5dp))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            AppIconButton(icon = R.drawable.ic_back_arrow, onClick = { onBack() })
            TextButton(
                text = stringResource(R.string.new_transaction),
                padding = PaddingValues(
                    start = dimensionResource(R.dimen.padding_5dp),
                    top = dimensionResource(R.dimen.padding_0dp),
                    end = dimensionResource(R.dimen.padding_10dp),
                    bottom = dimensionResource(R.dimen.padding_0dp)
                ),
                textColor = MaterialTheme.colorScheme.secondary,
                backColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.05f),
                shape = CircleShape,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_5dp)),
                icon = R.drawable.ic_add_icon,
                onClick = { onNewTransaction() }
            )
        }
    }
}

/**
 * Bottom row with Download and Share buttons that both call action, passing false for download and
 * true for share, so one handler serves both.
 */
@Composable
internal fun ActionButtons(
    action: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.common_layout_padding))
            .padding(bottom = dimensionResource(R.dimen.padding_30dp))
            .windowInsetsPadding(BottomAppBarDefaults.windowInsets)
            .fillMaxWidth()
    ) {
        // Takes half the row width; the Share button after the spacer then fills whatever width
        // remains, because a Row measures later children against the space left over.
        TextButton(
            text = stringResource(R.string.download),
            modifier = Modifier.fillMaxWidth(0.5f),
            backColor = MaterialTheme.colorScheme.onBackground,
            textColor = MaterialTheme.colorScheme.secondary,
            icon = R.drawable.ic_download,
            onClick = { action.invoke(false) }
        )

        HorizontalSpacer()

        TextButton(
            text = stringResource(R.string.share),
            modifier = Modifier.fillMaxWidth(1.0f),
            icon = R.drawable.ic_share,
            onClick = { action.invoke(true) }
        )
    }
}

/**
 * Sends the PDF generation request at most once per preview and afterwards loads the preview
 * image. It runs on every recomposition of InvoicePreviewScreen, so its side effects are guarded
 * by view model flags.
 */
@Composable
internal fun requestPdfGeneration(
    sharedViewModel: TransactionViewModel,
    showLoading: MutableState<Boolean>,
    showLoadingEndAnimation: MutableState<Boolean>,
    pdfImage: MutableState<Bitmap?>,
    mLifecycleOwner: LifecycleOwner,
    navController: NavHostController,
    imageProcessError: MutableState<String?>
) {
    val context: Context = LocalContext.current
    // A new controller wrapping the application context is stored on each call; only the guarded
    // branch below reads it back to send.
    sharedViewModel.mDataSource = InvoicePreviewController(RequestContext(context.applicationContext))

    val errorLoading = remember { mutableStateOf(false) }
    val loadingMessage = remember { mutableStateOf("") }

    // Send guard: isDeleted is set to true before anything else, so later recompositions skip this
    // branch until clearPreviewState sets it back to false and clears lastError.
    if (sharedViewModel.isDeleted.not() && sharedViewModel.lastError == null) {
        sharedViewModel.isDeleted = true

        // The controller just stored does the sending, and InvoicePreviewCallback, built from the
        // view model and context, becomes its listener below.
        val invoicePreviewController = sharedViewModel.mDataSource!!
        val mDataSource = InvoicePreviewCallback(sharedViewModel, context)
        val editionValue = getInvoiceEdition(context)

        // Editions 1, 2 and 3 each map to a query parameter appended to the request URL; any other
        // value, including 0, adds no query.
        val transType = when (editionValue) {
            1 -> "edition=in"
            2 -> "edition=sa"
            3 -> "edition=ae"
            else -> ""
        }
        val transactionDetails = sharedViewModel.getTransactionDetails()
        val resources = context.resources
        val edition = getInvoiceEdition(context)
        val lineItems = transactionDetails.items
        val customer = transactionDetails.customer
        // Request body whose keys depend on the edition read from preferences. Edition 0 gets a
        // single tax line, edition 1 per-item tax1 to tax3 rates and HSN/SAC data, and editions 2
        // and 3 taxable amount, rate and tax columns plus a tax summary.
        val requestJson = JSONObject().apply {
            val organization = transactionDetails.business

            put("company_name", organization.name)
            put("user_name", organization.contactName)
            put("company_address_1", organization.address1)
            // Joins address2, state and address3 with ", " between parts and skips empty ones;
            // "Suite 4", "North" and "Block B" give "Suite 4, North, Block B".
            var address2 = ""
            if (TextUtils.isEmpty(organization.address2).not()) {
                address2 = "$address2${organization.address2}"
            }
            if (TextUtils.isEmpty(organization.state).not()) {
                address2 = "$address2, ${organization.state}"
            }
            if (TextUtils.isEmpty(organization.address3).not()) {
                address2 = "$address2, ${organization.address3}"
            }
            put("company_address_2", address2)

            put("company_country", organization.country)

            put("company_state", organization.state)

            // The company tax number goes under a different key for edition 1 than for editions 2
            // and 3, and it is left out when empty; other editions send none.
            when (edition) {
                1 -> if (TextUtils.isEmpty(organization.taxNumber).not()) {
                    put("company_gstin_number", organization.taxNumber)
                }
                2, 3 -> if (TextUtils.isEmpty(organization.taxNumber).not()) {
                    put("company_trn", organization.taxNumber)
                }
            }

            // Same joining as the company address, sent as the second billing address line.
            var shipTo = ""
            if (TextUtils.isEmpty(customer.address2).not()) {
                shipTo = "$shipTo${customer.address2}"
            }
            if (TextUtils.isEmpty(customer.state).not()) {
                shipTo = "$shipTo, ${customer.state}"
            }
            if (TextUtils.isEmpty(customer.address3).not()) {
                shipTo = "$shipTo, ${customer.address3}"
            }
            put("customer_name", customer.name)
            if (edition == 2 || edition == 3) {
                if (TextUtils.isEmpty(customer.taxNumber).not()) {
                    put("customer_trn", customer.taxNumber)
                }
            }
            put("customer_billing_address_1", customer.address1)
            put("customer_billing_address_2", shipTo)
            put("customer_billing_country", customer.country)
            put("customer_billing_state", customer.state)

            if (edition == 1) {
                if (TextUtils.isEmpty(customer.taxNumber).not()) {
                    put("customer_gstin_number", customer.taxNumber)
                }
                if (TextUtils.isEmpty(customer.placeOfSupply).not()) {
                    put("place_of_supply", customer.placeOfSupply)
                }
            }

            // Editions 1 to 3 use the tax_invoice title; any other edition uses default_title,
            // upper-cased through NumberFormatUtil.toUpperCaseLocale.
            if (edition == 1 || edition == 2 || edition == 3) {
                put("title", resources.getString(R.string.tax_invoice))
            } else {
                put("title", NumberFormatUtil.toUpperCaseLocale(resources.getString(R.string.default_title)))
            }

            put("invoice_number_label", resources.getString(R.string.transaction_number_label))
            put("invoice_date_label", resources.getString(R.string.transaction_date_label))
            if (TextUtils.isEmpty(transactionDetails.dueDate).not()) {
                put("due_date_label", resources.getString(R.string.due_date_label))
                put("due_date", transactionDetails.dueDate)
            }
            // The default bill-to label is sent only when the customer has no contact name.
            if (TextUtils.isEmpty(customer.contactName)) {
                put("bill_to_label", resources.getString(R.string.default_bill_to_label))
            }

            put("invoice_number", transactionDetails.invoiceNumber)
            put("invoice_date", transactionDetails.invoiceDate)

            val lineItemsHeader = JSONObject().apply {
                put("name", resources.getString(R.string.item_name_label))
                put("quantity", resources.getString(R.string.quantity_label))
                put("rate", resources.getString(R.string.rate_label))
                put("amount", resources.getString(R.string.item_amount))
                // Headers for the tax columns. In edition 1 a tax column header is added only if
                // at least one item has that rate.
                when (edition) {
                    1 -> {
                        // Edition 1 needs at least one line item here, because the tax1 and tax2
                        // header labels are chosen from the first item's taxType. Types 0, 1 and 2
                        // pick different resource pairs, and any other type adds neither.
                        val firstItem = lineItems[0]
                        val taxType: Int? = firstItem.taxDetails?.taxType

                        var isTaxRate1Present = false
                        var isTaxRate2Present = false
                        var isTaxRate3Present = false
                        lineItems.forEach {
                            if (it.taxDetails?.taxRate1 != null) isTaxRate1Present = true
                            if (it.taxDetails?.taxRate2 != null) isTaxRate2Present = true
                            if (it.taxDetails?.taxRate3 != null) isTaxRate3Present = true
                        }
                        when (taxType) {
                            0 -> {
                                if (isTaxRate1Present) put("tax1_name", resources.getString(R.string.sgst_tax))
                                if (isTaxRate2Present) put("tax2_name", resources.getString(R.string.cgst_tax))
                            }
                            1 -> {
                                if (isTaxRate1Present) put("tax1_name", resources.getString(R.string.igst_tax))
                            }
                            2 -> {
                                if (isTaxRate1Present) put("tax1_name", resources.getString(R.string.utgst_tax))
                                if (isTaxRate2Present) put("tax2_name", resources.getString(R.string.cgst_tax))
                            }
                        }
                        // The cess header depends only on whether any item has taxRate3, whatever
                        // the taxType.
                        if (isTaxRate3Present) put("tax3_name", resources.getString(R.string.cess_tax))
                    }
                    // Editions 2 and 3 always send all three headers, matching the per-item tax1
                    // (taxable amount), tax2 (rate) and tax3 (tax value) set below.
                    2, 3 -> {
                        put("tax1_name", resources.getString(R.string.invoice_taxable_amount))
                        put("tax2_name", resources.getString(R.string.vat_tax_percentage))
                        put("tax3_name", resources.getString(R.string.vat))
                    }
                }
            }
            put("line_items_header", lineItemsHeader)

            val lineItemsArray = JSONArray()
            for (j in lineItems.indices) {
                val lineItemsJson = JSONObject().apply {
                    val lineItemValue = lineItems[j]
                    put("name", lineItemValue.name)
                    put("quantity", lineItemValue.quantity)
                    put("rate", NumberFormatUtil.formatNumber(lineItemValue.rate))
                    // Edition 3 shows line amounts including the tax.
                    if (edition == 3) {
                        // The amount is rate × quantity × (1 + taxTwo.rate / 100); for rate 10,
                        // quantity 3 and 5 percent that is 30 + 1.5 = 31.5. Dividing by 100 always
                        // ends in a terminating decimal, so BigDecimal.divide without a scale
                        // cannot throw here.
                        if (lineItemValue.taxTwo?.rate != null) {
                            val rate: BigDecimal = lineItemValue.rate.multiply(lineItemValue.quantity)
                            val rate2: BigDecimal = lineItemValue.rate.multiply(lineItemValue.quantity)
                            val taxOne = lineItemValue.taxTwo?.rate ?: BigDecimal.ZERO
                            val taxPercentage: BigDecimal = taxOne.divide(BigDecimal(100))
                            val taxValue: BigDecimal = rate2.multiply(taxPercentage)
                            val finalRate: BigDecimal = rate.add(taxValue)
                            put("amount", NumberFormatUtil.formatNumber(finalRate))
                        } else {
                            val rate3: BigDecimal = lineItemValue.rate.multiply(lineItemValue.quantity)
                            put("amount", NumberFormatUtil.formatNumber(rate3))
                        }
                    } else {
                        // Other editions send plain rate × quantity as the amount.
                        val rate3: BigDecimal = lineItemValue.rate.multiply(lineItemValue.quantity)
                        put("amount", NumberFormatUtil.formatNumber(rate3))
                    }
                    // Edition 1 sends each tax rate and HSN/SAC field only when it is present, so
                    // an item can leave those columns blank.
                    if (edition == 1) {
                        if (lineItemValue.taxDetails?.taxRate1 != null) {
                            put("tax1", NumberFormatUtil.formatNumber(lineItemValue.taxDetails?.taxRate1))
                        }
                        if (lineItemValue.taxDetails?.taxRate2 != null) {
                            put("tax2", NumberFormatUtil.formatNumber(lineItemValue.taxDetails?.taxRate2))
                        }
                        if (lineItemValue.taxDetails?.taxRate3 != null) {
                            put("tax3", NumberFormatUtil.formatNumber(lineItemValue.taxDetails?.taxRate3))
                        }
                        if (TextUtils.isEmpty(lineItemValue.taxDetails?.hsnSac).not()) {
                            put("hsn_sac_value", lineItemValue.taxDetails?.hsnSac)
                        }
                        if (TextUtils.isEmpty(lineItemValue.taxDetails?.hsnSacLabel).not()) {
                            put("hsn_sac_label", lineItemValue.taxDetails?.hsnSacLabel)
                        }
                    } else if (edition == 2 || edition == 3) {
                        // Items with no taxTwo rate get no tax columns. With rate 20, quantity 2
                        // and 5 percent, edition 2 sends tax1 40, tax2 5 and tax3 2. Edition 3
                        // leaves out tax1 because its amount already includes the tax.
                        if (lineItemValue.taxTwo?.rate != null) {
                            put("tax2", NumberFormatUtil.formatNumber(lineItemValue.taxTwo?.rate))
                            if (edition != 3) {
                                val rate: BigDecimal = lineItemValue.rate.multiply(lineItemValue.quantity)
                                put("tax1", NumberFormatUtil.formatNumber(rate))
                            }
                            val rate2: BigDecimal = lineItemValue.rate.multiply(lineItemValue.quantity)
                            val taxOne = lineItemValue.taxTwo?.rate ?: BigDecimal(0)
                            val taxPercentage: BigDecimal = taxOne.divide(BigDecimal(100))
                            val taxValue: BigDecimal = rate2.multiply(taxPercentage)
                            put("tax3", NumberFormatUtil.formatNumber(taxValue))
                        }
                    }
                }
                lineItemsArray.put(lineItemsJson)
            }
            put("line_items", lineItemsArray)

            put("sub_total_label", transactionDetails.subtotalLabel)
            put("total_label", transactionDetails.totalLabel)

            // Edition 0 sends one combined tax line such as "Tax (5%)", and only when both name
            // and percentage are set. Edition 3 sends neither this line nor the taxes array.
            if (edition == 0) {
                if (transactionDetails.taxName != null && transactionDetails.taxPercentage != null) {
                    put("tax_name", "${transactionDetails.taxName} (${transactionDetails.taxPercentage}%)")
                    put("tax", transactionDetails.tax)
                }
            } else if (edition != 3) {
                // Each entry of the taxes map becomes one object with tax_name and tax; a null map
                // still sends an empty array.
                val taxesArray = JSONArray()
                val taxesMap = transactionDetails.taxes
                if (taxesMap != null) {
                    for ((key, value) in taxesMap) {
                        val taxJson = JSONObject().apply {
                            put("tax_name", key)
                            put("tax", NumberFormatUtil.formatNumber(value))
                        }
                        taxesArray.put(taxJson)
                    }
                }
                put("taxes", taxesArray)
            }

            // A null currencyIndex falls back to index 0 in both arrays, so the code and the
            // symbol always come from the same position.
            put("currency_code", resources.getStringArray(R.array.currency)[transactionDetails.currencyIndex ?: 0])
            put("currency_symbol", resources.getStringArray(R.array.currency_symbol)[transactionDetails.currencyIndex ?: 0])

            // Edition 3 sends the total as the subtotal, in line with its tax-inclusive line
            // amounts.
            if (edition == 3) {
                put("sub_total", transactionDetails.total)
            } else {
                put("sub_total", transactionDetails.subtotal)
            }

            put("total", transactionDetails.total)

            if (TextUtils.isEmpty(transactionDetails.notes).not()) {
                put("notes_label", resources.getString(R.string.notes))
                put("notes", transactionDetails.notes)
            }

            if (TextUtils.isEmpty(transactionDetails.terms).not()) {
                put("terms_and_conditions", transactionDetails.terms)
                put("terms_and_conditions_label", resources.getString(R.string.terms_and_conditions))
            }

            if (edition == 2 || edition == 3) {
                val taxSummaryArray = JSONArray()

                val taxSummary = transactionDetails.taxSummary

                if (taxSummary != null) {
                    for ((taxPercentageVal, sumOfLineTax) in taxSummary) {
                        // compareTo is used rather than equals, so a zero of any scale, such as
                        // 0.00, counts as zero and the entry is skipped.
                        if (sumOfLineTax.taxAmount.compareTo(BigDecimal.ZERO) != 0) {
                            val taxDetailsJson = JSONObject().apply {
                                put("tax_percentage_value", taxPercentageVal)
                                put("taxable_amount_value", NumberFormatUtil.formatNumber(sumOfLineTax.taxableAmount))
                                put("tax_amount_value", NumberFormatUtil.formatNumber(sumOfLineTax.taxAmount))
                            }
                            taxSummaryArray.put(taxDetailsJson)
                        }
                    }
                }

                put("tax_summary_line_items", taxSummaryArray)

                put("total_taxable_amount", transactionDetails.totalTaxableAmount)
                put("total_tax_amount", transactionDetails.totalTaxAmount)
            }

        }
        val jsonString = requestJson.toString()

        // The file name is the invoice number when that is not blank; otherwise defaultPdfFileName
        // derives one from the same value.
        val pdfFileName = if (NumberFormatUtil.isNotBlankString(sharedViewModel.getTransactionDetails().invoiceNumber)) {
            sharedViewModel.getTransactionDetails().invoiceNumber.toString()
        } else {
            defaultPdfFileName(sharedViewModel.getTransactionDetails().invoiceNumber)
        }

        // The listener is attached before the request is sent. The endpoint base comes from the
        // invoice.api.url system property with the PDF path appended and, when transType is
        // non-empty, a query such as ?edition=in.
        with(invoicePreviewController) {
            listener = mDataSource
            var finalUrl = System.getProperty("invoice.api.url", "https://invoice.example/api/v3/") + "invoicegenerator/pdf"
            if (TextUtils.isEmpty(transType).not()) {
                finalUrl = finalUrl.plus("?")
                finalUrl = finalUrl.plus(transType)
            }
            requestContext.sendPdfGenerationRequest(finalUrl, jsonString, pdfFileName)
        }
    } else if (sharedViewModel.lastError != null) {
        // Once lastError is set, the first composition with no bitmap renders the first PDF page.
        // A bitmap that is already there is kept, so the file is not rendered again on each
        // recomposition.
        if (pdfImage.value == null) {
            pdfImage.value = loadPreviewBitmap(context, sharedViewModel, imageProcessError)
        }
    }

    // The observer is registered against mLifecycleOwner and removed when the effect leaves
    // composition or the owner changes, so only one PdfImageLoadCallback per owner listens to
    // dismissLiveData.
    DisposableEffect(mLifecycleOwner) {
        val observer = PdfImageLoadCallback(
            pdfImage,
            showLoading,
            showLoadingEndAnimation,
            context,
            sharedViewModel,
            imageProcessError,
            errorLoading,
            loadingMessage
        )
        sharedViewModel.dismissLiveData.observe(mLifecycleOwner, observer)
        onDispose {
            sharedViewModel.dismissLiveData.removeObserver(observer)
        }
    }

    // errorLoading and loadingMessage are created here and passed only to this dialog and to
    // PdfImageLoadCallback; confirming the dialog leaves the preview through clearPreviewState.
    MessageDialog(
        loadingMessage.value,
        errorLoading
    ) {
        clearPreviewState(navController, sharedViewModel, mLifecycleOwner)
    }
}

/**
 * Entry composable for the preview. It owns the bitmap, error and loading states that the
 * composables above share, and routes every back action through clearPreviewState.
 */
@Composable
fun InvoicePreviewScreen(
    navController: NavHostController,
    sharedViewModel: TransactionViewModel
) {
    val mLifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    val scaffoldState = remember { SnackbarHostState() }
    val pdfImage = remember { mutableStateOf<Bitmap?>(null) }
    val imageProcessError = remember { mutableStateOf<String?>(null) }
    // Starts in loading mode unless isTabletLayout is already true.
    val showLoading = remember { mutableStateOf(isTabletLayout.not()) }
    val showLoadingEndAnimation = remember { mutableStateOf(false) }

    // Keyed on context, so this runs once per context, and for a saved transaction it first raises
    // UpdateTransactionDetails.
    LaunchedEffect(context) {
        if (sharedViewModel.isSaved) {
            sharedViewModel.onMainScreenEvent(
                UpdateTransactionDetails(context)
            )
        }
    }

    // Called on every recomposition; the flags inside it hold the network request to one send.
    requestPdfGeneration(
        sharedViewModel,
        showLoading,
        showLoadingEndAnimation,
        pdfImage,
        mLifecycleOwner,
        navController,
        imageProcessError
    )
    ScreenTracker(
        "transaction_preview"
    )
    PreviewLoadingLayout(
        showLoading.value,
        showLoadingEndAnimation,
        {
            MainPreviewContent(
                sharedViewModel,
                pdfImage,
                scaffoldState,
                navController,
                imageProcessError
            )
        }
    ) {
        // The header back icon and the system back do the same cleanup, and both clear the bitmap
        // so a later preview does not show the old page.
        NewTransactionHeader(
            onBack = {
                clearPreviewState(navController, sharedViewModel, mLifecycleOwner)
                pdfImage.value = null
            },
            onNewTransaction = {
                startNewTransaction(context, pdfImage, mLifecycleOwner, navController, sharedViewModel)
            }
        )
    }
    BackHandler {
        clearPreviewState(navController, sharedViewModel, mLifecycleOwner)
        pdfImage.value = null
    }
}

/**
 * Scaffold with download and share actions at the bottom and a scrollable column holding the done
 * icon, header text and preview card. It also hosts the storage permission flow, the navigation
 * after sharing and the file error dialog.
 */
@Composable
fun MainPreviewContent(
    sharedViewModel: TransactionViewModel,
    pdfImage: MutableState<Bitmap?>,
    snackBarHostState: SnackbarHostState,
    navController: NavHostController,
    imageProcessError: MutableState<String?>
) {
    val context = LocalContext.current
    val showPermissionRequest = remember { mutableStateOf(false) }
    // Starts true and is updated by the permission callback below; downloadOrSharePdf receives
    // both this and showPermissionRequest.
    val isPermissionGranted = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val navigateAfterShare = remember { mutableStateOf(false) }
    val showFileErrorDialog = remember { mutableStateOf(false) }

    Scaffold(
        bottomBar = {
            val shareLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                onShareResult(result, context, navigateAfterShare)
            }
            ActionButtons { isShare ->
                downloadOrSharePdf(
                    isShare,
                    sharedViewModel,
                    context,
                    showFileErrorDialog,
                    showPermissionRequest,
                    isPermissionGranted,
                    shareLauncher
                )
            }
        },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(top = dimensionResource(R.dimen.padding_0dp))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = dimensionResource(R.dimen.padding_0dp))
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppImage(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding)),
                    R.drawable.ic_done_icon
                )
                HeaderSection()
                PdfPreviewCard(sharedViewModel, pdfImage.value, imageProcessError)
            }
            // The launcher is handed to the snackbar content, and the snackbar is anchored to the
            // bottom of the box.
            val permissionLauncher = rememberStoragePermissionLauncher(context, scope, snackBarHostState)
            SnackbarHost(
                snackBarHostState,
                Modifier.align(Alignment.BottomCenter)
            ) { snackbarData ->
                StoragePermissionSnackbarContent(snackbarData, context, permissionLauncher)
            }
        }
    }

    // On denial the snackbar is shown from the remembered scope, because showSnackbar suspends.
    PermissionHandler.RequestStoragePermission(context, showPermissionRequest) { isGranted: Boolean ->
        isPermissionGranted.value = isGranted
        if (!isGranted) {
            scope.launch {
                snackBarHostState.StoragePermissionSnackbar(context)
            }
        }
    }
    NavigationHandler.NavigateOnTrigger(navController, navigateAfterShare, Screen.PromotionPage.route)
    // Shown while showFileErrorDialog is true; the message embeds the support address string, and
    // the button calls contactSupport.
    MessageDialog(
        stringResource(R.string.attachment_create_file_error, stringResource(R.string.support_email_address)),
        showFileErrorDialog,
        stringResource(R.string.contact_us),
        false
    ) {
        contactSupport(context)
    }
}

/**
 * Tappable card that shows the rendered first page, an error text or nothing; the card and its
 * Preview button both call openPdf.
 */
@Composable
fun PdfPreviewCard(
    sharedViewModel: TransactionViewModel,
    pdfBitmap: Bitmap?,
    imageProcessError: MutableState<String?>
) {
    val context = LocalContext.current
    val pdfLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        NoOpActivityResultHandler()
    )
    // Tablets keep the card height unbounded.
    val maxCardHeight = if (context.resources.getBoolean(R.bool.isTablet)) {
        Dp.Unspecified
    } else {
        dimensionResource(R.dimen.padding_400dp)
    }
    // The padding comes after the size limits, so the 20dp top and bottom padding counts inside
    // the 350dp minimum and the height cap.
    val cardModifier = Modifier
        .defaultMinSize(minHeight = dimensionResource(R.dimen.padding_350dp))
        .sizeIn(maxHeight = maxCardHeight)
        .padding(
            start = dimensionResource(R.dimen.padding_40dp),
            top = dimensionResource(R.dimen.padding_20dp),
            end = dimensionResource(R.dimen.padding_40dp),
            bottom = dimensionResource(R.dimen.padding_20dp)
        )
        .fillMaxWidth()
        .border(
            dimensionResource(R.dimen.common_border_width),
            MaterialTheme.colorScheme.surface,
            MaterialTheme.shapes.medium
        )
        .shadow(
            dimensionResource(R.dimen.padding_4dp),
            MaterialTheme.shapes.medium,
            ambientColor = Color.Black,
            spotColor = Color.Black
        )

    BorderedSurface(
        cardModifier,
        { openPdf(context, pdfLauncher, sharedViewModel) },
        MaterialTheme.colorScheme.primary,
        MaterialTheme.shapes.medium,
        border = BorderStroke(dimensionResource(R.dimen.common_border_width), MaterialTheme.colorScheme.surface)
    ) {
        // With neither a bitmap nor an error message the card stays empty, with no Preview button.
        if (pdfBitmap == null && !NumberFormatUtil.isNotBlankString(imageProcessError.value)) {
            return@BorderedSurface
        }
        // The minimum height is 350dp minus twice 20dp, so 310dp, which makes the inner box fill
        // the card's minimum inner area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minHeight = dimensionResource(R.dimen.padding_350dp) - dimensionResource(R.dimen.padding_20dp) * 2
                )
        ) {
            // The error text shows only when there is no bitmap; a bitmap always wins.
            if (pdfBitmap == null && NumberFormatUtil.isNotBlankString(imageProcessError.value)) {
                BodyText(
                    imageProcessError.value ?: "",
                    Modifier
                        .align(Alignment.Center)
                        .padding(dimensionResource(R.dimen.common_layout_padding)),
                    TextAlign.Center
                )
                trackEvent("image_process_error", "PDF_Actions", null)
            } else if (pdfBitmap != null) {
                Image(
                    BitmapPainter(pdfBitmap.asImageBitmap()),
                    "",
                    Modifier.fillMaxWidth()
                )
            }
            TextButton(
                text = stringResource(R.string.preview),
                backColor = MaterialTheme.colorScheme.onBackground,
                textColor = MaterialTheme.colorScheme.secondary,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(R.dimen.common_layout_padding)),
                elevation = ButtonDefaults.buttonElevation(),
                padding = PaddingValues(
                    start = dimensionResource(R.dimen.common_layout_inner_padding),
                    end = dimensionResource(R.dimen.common_layout_inner_padding)
                ),
                icon = R.drawable.ic_preview_icon,
                onClick = { openPdf(context, pdfLauncher, sharedViewModel) }
            )
        }
    }
}

/**
 * Centred title and two small subtitle lines shown above the preview card.
 */
@Composable
fun HeaderSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderText(
            stringResource(R.string.transaction_preview_header),
            textAlign = TextAlign.Center
        )
        SubtitleText(
            stringResource(R.string.transaction_preview_header_subtitle1),
            textAlign = TextAlign.Center,
            fontSize = fontSizeResource(R.dimen.small_text_size)
        )
        SubtitleText(
            stringResource(R.string.transaction_preview_header_subtitle2),
            textAlign = TextAlign.Center,
            fontSize = fontSizeResource(R.dimen.small_text_size)
        )
    }
}

/**
 * Returns the first page of the generated PDF, or null. lastError holds a URI string and
 * lastErrorArg a file path. The URI is opened and closed only to check that it still resolves, and
 * a failure there returns null without setting imageProcessError. Any other exception, such as one
 * from rendering, sets the image_process_error message and is recorded as a non-fatal when Apptics
 * is enabled.
 */
fun loadPreviewBitmap(
    context: Context,
    sharedViewModel: TransactionViewModel,
    imageProcessError: MutableState<String?>
): Bitmap? {
    try {
        val uriString = sharedViewModel.lastError
        if (uriString != null) {
            try {
                context.contentResolver.openInputStream(Uri.parse(uriString))?.close()
            } catch (e: Exception) {
                logMessage("File corresponding to the uri does not exist $uriString")
                return null
            }
            val pdfFilePath = sharedViewModel.lastErrorArg
            // A null path returns null without an error message.
            if (pdfFilePath != null) {
                return renderPdfPage(pdfFilePath)
            }
        }
    } catch (e: Exception) {
        imageProcessError.value = context.getString(R.string.image_process_error)
        if (AppDelegate.getInstance().isAppticsEnabled) {
            AppticsNonFatals.record(e)
        }
    }
    return null
}

/**
 * Leaves the preview and resets the shared state so the next visit sends a fresh request; it is
 * called from the back actions and from the error dialog.
 */
fun clearPreviewState(
    navController: androidx.navigation.NavController,
    sharedViewModel: TransactionViewModel,
    mLifecycleOwner: LifecycleOwner
) {
    navController.popBackStack()
    // dismissLiveData is cleared after its observers go, because LiveData replays its latest value
    // to new observers and would otherwise hand a stale result to the next preview.
    sharedViewModel.dismissLiveData.removeObservers(mLifecycleOwner)
    sharedViewModel.dismissLiveData.value = null
    sharedViewModel.lastError = null
    isPreviewActive = false
    isTabletLayout = false
    // Together with lastError being null, this reopens the send guard in requestPdfGeneration.
    sharedViewModel.isDeleted = false
    // Temporary files are deleted in the background with the application context, which stays
    // valid after this screen is gone.
    val applicationContext = AppDelegate.getInstance().applicationContext
    launchInBackground {
        deleteTemporaryFolderFiles(applicationContext)
    }
}
