/*
 * Builds the invoice-creation screen in Compose on top of a shared TransactionViewModel. The view
 * model's transaction state drives every section: client, dates, number and currency, items,
 * totals, notes and terms, and business details. Edits go back through view-model calls or
 * TransactionEvent values, and taps on summary cards navigate to the editing routes.
 * TransactionScaffold wires up the keyboard listener, back handling, error snackbars and the
 * bottom generate button, and calls observeLifecycleEvents. That call runs showStartupDialogs,
 * which picks at most one startup prompt per pass, gated by the top-level isPromptEnabled flag.
 */
package app.transaction

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import app.invoice.events.TransactionEvent
import app.invoice.ui2.InvoiceRoutes as Screen
import app.prefs.getAppPreferences
import app.prefs.getDateFormFormat
import app.prefs.getDeviceTypeCat
import app.prefs.isExistingAppUser
import app.prefs.isTabletPromptShown
import app.settings.ui.AppticsHelper as AppticsEvents
import app.settings.ui.KeyboardVisibilityListener
import app.settings.ui.TrackScreenContent
import app.settings.ui.getCurrencyDisplayText
import app.settings.ui.isNotBlankString
import app.tablet.TabletLayoutDialog
import app.ui.base.BaseActivity
import app.ui.components.AppAlertDialog
import app.ui.components.AppIconButton
import app.ui.components.AppImage
import app.ui.components.AppMainButton
import app.ui.components.AppSnackBar
import app.ui.components.AppSnackBarHost
import app.ui.components.AppTextField
import app.ui.components.BusinessSummaryCard
import app.ui.components.DateField
import app.ui.components.ExistingUserAlertDialog
import app.ui.components.HeaderSubTitleText
import app.ui.components.HeaderTitleText
import app.ui.components.InputFormTextField
import app.ui.components.ListWithTextButtonTitle
import app.invoice.ui2.showAnalyticsConsentDialog as PermissionConsentDialog
import app.ui.components.SectionCard
import app.ui.components.SelectionField
import app.invoice.ui2.showTransactionNumberDialog as ShowErrorOrSuccessIcon
import app.ui.components.SubTitleText
import app.ui.components.SwitchAppSource
import app.ui.components.TransactionDetailSummaryCard
import app.ui.components.VerticalSpace
import com.zoho.AppDelegate
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.launch
import ui.transaction.TransactionViewModel

/**
 * Process-wide switch read by observeLifecycleEvents; nothing in this file writes it, so while it
 * stays true the startup dialogs are evaluated on every composition of the scaffold.
 */
var isPromptEnabled = true

/**
 * Shows the tax-registration prompt only when getDeviceTypeCat returns 0 and a country code is
 * stored. Each of the three handled codes has its own texts and its own "shown" preference key.
 * Any other code leaves the flag false and the texts empty.
 */
@Composable
fun showTaxRegistrationPrompt() {
    val context = LocalContext.current
    val sharedPrefs = context.getAppPreferences()
    val countryCode = sharedPrefs.getString("country_code", "") as String
    val deviceType = context.getDeviceTypeCat()

    if (deviceType == 0 && countryCode.isNotBlankString()) {
        // These states are overwritten during every composition from resources and preferences, so
        // they mirror the current preference values rather than holding user input.
        val showTaxRegistrationAlert = remember { mutableStateOf(false) }
        val taxRegistrationIntroText = remember { mutableStateOf("") }
        val taxRegistrationQuestionText = remember { mutableStateOf("") }
        val taxRegistrationPositiveText = remember { mutableStateOf("") }

        when (countryCode) {
            "SA" -> {
                taxRegistrationIntroText.value = stringResource(R.string.vat_register_sa_intro_text)
                taxRegistrationQuestionText.value = stringResource(R.string.vat_register_question_text)
                taxRegistrationPositiveText.value = stringResource(R.string.vat_register_positive_message)
                // Recomputed from preferences on each pass, so the alert stays hidden from the
                // moment the matching "_shown" key reads true.
                showTaxRegistrationAlert.value =
                    !sharedPrefs.getBoolean("is_sa_edition_dialog_shown", false)
            }

            "IN" -> {
                taxRegistrationIntroText.value = stringResource(R.string.gst_register_india_intro_text)
                taxRegistrationQuestionText.value = stringResource(R.string.gst_register_question_text)
                taxRegistrationPositiveText.value = stringResource(R.string.gst_register_positive_message)
                showTaxRegistrationAlert.value =
                    !sharedPrefs.getBoolean("is_indian_edition_dialog_shown", false)
            }

            "AE" -> {
                taxRegistrationIntroText.value = stringResource(R.string.vat_register_uae_intro_text)
                taxRegistrationQuestionText.value = stringResource(R.string.vat_register_question_text)
                taxRegistrationPositiveText.value = stringResource(R.string.vat_register_positive_message)
                showTaxRegistrationAlert.value =
                    !sharedPrefs.getBoolean("is_ae_edition_dialog_shown", false)
            }
        }

        // Receives the MutableState itself rather than its value, so the dialog can hide itself by
        // writing false.
        SwitchAppSource(
            showDialog = showTaxRegistrationAlert,
            countryCode = countryCode,
            taxRegistrationIntroText = taxRegistrationIntroText.value,
            taxRegistrationQuestionText = taxRegistrationQuestionText.value,
            taxRegistrationPositiveText = taxRegistrationPositiveText.value
        )
    }
}


/**
 * Hosts the whole creation screen. On first composition for a context it loads default contact
 * details and the next invoice number. It then lays out a scrolling column under a Scaffold whose
 * bottom bar is GenerateButton. Errors flagged in the transaction state are turned into snackbars
 * here.
 */
@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("ContextCastToActivity")
@Composable
fun TransactionScaffold(navController: NavHostController, sharedViewModel: TransactionViewModel) {
    val context = LocalContext.current
    // Unwraps the context until the hosting activity is found
    val activity: BaseActivity? = run {
        var current = context
        while (current is ContextWrapper) {
            if (current is BaseActivity) return@run current
            current = current.baseContext
        }
        current as? BaseActivity
    }
    // Scope tied to this composable, used to show the update snackbar from a non-suspending
    // callback.
    val coroutineScope = rememberCoroutineScope()

    val transactionState = sharedViewModel.getTransactionState()
    val snackBarHostState = remember { SnackbarHostState() }
    // Local copies of the last error, so the snackbar keeps showing after the view model's flag
    // has been cleared.
    val showError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val errorActionLabel = remember { mutableStateOf("") }

    // Keyed on the context, so both loads rerun only when the hosting context changes, not on
    // recomposition.
    LaunchedEffect(context) {
        sharedViewModel.fetchDefaultContactDetails()
        sharedViewModel.updateInvoiceNumber()
    }

    // Replaces a global callback on every recomposition, so the most recent composition's snackbar
    // host is the one that receives the install message.
    AppticsInAppUpdates.onFlexibleUpdateDownloaded = {
        coroutineScope.launch {
            snackBarHostState.showSnackbar(
                context.getString(R.string.dsk_in_app_update_install_success)
            )
        }
    }

    // Must be composed on every pass; it decides whether the startup prompts appear.
    observeLifecycleEvents(navController = navController)

    TrackScreenContent("transaction_creation")

    val isKeyboardOpen = remember { mutableStateOf(false) }

    // Hard cast; this screen assumes it is hosted directly by a BaseActivity.
    val currentActivity = context as BaseActivity
    val contentView = currentActivity.findViewById<View>(android.R.id.content)
    // Listener is added once per content view and removed in onDispose, so leaving the screen does
    // not leave a stale layout listener holding isKeyboardOpen.
    DisposableEffect(contentView) {
        val keyboardListener = KeyboardVisibilityListener(contentView, isKeyboardOpen)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        onDispose {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        }
    }

    Scaffold(
        bottomBar = { GenerateButton(sharedViewModel) },
        snackbarHost = { AppSnackBarHost(snackBarHostState) }
    ) { innerPadding ->
        val scrollState = rememberScrollState()
        val isImeVisible = WindowInsets.isImeVisible
        // While the keyboard is shown the bottom padding is applied before scrolling
        val scrollModifier = if (isImeVisible) {
            Modifier
                .padding(bottom = innerPadding.calculateBottomPadding())
                .verticalScroll(scrollState)
        } else {
            Modifier
                .verticalScroll(scrollState)
                .padding(bottom = innerPadding.calculateBottomPadding())
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary, RectangleShape)
                .then(scrollModifier)
        ) {
            val layoutDirection = LocalLayoutDirection.current
            // The header takes the top inset and the side insets but no bottom inset. The body
            // below takes only the side insets, because the header has already consumed the top.
            val headerPadding = PaddingValues(
                start = innerPadding.calculateStartPadding(layoutDirection),
                top = innerPadding.calculateTopPadding(),
                end = innerPadding.calculateEndPadding(layoutDirection)
            )
            TransactionHeader(headerPadding, navController, sharedViewModel.isEditMode())

            Column(
                modifier = Modifier
                    .padding(
                        PaddingValues(
                            start = innerPadding.calculateStartPadding(layoutDirection),
                            end = innerPadding.calculateEndPadding(layoutDirection)
                        )
                    )
                    .padding(dimensionResource(R.dimen.common_layout_padding))
            ) {
                TransactionContent(
                    navController = navController,
                    sharedViewModel = sharedViewModel,
                    snackBarHostState = snackBarHostState,
                    scrollState = scrollState
                )
            }

            // Extra space at the bottom is dropped while the keyboard is open, so the last field
            // can sit closer to the keyboard.
            if (!isKeyboardOpen.value) {
                VerticalSpace(dimensionResource(R.dimen.padding_30dp))
            }
        }

        val showLeaveDialog = remember { mutableStateOf(false) }

        // Intercepts system back on this screen; instead of popping the nav stack it asks whether
        // to leave, and "leave" finishes the whole activity.
        BackHandler {
            showLeaveDialog.value = true
        }

        AppAlertDialog(
            titleText = stringResource(R.string.closing_app_confirmation),
            primaryButtonLabel = stringResource(R.string.leave),
            secondaryButtonLabel = stringResource(R.string.stay),
            onPrimaryButtonClick = { (context as? Activity)?.finish() },
            showAlert = showLeaveDialog,
        )

        val errorRes = transactionState.errorMessageRes
        // Runs during composition. It copies the error into local state, then resets
        // showErrorMessage so the same error is copied and logged only once. It also sends an
        // "error" analytics event carrying the resolved message text.
        if (transactionState.showErrorMessage.value && errorRes != null) {
            showError.value = true
            errorMessage.value = stringResource(id = errorRes)
            errorActionLabel.value = transactionState.errorType ?: ""
            transactionState.showErrorMessage.value = false
            val attributes = HashMap<String, String>()
            attributes["Error_Message"] = errorMessage.value
            AppticsEvents.logAnalyticsEvent(
                "error",
                "transaction_creation",
                attributes
            )
        }

        // A "customer" or "item" error type adds an action that opens the client or item creation
        // route. An empty type shows a plain snackbar. Any other non-blank type matches neither
        // branch, so no snackbar is composed for it.
        if (showError.value && !errorActionLabel.value.isBlank()) {
            if (errorActionLabel.value == "customer") {
                AppSnackBar(
                    errorMessage.value,
                    showError,
                    stringResource(R.string.add_client_details),
                    false,
                    { navController.navigate(Screen.ClientCreationScreen.route) }
                )
            } else if (errorActionLabel.value == "item") {
                AppSnackBar(
                    errorMessage.value,
                    showError,
                    stringResource(R.string.add_item),
                    false,
                    { navController.navigate(Screen.ItemCreationScreen.route) }
                )
            }
        } else {
            AppSnackBar(errorMessage.value, showError)
        }
    }
}

/**
 * Header band with a cropped background image sized to the text column. The settings button is
 * overlaid at the top end. Edit mode is forwarded as isReadOnly, which picks the preview-settings
 * route.
 */
@Composable
fun TransactionHeader(
    paddingValues: PaddingValues,
    navController: NavHostController,
    isEditMode: Boolean
) {
    Box(
        modifier = Modifier.background(SolidColor(MaterialTheme.colorScheme.onBackground)),
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize lets the image follow the Box's size, which is set by the text column,
        // instead of driving the header height itself.
        AppImage(
            modifier = Modifier.matchParentSize(),
            image = R.drawable.invoice_details_bg,
            contentScale = ContentScale.Crop
        )

        SettingsAction(
            modifier = Modifier.padding(paddingValues),
            navController = navController,
            isReadOnly = isEditMode
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(
                    top = dimensionResource(R.dimen.common_layout_padding),
                    bottom = dimensionResource(R.dimen.common_layout_padding)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderTitleText(
                text = stringResource(R.string.transaction_creation_header),
                fontSize = dimensionResource(R.dimen.text_size_22sp).value.sp
            )

            HeaderSubTitleText(
                text = stringResource(R.string.transaction_creation_header_subtitle1),
                fontSize = dimensionResource(R.dimen.small_text_size).value.sp
            )

            HeaderSubTitleText(
                text = stringResource(R.string.transaction_creation_header_subtitle2),
                fontSize = dimensionResource(R.dimen.small_text_size).value.sp
            )
        }
    }
}

/**
 * Stacks the form sections in a fixed order, separated by VerticalSpace. The totals and business
 * sections are conditional.
 */
@Composable
fun TransactionContent(
    navController: NavHostController,
    sharedViewModel: TransactionViewModel,
    snackBarHostState: SnackbarHostState,
    scrollState: ScrollState
) {
    val cxt = LocalContext.current
    ClientDetailsSection(navController, sharedViewModel)
    VerticalSpace()
    DatesSection(sharedViewModel)
    VerticalSpace()
    NumberAndCurrencySection(navController, sharedViewModel)
    VerticalSpace()
    ItemsSection(navController, sharedViewModel, snackBarHostState, scrollState)
    VerticalSpace()
    // The totals stand under the items once the invoice is loaded. The rows are read first, so
    // that the first item added brings the totals in.
    if (sharedViewModel.getTransactionState().items.isNotEmpty() && sharedViewModel.hasTransactionDetails()) {
        TotalsSection(sharedViewModel.transactionDetails, sharedViewModel, navController)
        VerticalSpace()
    }
    NotesAndTermsSection(sharedViewModel)
    // Read on every composition from the "shared_preferences" file. Once
    // "is_business_details_moved_to_settings" is true, the business section is no longer composed
    // here.
    val spotlightPref =
        cxt.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
    val isBusinessDetailsMovedToSettings =
        spotlightPref.getBoolean("is_business_details_moved_to_settings", false)
    if (!isBusinessDetailsMovedToSettings) {
        VerticalSpace()
        BusinessDetailsSection(navController, sharedViewModel)
    }
}


/**
 * Shows a tappable summary once client details are filled, otherwise an add button. Both open the
 * client creation route.
 */
@Composable
fun ClientDetailsSection(
    navController: NavHostController,
    sharedViewModel: TransactionViewModel
) {
    val customerDetailsState = sharedViewModel.getTransactionState().clientDetails.value

    SubTitleText(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding)),
        subTitle = stringResource(R.string.client_label),
        isBoldText = true
    )

    val context = LocalContext.current

    if (customerDetailsState.isFilled.value) {
        SectionCard(
            onClick = { navController.navigate(Screen.ClientCreationScreen.route) },
            containerColor = MaterialTheme.colorScheme.onBackground,
            border = BorderStroke(dimensionResource(R.dimen.padding_0dp), Color.Transparent)
        ) {
            val title = customerDetailsState.name
            // Builds "line1, city, state, line2, zip" from the non-blank parts. Each part loses
            // one trailing comma and gets ", " appended. For example, "12 Main St," and "Pune"
            // with zip "411001" give "12 Main St, Pune, 411001".
            val address = StringBuilder()
            val clientDetails = sharedViewModel.getTransactionState().clientDetails.value
            val addressLine1 = clientDetails.addressLine1
            val addressLine2 = clientDetails.addressLine2
            val city = clientDetails.city
            val pincode = clientDetails.zipCode
            val state = clientDetails.state
            if (addressLine1.isNotBlankString()) {
                address.append("${addressLine1?.removeSuffix(",")}, ")
            }
            if (city.isNotBlankString()) {
                address.append("${city?.removeSuffix(",")}, ")
            }
            // The "choose state" placeholder text is treated like an empty state and left out.
            if (state.isNotBlankString() && state != context.getString(R.string.choose_state)) {
                address.append("${state?.removeSuffix(",")}, ")
            }
            if (addressLine2.isNotBlankString()) {
                address.append("${addressLine2?.removeSuffix(",")}, ")
            }
            if (pincode.isNotBlankString()) {
                // A zip with no other parts gets the zip label and ": " in front of it. After
                // other parts it is appended bare, because the preceding ", " already separates
                // it.
                if (address.trim().isEmpty()) {
                    address.append(context.getString(R.string.zip) + ": " + pincode)
                } else {
                    address.append("$pincode")
                }
            }

            // Without a zip the text ends in ", "; trim drops the space and the check drops the
            // comma. For example, "12 Main St, Pune, " becomes "12 Main St, Pune".
            val trimmedAddress = address.trim()
            val finalAddress = (if (trimmedAddress.endsWith(","))
                trimmedAddress.subSequence(0, trimmedAddress.length - 1)
            else trimmedAddress.subSequence(0, trimmedAddress.length)).toString()

            TransactionDetailSummaryCard(title, finalAddress)
        }
    } else {
        AppMainButton(
            label = stringResource(R.string.add_client_details),
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.ic_add_icon,
            containerColor = MaterialTheme.colorScheme.onBackground,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            onClick = {
                navController.navigate(Screen.ClientCreationScreen.route)
            },
        )
        // Logged on each composition of this branch while an existing user has no client details,
        // not just once.
        if (context.isExistingAppUser()) {
            AppticsEvents.logAnalyticsEvent(
                "existing_user_without_client_details",
                "client_details",
                null
            )
        }
    }
}

/**
 * Transaction date and due date side by side, both shown in the user's date-form format. The
 * due-date picker cannot go earlier than the transaction date, and the due date can be cleared.
 */
@Composable
fun DatesSection(
    sharedViewModel: TransactionViewModel
) {
    val context = LocalContext.current
    val transactionState = sharedViewModel.getTransactionState()

    val dateFormat = context.getDateFormFormat()

    Row {
        InputFormTextField(
            modifier = Modifier.fillMaxWidth(0.45f),
            label = stringResource(R.string.transaction_date_label),
            isMandatory = true
        ) {
            DateField(
                dateValue = transactionState.transactionDate,
                dateFormat = dateFormat,
                onDateSelected = { sharedViewModel.updateTransactionDate(it) }
            )
        }

        VerticalSpace()

        InputFormTextField(
            label = stringResource(R.string.due_date_label)
        ) {
            DateField(
                dateValue = transactionState.dueDate,
                dateFormat = dateFormat,
                onDateSelected = { sharedViewModel.updateDueDate(it) },
                isDueDate = true,
                minDate = transactionState.transactionDate,
                isClearable = true
            )
        }
    }
}



/**
 * Header row with a clear or delete action, the item list or an add button, and an optional item
 * header. While items exist it also listens for item-update events and scrolls to the position the
 * list reports.
 */
@Composable
fun ItemsSection(
    navController: NavHostController,
    sharedViewModel: TransactionViewModel,
    snackBarHostState: SnackbarHostState,
    scrollState: ScrollState
) {
    val transactionState = sharedViewModel.getTransactionState()
    val items = transactionState.items
    val context = LocalContext.current
    val isSelectionMode = transactionState.isSelectionMode

    // In selection mode the header action reads as a delete with the selected count, for example
    // "3". Otherwise it clears every item. Both use the error color, and the action is enabled
    // only when the list is non-empty.
    val listButtonTitle: Pair<String, Color> = if (isSelectionMode.value) {
        Pair(
            stringResource(R.string.delete_items, transactionState.selectedItemCount.value.toString()),
            MaterialTheme.colorScheme.error
        )
    } else {
        Pair(
            stringResource(R.string.clear_all_items),
            MaterialTheme.colorScheme.error
        )
    }

    ListWithTextButtonTitle(
        title = stringResource(R.string.items_label),
        isEditMode = true,
        isEnabled = items.isNotEmpty(),
        isSelectionMode = isSelectionMode.value,
        listButtonTitleText = listButtonTitle.first,
        listButtonTitleColor = listButtonTitle.second,
        onClickDeleteItems = {
            sharedViewModel.deleteSelectedItems()
        },
        onClickButton = {
            sharedViewModel.clearAllItems(transactionState, snackBarHostState)
        }
    )

    if (items.isNotEmpty()) {
        // Scroll target in pixels, shared with TransactionItemsList and read when an update event
        // arrives.
        val tabPosition = remember { mutableStateOf(0f) }

        val coroutineScope = rememberCoroutineScope()

        TransactionItemsList(
            navController,
            sharedViewModel,
            snackBarHostState,
            tabPosition,
            scrollState
        )

        val itemsLifecycleOwner = LocalLifecycleOwner.current
        // Observer exists only while items are shown and is removed on dispose. Each event scrolls
        // to the stored position, truncated to whole pixels (412.7 becomes 412), and then resets
        // isProcessingLiveData to false.
        DisposableEffect(itemsLifecycleOwner, scrollState) {
            val itemsObserver = Observer<Any?> {
                coroutineScope.launch {
                    scrollState.animateScrollTo(tabPosition.value.toInt())
                    sharedViewModel.isProcessingLiveData.value = false
                }
            }
            sharedViewModel.itemsUpdateEvent.observe(itemsLifecycleOwner, itemsObserver)
            onDispose {
                sharedViewModel.itemsUpdateEvent.removeObserver(itemsObserver)
            }
        }
    } else {
        AppMainButton(
            label = stringResource(R.string.add_item),
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.ic_add_icon,
            containerColor = MaterialTheme.colorScheme.onBackground,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            onClick = {
                navController.navigate(Screen.ItemCreationScreen.route)
                if (transactionState.selectedItem != null) {
                    sharedViewModel.setSelectedItemForUpdate(null)
                }
            },
        )
        // Same clearing when the list is already empty on composition, run once per context so a
        // leftover selection does not carry over.
        if (transactionState.selectedItem != null) {
            LaunchedEffect(context) {
                sharedViewModel.setSelectedItemForUpdate(null)
            }
        }
    }
    val deviceType = context.getDeviceTypeCat()
    if (transactionState.showItemHeader.value)
        // The first argument is true only when getDeviceTypeCat returns 3.
        ItemHeader(deviceType == 3, transactionState.itemTooltipState)

}

/**
 * Notes and terms fields. A null value is seeded once with the default text through the same
 * update event the field uses. A blank but non-null value is kept as it is.
 */
@Composable
fun NotesAndTermsSection(
    sharedViewModel: TransactionViewModel
) {
    val transactionState = sharedViewModel.getTransactionState()

    InputFormTextField(
        label = stringResource(R.string.notes)
    ) {
        // Sent during composition; after the view model stores the default, notes is no longer
        // null, so the event is not sent again.
        if (transactionState.notes == null) {
            sharedViewModel.onEvent(TransactionEvent.CustomerNotesUpdated(stringResource(R.string.default_notes)))
        }
        val notesError = transactionState.notesError
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            input = transactionState.notes,
            onTextFieldValueChange = { sharedViewModel.onEvent(TransactionEvent.CustomerNotesUpdated(it)) },
            defaultText = stringResource(R.string.default_notes),
            isError = notesError != null,
            errorMessage = notesError,
            showError = transactionState.showValidationErrors,
            minHeight = dimensionResource(R.dimen.padding_90dp)
        )
    }

    VerticalSpace()

    InputFormTextField(
        label = stringResource(R.string.terms_and_conditions)
    ) {
        if (transactionState.terms == null) {
            sharedViewModel.onEvent(TransactionEvent.TermsAndConditionsUpdated(stringResource(R.string.default_terms)))
        }
        val termsError = transactionState.termsError
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            input = transactionState.terms,
            onTextFieldValueChange = { sharedViewModel.onEvent(TransactionEvent.TermsAndConditionsUpdated(it)) },
            isError = termsError != null,
            errorMessage = termsError,
            showError = transactionState.showValidationErrors,
            minHeight = dimensionResource(R.dimen.padding_90dp)
        )
    }
}

/**
 * Bottom bar with the generate action. Bottom system-bar insets plus IME padding keep the button
 * above the navigation bar and the keyboard.
 */
@Composable
fun GenerateButton(
    sharedViewModel: TransactionViewModel
) {
    Box(
        modifier = Modifier
            .windowInsetsPadding(BottomAppBarDefaults.windowInsets.only(WindowInsetsSides.Bottom))
            .imePadding(),
        contentAlignment = Alignment.Center
    ) {
        AppMainButton(
            label = stringResource(R.string.generate_transaction_label),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.common_layout_inner_padding))
                .padding(
                    start = dimensionResource(R.dimen.common_layout_inner_padding),
                    end = dimensionResource(R.dimen.common_layout_inner_padding)
                )
                .fillMaxWidth(),
            containerColor = MaterialTheme.colorScheme.secondary,
            onClick = { sharedViewModel.generateTransaction() }
        )
    }
}

/**
 * Transaction number field and currency selector in one row. The number's settings icon raises a
 * local flag consumed by ShowErrorOrSuccessIcon, and the currency field opens the currency chooser
 * route.
 */
@Composable
fun NumberAndCurrencySection(
    navController: NavHostController,
    sharedViewModel: TransactionViewModel
) {
    val transactionState = sharedViewModel.getTransactionState()
    val showError = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Row {
        InputFormTextField(
            modifier = Modifier.fillMaxWidth(0.45f),
            label = stringResource(R.string.transaction_number_label),
            isMandatory = true
        ) {
            val numberError = transactionState.transactionNumberError
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                input = transactionState.transactionNumber,
                onTextFieldValueChange = { sharedViewModel.updateTransactionNumber(it) },
                trailingIcon = {
                    AppIconButton(
                        icon = R.drawable.ic_settings_icon,
                        onIconClick = { showError.value = true }
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                isError = numberError != null,
                errorMessage = numberError,
                showError = transactionState.showValidationErrors,
                minHeight = dimensionResource(R.dimen.edittext_height_45dp)
            )
        }

        VerticalSpace()

        InputFormTextField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.currency),
            isMandatory = true
        ) {
            SelectionField(
                isEnabled = true,
                text = getCurrencyDisplayText(context, transactionState.selectedCurrencyId),
                icon = R.drawable.ic_down_arrow_without_bg,
                onClick = {
                    navController.navigate(Screen.ChooseCurrencyScreen.route)
                }
            )
        }
    }
    ShowErrorOrSuccessIcon(showError, sharedViewModel)
}

/**
 * Summary card when business details are filled, otherwise an add button framed by a dashed
 * outline. Both open the business creation route.
 */
@Composable
fun BusinessDetailsSection(
    navController: NavHostController,
    sharedViewModel: TransactionViewModel
) {
    val businessDetailsState = sharedViewModel.getTransactionState().businessDetails.value
    SubTitleText(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding)),
        subTitle = stringResource(R.string.business_label),
        isBoldText = true
    )

    if (businessDetailsState.isFilled.value) {
        SectionCard(
            onClick = { navController.navigate(Screen.BusinessCreationScreen.route) },
            containerColor = MaterialTheme.colorScheme.onBackground,
            border = BorderStroke(dimensionResource(R.dimen.padding_0dp), Color.Transparent)
        ) {
            BusinessSummaryCard(businessDetailsState.name, businessDetailsState.subtitle)
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // Dashed outline drawn behind the add button
            val dashedStroke = Stroke(
                width = 6f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            )
            val borderColor = MaterialTheme.colorScheme.secondary
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRect(color = borderColor, style = dashedStroke)
            }
            AppMainButton(
                label = stringResource(R.string.add_business_details),
                modifier = Modifier.fillMaxWidth(),
                icon = R.drawable.ic_add_icon,
                containerColor = MaterialTheme.colorScheme.onBackground,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                onClick = {
                    navController.navigate(Screen.BusinessCreationScreen.route)
                },
            )
        }
    }
}

/**
 * Right-aligned settings button. Read-only mode navigates to the invoice preview settings,
 * otherwise to the invoice creation settings.
 */
@Composable
fun SettingsAction(
    modifier: Modifier,
    navController: NavHostController,
    isReadOnly: Boolean
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.common_layout_padding),
                end = dimensionResource(R.dimen.padding_20dp)
            ),
        horizontalArrangement = Arrangement.End
    ) {
        AppIconButton(
            icon = R.drawable.ic_settings_icon,
            onIconClick = {
                val route = if (isReadOnly)
                    Screen.SettingsScreen.INVOICE_PREVIEW_SETTINGS
                else
                    Screen.SettingsScreen.INVOICE_CREATION_SETTINGS
                navController.navigate(route)
            }
        )
    }
}

/**
 * Chooses one startup prompt per pass, in priority order. First is the tablet layout prompt, on
 * tablet resources until it has been shown. Next come the existing-user alert and then the
 * first-time analytics consent. After those, a navigation to storage migration if flagged, and
 * otherwise the tax-registration prompt.
 */
@Composable
fun showStartupDialogs(navController: NavHostController) {
    val context = LocalContext.current
    if (!context.isTabletPromptShown() && context.resources.getBoolean(R.bool.isTablet)) {
        TabletLayoutDialog()
    } else if (context.isExistingAppUser()) {
        ExistingUserAlertDialog()
    } else {
        // Consent state is read from the application-wide "analytics_preferences" file rather than
        // the screen's context preferences.
        val analyticsPrefs = AppDelegate.getInstance()
            .getSharedPreferences("analytics_preferences", Context.MODE_PRIVATE)
        val isPermissionFirstTime = analyticsPrefs.getBoolean("permission_first_time", true)
        if (isPermissionFirstTime) {
            PermissionConsentDialog()
        } else {
            val showStorageMigrationAlert =
                context.getAppPreferences().getBoolean("showStorageMigrationAlert", false)
            if (showStorageMigrationAlert) {
                // Navigation runs inside an effect keyed on Unit, so it fires once while this
                // branch stays composed instead of on every recomposition.
                LaunchedEffect(Unit) {
                    navController.navigate(Screen.StorageMigrationScreen.route)
                }
            } else {
                showTaxRegistrationPrompt()
            }
        }
    }
}

/**
 * Gates the startup dialogs on the lifecycle effect having run. The flag becomes true only after
 * the first composition commits, so the dialogs appear from the following composition on. The flag
 * returns to false when the lifecycle changes or the composable leaves.
 */
@Composable
fun observeLifecycleEvents(navController: NavHostController) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val context = LocalContext.current
    val isLifecycleRegistered = remember { mutableStateOf(false) }

    DisposableEffect(lifecycle) {
        isLifecycleRegistered.value = true
        onDispose {
            isLifecycleRegistered.value = false
        }
    }

    // Both conditions are checked on every recomposition, so clearing the global isPromptEnabled
    // stops the prompts on the next pass.
    if (isLifecycleRegistered.value && isPromptEnabled) {
        showStartupDialogs(navController)
    }
}
