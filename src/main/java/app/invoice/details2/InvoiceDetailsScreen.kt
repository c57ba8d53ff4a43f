/*
 * Renders the invoice details screen: a summary card, a mark-as-paid row, an action bar and a
 * preview of the invoice PDF's first page. InvoiceDetailsScreen collects the view model's UI state
 * and reloads when the back stack entry's "should_refresh" value emits. It then hands that state
 * down to InvoiceDetailsScreenContent, which composes each section. Download and share taps go
 * through handleDownloadOrShare. That function checks storage permission and uses the top-level
 * pdfLocationShown and pdfLocationInvoice values to copy each invoice's PDF once. It then starts
 * view or send intents through an activity result launcher. The preview renders one bitmap, caches
 * it, and writes any render error back into the view model's state.
 */
package app.invoice.details2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.invoicegenerator.R
import components.ActionDivider
import components.AppSnackbar
import components.AppTopBar
import components.BodyText
import components.ClickableCard
import components.ConfirmationDialog
import components.IconImage
import components.LabelText
import components.TitleText
import app.invoice.ui2.VerticalSpacer
import files.copyFile
import app.files.getPdfPath as createDocumentPath
import app.files.getFileUri as getUriForFile
import files.pdfFileName
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.invoice.InvoiceDetails
import screens.BaseScreen
import theme.cardBackground
import theme.markAsPaidBackground
import app.ui.theme.paidStatusColor
import app.ui.theme.unpaidStatusColor
import app.settings.ui.StoragePermissionRequester
import utils.TrackScreen
import utils.rememberPermissionLauncher
import app.settings.ui.renderFirstPage as renderPdfPage
import app.settings.ui.AppticsHelper.logAnalyticsEvent as trackEvent

/**
 * Icon stacked over a single-line label. clickable is placed before padding, so the touch area
 * includes the 12dp top and bottom padding and the whole weighted cell responds to taps.
 */
@Composable
fun ActionButton(
    modifier: Modifier, optionText: String, iconRes: Int, onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .clickable { onClick() }
            .padding(
                top = dimensionResource(R.dimen.padding_12dp),
                bottom = dimensionResource(R.dimen.padding_12dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconImage(
            iconRes = iconRes
        )
        VerticalSpacer(dimensionResource(R.dimen.padding_2dp))
        BodyText(
            text = optionText,
            color = MaterialTheme.colorScheme.onSecondary,
            fontSize = dimensionResource(R.dimen.extra_small_text_size).value.sp,
            maxLines = 1
        )
    }
}

/**
 * Bottom action bar with Edit, Download, Share and a More/Delete button. Local state flags link
 * the bar to the permission requester, the dropdown menu and the delete confirmation dialog
 * composed below it.
 */
@Composable
fun InvoiceDetailsActionsCard(
    viewModel: InvoiceDetailsViewModel,
    uiState: InvoiceDetailsUiState,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavHostController
) {
    // Starts as true, so on API 30 and above the first download skips the prompt. Once a download
    // sets it false, every later tap asks again until the requester reports a grant.
    val isPermissionGranted = remember { mutableStateOf(true) }
    val showPermissionRequest = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Only starts the viewer and chooser intents built in handleDownloadOrShare; the result
    // callback is empty because nothing is read back.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { }
    // Controls whether the overflow dropdown is composed and expanded.
    val clickHandler = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.Bottom) {
        Card(
            modifier = Modifier.navigationBarsPadding(),
            shape = MaterialTheme.shapes.large,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
            elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.padding_0dp)),
            border = BorderStroke(dimensionResource(R.dimen.padding_1dp), MaterialTheme.colorScheme.surface)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Edit
                if (!viewModel.repository.isSignedIn() ||
                    viewModel.uiState.value.invoiceDetails?.status == "draft" ||
                    viewModel.uiState.value.invoiceDetails?.status == "approved"
                ) {
                    // EditInvoiceAction returns a handler, which is invoked here at once on tap.
                    ActionButton(Modifier.weight(1f), stringResource(R.string.edit_label), R.drawable.ic_edit_new) {
                        EditInvoiceAction(uiState, navController)()
                    }
                }
                ActionDivider(Color.Transparent, dimensionResource(R.dimen.padding_13dp))
                // Download
                ActionButton(
                    Modifier.weight(1f),
                    stringResource(R.string.download),
                    R.drawable.ic_download_new
                ) {
                    // The launcher argument is an empty lambda. The view intent goes through
                    // settingsLauncher, which starts it with the result launcher above.
                    handleDownloadOrShare(
                        isDownload = true,
                        uiState = uiState,
                        context = context,
                        showPermissionRequest = showPermissionRequest,
                        isPermissionGranted = isPermissionGranted,
                        launcher = { },
                        settingsLauncher = { launcher.launch(it) },
                    )
                }
                ActionDivider(Color.Transparent, dimensionResource(R.dimen.padding_13dp))
                // Share
                ActionButton(Modifier.weight(1f), stringResource(R.string.share), R.drawable.ic_share_new) {
                    handleDownloadOrShare(
                        isDownload = false,
                        uiState = uiState,
                        context = context,
                        showPermissionRequest = showPermissionRequest,
                        isPermissionGranted = isPermissionGranted,
                        launcher = { },
                        settingsLauncher = { launcher.launch(it) }
                    )
                }
                ActionDivider(Color.Transparent, dimensionResource(R.dimen.padding_13dp))
                // Paid invoices always show "More". Unpaid invoices show "Delete" only when the
                // view model reports them editable. The icon and the click branch below use the
                // same test, so the label, icon and action stay in step.
                val text =
                    if (uiState.invoiceDetails?.status == "paid") stringResource(R.string.more)
                    else (if (viewModel.isEditable()) stringResource(R.string.delete) else stringResource(
                        R.string.more
                    ))
                // More/Delete
                ActionButton(
                    Modifier.weight(1f),
                    text,
                    if (uiState.invoiceDetails?.status != "paid" && viewModel.isEditable()) R.drawable.ic_delete_new else R.drawable.ic_more_new
                ) {
                    // For an unpaid, editable invoice the tap goes straight to the delete
                    // confirmation. In every other case it opens the dropdown.
                    if (uiState.invoiceDetails?.status != "paid" && viewModel.isEditable()) {
                        showDeleteDialog.value = true
                    } else {
                        clickHandler.value = true
                    }
                }
            }
        }
        // The dropdown is composed only while the flag is set, and dismissing it clears the flag.
        if (clickHandler.value) {
            Box(modifier = Modifier.fillMaxWidth()) {
                DropdownMenu(
                    expanded = clickHandler.value,
                    onDismissRequest = { clickHandler.value = false },
                    modifier = Modifier.background(MaterialTheme.colorScheme.primary),
                    properties = PopupProperties(focusable = false)
                ) {
                    // "Mark as unpaid" is always listed. "Delete" is added only for editable
                    // invoices, which are then reached through this menu when the invoice is paid.
                    val options = arrayListOf(
                        MenuOption(stringResource(R.string.mark_as_unpaid)) { viewModel.markAsUnpaid() }
                    )
                    if (viewModel.isEditable()) {
                        options.add(MenuOption(stringResource(R.string.delete)) { showDeleteDialog.value = true })
                    }
                    for (option in options) {
                        DropdownMenuItem(
                            text = { Text(text = option.title) },
                            onClick = { option.onClick() }
                        )
                    }
                }
            }
        }
    }
    // The requester is shown while showPermissionRequest is true. A grant sets isPermissionGranted
    // back to true, so the next download tap passes the check. A denial shows the snackbar whose
    // action opens the app's settings page.
    StoragePermissionRequester.requestStoragePermission(context, showPermissionRequest) { isGranted ->
        if (isGranted) {
            isPermissionGranted.value = true
        } else {
            scope.launch {
                showPermissionSnackbar(snackbarHostState, context)
            }
        }
    }
    // Bound to showDeleteDialog. Confirming calls deleteInvoice on the view model.
    ConfirmationDialog(
        message = stringResource(R.string.common_delete_message, stringResource(R.string.common_Invoice)),
        title = stringResource(R.string.invoice_delete_title),
        confirmText = stringResource(R.string.delete),
        onConfirm = { viewModel.deleteInvoice() },
        onDismiss = { },
        showDialog = showDeleteDialog
    )
}

/**
 * Stacks the snackbar host over the scrolling content, so permission snackbars appear at the
 * bottom of the screen above everything else.
 */
@Composable
fun InvoiceDetailsScreenContent(
    viewModel: InvoiceDetailsViewModel,
    uiState: InvoiceDetailsUiState,
    navController: NavHostController
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Until details load, the title falls back to a generic invoice string resource.
            val title = uiState.invoiceDetails?.invoiceNumber ?: stringResource(R.string.common_Invoice)
            // PopBackOnUpdate builds the back handler. The system back in InvoiceDetailsScreen
            // uses the same builder, so the toolbar and system back behave alike.
            AppTopBar(title = title, onBackClick = PopBackOnUpdate(uiState, navController))
            val baseState = uiState.baseState
            // BaseScreen owns the loading, refresh and error presentation. Dismissing an error
            // leaves the screen, and retry has no action.
            BaseScreen(
                isLoading = baseState.isLoading,
                isRefreshing = baseState.isRefreshing,
                error = baseState.error,
                navController = navController,
                message = baseState.message,
                showBackButton = false,
                onRetry = { },
                onDialogShown = viewModel::dialogIsShown,
                onErrorDismiss = { navController.popBackStack() }
            ) {
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .windowInsetsPadding(NavigationBarDefaults.windowInsets)
                ) {
                    VerticalSpacer()
                    Card(
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_25dp)),
                        shape = MaterialTheme.shapes.large.copy(all = CornerSize(dimensionResource(R.dimen.padding_20dp))),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.cardBackground),
                        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.padding_0dp))
                    ) {
                        InvoiceSummaryCard(uiState.invoiceDetails)
                        // Also shown when details are still null, because null is not equal to
                        // "paid".
                        if (uiState.invoiceDetails?.status != "paid") {
                            MarkAsPaidSection(viewModel)
                        }
                        InvoiceDetailsActionsCard(viewModel, uiState, scope, snackbarHostState, navController)
                    }
                    PdfPreviewSection(uiState, viewModel)
                }
            }
        }
        // The snackbar action sends the user to this app's system details page, built from its
        // package name, so storage permission can be granted by hand.
        val permissionLauncher = rememberPermissionLauncher(context, scope, snackbarHostState)
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) { snackBarData ->
            AppSnackbar(snackBarData) {
                permissionLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
        }
    }
}

/**
 * Missing details render as empty strings. The status badge is aligned to the end of the same Box,
 * so it sits over the right side of the text column.
 */
@Composable
fun InvoiceSummaryCard(invoice: InvoiceDetails?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
    ) {
        Column(modifier = Modifier.wrapContentSize()) {
            BodyText(
                text = invoice?.customerName ?: "",
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = dimensionResource(R.dimen.medium_text_size).value.sp
            )
            VerticalSpacer(dimensionResource(R.dimen.padding_2dp))
            TitleText(
                text = invoice?.total ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start,
                fontSize = dimensionResource(R.dimen.text_size_21sp).value.sp
            )
            VerticalSpacer(dimensionResource(R.dimen.padding_2dp))
            BodyText(
                text = invoice?.invoiceDate ?: "",
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = dimensionResource(R.dimen.medium_text_size).value.sp
            )
        }
        VerticalSpacer(dimensionResource(R.dimen.padding_5dp))
        // Both the colour test and the label test treat a null status as unpaid.
        val isPaid = invoice?.status == "paid"
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clip(MaterialTheme.shapes.large)
                .background(
                    if (isPaid) MaterialTheme.colorScheme.paidStatusColor
                    else MaterialTheme.colorScheme.unpaidStatusColor
                ),
            contentAlignment = Alignment.Center
        ) {
            val text =
                if (invoice?.status.equals("paid")) stringResource(R.string.invoice_status_paid)
                else stringResource(R.string.invoice_status_unpaid)
            LabelText(
                text = text,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_15dp),
                    vertical = dimensionResource(R.dimen.padding_4dp)
                ),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.primary,
                fontSize = dimensionResource(R.dimen.small_11sp).value.sp
            )
        }
    }
}

// Set once the PDF has been copied to the documents folder, so later downloads only open it.
var pdfLocationShown: Boolean = false

// Invoice number whose PDF was last copied to the documents folder.
private var pdfLocationInvoice: String? = null

/**
 * Entry point for the screen. It collects UI state with the lifecycle and wires the refresh signal
 * that other screens leave in this entry's saved state.
 */
@Composable
fun InvoiceDetailsScreen(
    viewModel: InvoiceDetailsViewModel,
    navController: NavHostController
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
    TrackScreen("invoice_details_i_lite")
    // The key is read from the current back stack entry, so a screen that returns here can set it
    // on this entry's handle to ask for a reload.
    val shouldRefresh = savedStateHandle?.getLiveData<Boolean>("should_refresh")
    val lifecycleOwner = LocalLifecycleOwner.current
    if (shouldRefresh != null) {
        // Keyed on the LiveData and the lifecycle owner, so the observer is removed and re-added
        // only when either changes, never stacked on recomposition.
        DisposableEffect(shouldRefresh, lifecycleOwner) {
            // The observer ignores the value, so any emission, true or false, reloads the details.
            // LiveData also delivers an already set value to a new observer, which triggers a
            // reload on registration.
            val observer = Observer<Boolean> { viewModel.loadInvoiceDetails(true) }
            shouldRefresh.observe(lifecycleOwner, observer)
            onDispose { shouldRefresh.removeObserver(observer) }
        }
    }
    InvoiceDetailsScreenContent(
        viewModel = viewModel,
        uiState = uiState,
        navController = navController
    )
    // Routes system back through the same handler as the toolbar back arrow.
    BackHandler {
        PopBackOnUpdate(uiState, navController)()
    }
}

/**
 * Plain function called from click handlers. It receives the caller's permission state holders and
 * the two launch callbacks rather than reading composition locals.
 */
fun handleDownloadOrShare(
    isDownload: Boolean,
    uiState: InvoiceDetailsUiState,
    context: Context,
    showPermissionRequest: MutableState<Boolean>,
    isPermissionGranted: MutableState<Boolean>,
    launcher: (String) -> Unit,
    settingsLauncher: (Intent) -> Unit
) {
    if (isDownload) {
        // Both branches need invoiceUri to be present. The file that is actually copied, shown and
        // opened is invoicePath.
        val pdfPath = uiState.invoiceUri
        val pdfName = uiState.invoicePath
        if (pdfPath != null) {
            val permissionNotGranted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Checks API 29 and below, where WRITE_EXTERNAL_STORAGE is checked at runtime. A check
            // result of 0 is PERMISSION_GRANTED.
            val isApiBelow30 = Build.VERSION.SDK_INT <= 29
            // && binds before ||. On API 28 with the permission denied, the prompt is shown. On
            // API 33 with the flag true, execution continues. After any prompt the flag is false,
            // so later taps prompt again until a grant is reported.
            if (isApiBelow30 && permissionNotGranted != 0 || !isPermissionGranted.value) {
                showPermissionRequest.value = true
                isPermissionGranted.value = false
                return
            }
            // The flag is process-wide and tied to the last copied invoice. The first download of
            // each invoice copies a file to the documents folder; repeat downloads of it just open
            // the file.
            if (!pdfLocationShown || pdfLocationInvoice != uiState.invoiceDetails?.invoiceNumber) {
                val docPath =
                    createDocumentPath(
                        context,
                        pdfFileName(uiState.invoiceDetails?.invoiceNumber)
                    )
                // Copies the local invoicePath file to a documents path named by pdfFileName for
                // this invoice number.
                copyFile(pdfName, docPath)
                launcher(docPath)
                pdfLocationShown = true
                pdfLocationInvoice = uiState.invoiceDetails?.invoiceNumber
            }
            // Runs on every download, copy or not. The toast appends the local invoicePath to the
            // formatted message, and the view intent opens that same file.
            if (pdfName != null) {
                val message = context.getString(
                    R.string.zohoinvoice_android_common_pdf_location_info,
                    " "
                )
                Toast.makeText(context, message + pdfName, Toast.LENGTH_SHORT).show()
                // The helper turns the local file into a URI. FLAG_GRANT_READ_URI_PERMISSION lets
                // the receiving PDF app read it.
                val path = getUriForFile(File(pdfName), context).toString()
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.parse(path), "application/pdf")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                settingsLauncher(
                    intent
                )
                // Logged only after the view intent has been handed to the launcher.
                trackEvent(
                    "download",
                    "invoice_details_i_lite",
                    null
                )
            }
        }
    } else {
        val pdfPath = uiState.invoiceUri
        val pdfName = uiState.invoicePath
        // Share needs both the URI and the local path. ACTION_SEND carries the file as
        // EXTRA_STREAM with a read grant and is wrapped in a chooser, so the user picks the target
        // app each time.
        if (pdfPath != null && pdfName != null) {
            val path = getUriForFile(File(pdfName), context).toString()
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(shareIntent, "Share Invoice")
            settingsLauncher(chooser)
            trackEvent(
                "share",
                "invoice_details_i_lite",
                null
            )
        }
    }
}

/**
 * Row with a prompt label and a button that calls markAsPaid directly on tap, with no
 * confirmation. The caller composes it only for invoices not marked "paid".
 */
@Composable
fun MarkAsPaidSection(viewModel: InvoiceDetailsViewModel) {
    val verticalPadding = dimensionResource(R.dimen.padding_15dp)
    val horizontalPadding = dimensionResource(R.dimen.common_layout_padding)
    Row(
        modifier = Modifier
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes 60% of the row width. The inner Row fills what remains and pushes the
        // button to the end.
        LabelText(
            text = stringResource(R.string.mark_this_invoice_as_paid),
            modifier = Modifier.fillMaxWidth(0.6f),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = dimensionResource(R.dimen.extra_small_text_size).value.sp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(R.dimen.padding_5dp)),
            horizontalArrangement = Arrangement.End
        ) {
            Box(
                modifier = Modifier
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.markAsPaidBackground)
                    .clickable { viewModel.markAsPaid() },
                contentAlignment = Alignment.Center
            ) {
                LabelText(
                    text = stringResource(R.string.mark_as_paid),
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_15dp),
                        vertical = dimensionResource(R.dimen.padding_7dp)
                    ),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = dimensionResource(R.dimen.small_text_size).value.sp,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Extension on ColumnScope so it can give the preview card a weight in the parent column. It
 * renders the first PDF page once and passes the result or an error to PagePreview.
 */
@Composable
fun ColumnScope.PdfPreviewSection(uiState: InvoiceDetailsUiState, viewModel: InvoiceDetailsViewModel) {
    // The remembered bitmap caches the render. After the first success, later recompositions skip
    // rendering, even if invoicePath changes while this composable stays in place.
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    val context = LocalContext.current

    // Renders the first page once the PDF is available and no longer loading.
    try {
        val invoicePath = uiState.invoicePath
        // Rendering happens in composition, and only after loading has finished and a local path
        // exists. While loading or with no path, the bitmap stays null.
        if (!uiState.isPdfLoading && invoicePath != null) {
            if (bitmapState.value == null) {
                bitmapState.value = renderPdfPage(invoicePath)
                // Clears any error left from an earlier failed attempt once a page renders.
                viewModel._uiState.update { it.copy(pdfErrorMessage = null) }
            }
        }
    } catch (e: Exception) {
        // A render failure stores a localized error string in the view model state, which
        // PagePreview shows. The exception goes to the crash reporter only when crash reporting is
        // enabled.
        val message = context.getString(R.string.image_process_error)
        viewModel._uiState.update { it.copy(pdfErrorMessage = message) }
        if (AppDelegate.instance.isCrashReportingEnabled) {
            AppticsNonFatals.record(e)
        }
    }

    // With no bitmap, weight(1f) gives the card the remaining column height for the spinner or
    // error text. Once a bitmap exists, the card wraps the image.
    val height = if (bitmapState.value == null) Modifier.weight(1f) else Modifier
    PagePreview(
        modifier = height,
        name = uiState.invoiceUri,
        description = uiState.pdfErrorMessage,
        bitmap = bitmapState.value,
        isLoading = uiState.isPdfLoading,
    )
}

/**
 * Preview card. A tap opens the PDF externally only when a bitmap and a URI are both present. The
 * body shows the image, or a spinner while loading, or the error text, and otherwise stays empty.
 */
@Composable
fun PagePreview(
    modifier: Modifier,
    name: String?,
    description: String?,
    bitmap: Bitmap?,
    isLoading: Boolean
) {
    val localContext = LocalContext.current
    // Used only to start the external viewer; the result is ignored.
    val settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { }
    ClickableCard(
        modifier = modifier
            .fillMaxSize()
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.padding_30dp))
            .border(
                dimensionResource(R.dimen.common_border_width),
                MaterialTheme.colorScheme.surface,
                MaterialTheme.shapes.large.copy(all = CornerSize(dimensionResource(R.dimen.padding_15dp)))
            ),
        onClick = {
            if (bitmap != null && name != null) {
                // name holds invoiceUri, parsed here as the PDF's content URI, with a read grant
                // so the viewer can open it.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.parse(name), "application/pdf")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // Launches only if some activity resolves the intent, so a device with no PDF
                // viewer gets no crash and no feedback.
                if (intent.resolveActivity(localContext.packageManager) != null) {
                    settingsLauncher.launch(intent)
                }
            }
        },
        color = MaterialTheme.colorScheme.primary,
        shape = MaterialTheme.shapes.large.copy(all = CornerSize(dimensionResource(R.dimen.padding_15dp))),
        enabled = true,
        border = BorderStroke(dimensionResource(R.dimen.common_border_width), MaterialTheme.colorScheme.surface)
    ) {
        // The bitmap takes priority over the loading flag, so an image already rendered stays
        // visible during a later reload.
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = name,
            )
        } else if (isLoading) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
        } else if (description != null) {
            Text(text = description)
        }
    }
}
