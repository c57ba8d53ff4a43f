/*
 * Builds the Compose screen for creating or editing an invoice. CreateOrEditInvoice collects the
 * view model's state, listens for results from the picker screens, handles back presses and the
 * end of a save, then passes the state to CreateInvoiceSheet, which puts a scaffold inside a modal
 * bottom sheet and lays out the sections through InvoiceCreationLayout. Each section reads
 * AddEditInvoiceUiState and sends edits to InvoiceViewModel handlers, so state flows down and
 * events flow up. One bottom sheet state is created at the top and passed down, so the back
 * handler and the tax pencil icon act on the same sheet.
 */
package app.invoice.create

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.invoicegenerator.R
import app.invoice.TransactionNumberDetails
import app.invoice.event.InvoiceEvent
import app.navigation.Screen
import app.session.Country
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import app.settings.ui.ScreenTracker
import app.ui.invoice.EditTextField
import app.ui.invoice.LabeledTextField
import app.ui.invoice.showTransactionNumberDialog
import app.invoice.ui2.BorderedSurface
import app.invoice.ui2.CheckboxWithLabel
import app.invoice.ui2.ConfirmationDialog
import app.invoice.ui2.DrawableIconButton
import app.invoice.ui2.DrawableImage
import app.invoice.ui2.DueDateField
import app.invoice.ui2.LabelText
import app.invoice.ui2.LargeText
import app.invoice.ui2.MessageDialog
import app.invoice.ui2.PrimaryButton
import app.invoice.ui2.SecondaryText
import app.invoice.ui2.SmallText
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.WeightedIconText
import app.ui.theme.textSizeResource
import kotlinx.coroutines.launch

/**
 * Top-level entry for the invoice form. It owns the bottom sheet state, the leave-confirmation
 * flag and the saved-state observers, and renders CreateInvoiceSheet plus dialogs on top of it.
 */
@Composable
fun CreateOrEditInvoice(navController: NavController, viewModel: InvoiceViewModel) {
    // Collection runs only while the lifecycle is at least STARTED, so state changes made in the
    // background show up on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // When there is no current back stack entry, savedStateHandle is null and the effect below
    // registers no observers.
    val navBackStackEntry = navController.currentBackStackEntry
    val savedStateHandle = navBackStackEntry?.savedStateHandle
    // Set to true only by the back handler, for a new invoice whose sheet is hidden. It is read by
    // the ConfirmationDialog at the end.
    val showConfirmationDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // The tracked screen name follows isEdit, so the same composable reports two different
    // screens.
    val screenName = if (uiState.isEdit) "invoice_edit_i_lite" else "invoice_creation_i_lite"
    ScreenTracker(screenName)
    LifecycleEffect()

    // Results handed back by the picker screens through the saved state handle
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both values. If either changes, onDispose removes the old observers before new ones
    // are added, so a result is never handled twice by stale observers.
    DisposableEffect(savedStateHandle, lifecycleOwner) {
        if (savedStateHandle == null) return@DisposableEffect onDispose { }
        // After handling, the observer writes null back to the key. This stops a re-observation
        // from loading the same customer again. The write itself fires the observer with null,
        // which is why null returns early.
        val contactLiveData = savedStateHandle.getLiveData<String>("contact_id")
        val contactObserver = Observer<String?> { contactId ->
            if (contactId == null) return@Observer
            viewModel.getCustomerDetailsById(contactId)
            savedStateHandle["contact_id"] = null
        }
        contactLiveData.observe(lifecycleOwner, contactObserver)

        // Item selections arrive as a string-to-string map and go to OrderedItemIdsObserver. A
        // null value is skipped here.
        val idsLiveData = savedStateHandle.getLiveData<HashMap<String, String>>("item_ids")
        val idsObserver = Observer<HashMap<String, String>?> { quantities ->
            if (quantities != null) OrderedItemIdsObserver(savedStateHandle, viewModel).invoke(quantities)
        }
        idsLiveData.observe(lifecycleOwner, idsObserver)

        // Unlike the other two keys, a null value here is still passed on to
        // ItemAddResultObserver.
        val itemLiveData = savedStateHandle.getLiveData<Boolean?>("update_item")
        val itemObserver = Observer<Boolean?> { result ->
            ItemAddResultObserver(savedStateHandle, viewModel).invoke(result)
        }
        itemLiveData.observe(lifecycleOwner, itemObserver)

        // All three observers are removed together, so leaving the screen or changing the key
        // leaves no LiveData holding this screen's view model.
        onDispose {
            contactLiveData.removeObserver(contactObserver)
            idsLiveData.removeObserver(idsObserver)
            itemLiveData.removeObserver(itemObserver)
        }
    }

    // A save ends the form as the compiled screen's wrapper did: an edit returns to the invoice's
    // details, a new invoice opens its own. Then the compiled form's save-counter effect
    // (ResetCounterEffect): at 10 counted saves the counter restarts and the app promotion sheet
    // opens over the details; and the rating prompt, on a usage count that is a multiple of three.
    if (uiState.apiState.isDetailsSavedOrDeleted) {
        // Keyed on entityID, so the save-exit steps run once per saved entity and not on every
        // recomposition while isDetailsSavedOrDeleted stays true.
        LaunchedEffect(uiState.apiState.entityID) {
            SaveAndExitAction(context, viewModel, uiState, navController)()
            // decimalPlaces is compared with 10 and reset to 0 before navigating, so the next save
            // does not trigger the promotion again. The navigation happens after
            // SaveAndExitAction, so it lands after whatever that action navigated to.
            if (viewModel.decimalPlaces >= 10) {
                viewModel.decimalPlaces = 0
                navController.navigate(Screen.InvoiceAppPromotionBottomSheet.instance.route)
            }
            AppRatePromptEffect(context).run()
        }
    }
    // Receives the same bottomSheetState that BackHandler checks, so a back press can close the
    // sheet the user opened from a section.
    CreateInvoiceSheet(
        navController = navController,
        state = uiState,
        viewModel = viewModel,
        sheetState = bottomSheetState,
    )

    // userMessage holds a string resource id. The dialog stays up until clearError removes it from
    // the state.
    uiState.userMessage?.let {
        MessageDialog(message = stringResource(it), onDismiss = { viewModel.clearError() })
    }

    // Back presses are handled in priority order. An open sheet is hidden first. For an edit, the
    // screen is popped. For a new invoice, the leave confirmation is shown instead of leaving at
    // once.
    BackHandler {
        if (bottomSheetState.isVisible) {
            // hide is a suspending animation, so it runs in the composition's coroutine scope.
            scope.launch { bottomSheetState.hide() }
        } else if (uiState.isEdit) {
            navController.popBackStack()
        } else {
            showConfirmationDialog.value = true
        }
    }
    // Runs once per context, not on each recomposition.
    LaunchedEffect(context) { checkForAppUpdate(context) }
    // The Unit key starts one collector for the composition's lifetime. Each emission of
    // invoiceAccessEvent opens the item list.
    LaunchedEffect(Unit) {
        viewModel.invoiceAccessEvent.collect {
            navController.navigate(CustomRoute.LIST_OF_ITEMS)
        }
    }

    // Choosing leave finishes the hosting activity only if the context is an Activity; the safe
    // cast makes this a no-op otherwise.
    ConfirmationDialog(
        message = stringResource(R.string.closing_app_confirmation),
        positiveLabel = stringResource(R.string.leave),
        negativeLabel = stringResource(R.string.stay),
        onPositiveAction = { (context as? Activity)?.finish() },
        visible = showConfirmationDialog,
    )
}

/**
 * Stacks the form sections in a fixed order: logo prompt, client, number, dates, items, then
 * optional summary and payment, then notes. It only decides which optional sections appear.
 */
@Composable
fun InvoiceCreationLayout(
    modifier: Modifier,
    viewModel: InvoiceViewModel,
    navController: NavController,
    uiState: AddEditInvoiceUiState,
    snackBarHostState: SnackbarHostState,
    addItemPosition: MutableState<Float>,
    bottomSheetState: ModalBottomSheetState
) {
    val isEdit = uiState.isEdit
    Column(modifier = modifier.padding(dimensionResource(R.dimen.common_layout_padding))) {
        addLogoPrompt(viewModel = viewModel, isEdit = isEdit, navController = navController)
        ClientSection(
            navController = navController,
            state = uiState,
            viewModel = viewModel,
            sheetState = bottomSheetState
        )
        TransactionNumberSection(
            viewModel = viewModel,
            uiState = uiState
        )
        DatesSection(viewModel = viewModel, state = uiState)

        VerticalSpacer()
        ItemsSection(
            addItemPosition = addItemPosition,
            navController = navController,
            uiState = uiState,
            viewModel = viewModel,
            snackBarHostState = snackBarHostState
        )

        VerticalSpacer()

        val details = uiState.details
        // The summary and its spacer appear only when NumberFormatUtil.isNotEmptyCollection
        // accepts the item list.
        if (NumberFormatUtil.isNotEmptyCollection(details?.itemList)) {
            invoiceSummary(viewModel = viewModel, uiState = uiState)
            VerticalSpacer()
        }
        // Payment details need three things: a new invoice, a customer name and items. Checking
        // contactName against null lets details be used without a safe call for itemList.
        if (!isEdit && details?.customerDetails?.contactName != null && NumberFormatUtil.isNotEmptyCollection(details.itemList)) {
            PaymentDetailsSection(viewModel = viewModel, state = uiState)
        }
        NotesAndTermsSection(viewModel = viewModel, state = uiState)
    }
}

/**
 * Hosts the update snackbar, the modal bottom sheet, the scaffold with the save bar, and the
 * scrolling form. It owns the snackbar host and scroll state.
 */
@Composable
fun CreateInvoiceSheet(
    navController: NavController,
    state: AddEditInvoiceUiState,
    viewModel: InvoiceViewModel,
    sheetState: ModalBottomSheetState,
) {
    // One host serves both the update prompt and the item undo prompt in ItemsSection, so their
    // snackbars queue on the same host.
    val stateSnack = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Starts at 0f and is only passed through to lineItemsList by way of InvoiceCreationLayout.
    val addItemPosition = remember { mutableStateOf(0f) }
    val scope = rememberCoroutineScope()
    // Offers to install a downloaded app update through an indefinite snackbar
    AppticsInAppUpdates.onFlexibleUpdateDownloaded = {
        scope.launch {
            // The onFlexibleUpdateDownloaded callback is reassigned on every recomposition,
            // capturing the current scope and host. An Indefinite snackbar stays until the user
            // acts or dismisses it, and showSnackbar suspends until then.
            val snackbarResult = stateSnack.showSnackbar(
                message = context.getString(R.string.install_app_update),
                actionLabel = context.getString(R.string.refresh),
                duration = SnackbarDuration.Indefinite
            )

            // The update is completed only when the refresh action is tapped. A dismissal leaves
            // the downloaded update pending.
            if (snackbarResult == SnackbarResult.ActionPerformed) {
                AppticsInAppUpdates.getAppUpdateModule().appUpdateManager.completeUpdate()
            }
        }
    }
    // The sheet's bottom corners are set to the zero dimension, so only the top corners keep the
    // large shape's rounding.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.navigationBarsPadding()) {
                BottomSheetContent(navController, sheetState)
            }
        },
        sheetState = sheetState,
        sheetShape = MaterialTheme.shapes.large.copy(
            bottomEnd = CornerSize(dimensionResource(R.dimen.padding_0dp)),
            bottomStart = CornerSize(dimensionResource(R.dimen.padding_0dp))
        ),
        sheetBackgroundColor = MaterialTheme.colorScheme.primary
    ) {
        // True only once the state is ready and the invoice is new. SaveButton receives it as
        // isEdit and shows the save label when it is true. Example: isReady=true with isEdit=false
        // gives the save label; isEdit=true gives the generate label.
        val showSaveLabel = state.isReady && !state.isEdit
        Scaffold(
            bottomBar = { SaveButton(viewModel = viewModel, modifier = Modifier, isEdit = showSaveLabel) },
            snackbarHost = { SnackbarHost(stateSnack) }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(scrollState)
            ) {
                // Editing shows a compact bar with a close icon. Creation shows the illustrated
                // header with the settings icon.
                if (state.isEdit) EditTopBar(navController) else HeaderSection(navController)
                InvoiceCreationLayout(
                    modifier = Modifier,
                    viewModel = viewModel,
                    navController = navController,
                    uiState = state,
                    snackBarHostState = stateSnack,
                    addItemPosition = addItemPosition,
                    bottomSheetState = sheetState
                )
            }
        }
    }
}

/**
 * Layers a cropped background image, the settings icon and a centred title block in one Box. Later
 * children draw on top of earlier ones.
 */
@Composable
fun HeaderSection(
    navController: NavController
) {
    Box(
        modifier = Modifier.background(SolidColor(MaterialTheme.colorScheme.onBackground)),
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize makes the image fill whatever size the other children give the Box,
        // without making the Box larger itself.
        DrawableImage(
            modifier = Modifier.matchParentSize(),
            drawableRes = R.drawable.invoice_details_bg,
            contentScale = ContentScale.Crop
        )
        SettingsButton(navController = navController)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.common_layout_padding),
                    bottom = dimensionResource(R.dimen.common_layout_padding)
                )
                .windowInsetsPadding(TopAppBarDefaults.windowInsets),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            LargeText(
                text = stringResource(R.string.transaction_creation_header),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = textSizeResource(R.dimen.text_size_20sp))
            )


            SmallText(
                text = stringResource(R.string.transaction_creation_header_subtitle1),
                fontSize = textSizeResource(R.dimen.extra_small_text_size)
            )

            SmallText(
                text = stringResource(R.string.transaction_creation_header_subtitle2),
                fontSize = textSizeResource(R.dimen.extra_small_text_size)
            )
        }
    }
}

/**
 * Shows the chosen customer, or a select button. For US and Canada tax regions with isGstEnabled,
 * it also shows a tax row whose pencil icon opens the shared bottom sheet.
 */
@Composable
fun ClientSection(
    navController: NavController, state: AddEditInvoiceUiState, viewModel: InvoiceViewModel, sheetState: ModalBottomSheetState
) {
    val scope = rememberCoroutineScope()
    LabeledTextField(labelText = stringResource(R.string.client_label),
        isRequired = true,
        inputField = {
            val details = state.details
            val contactName: String? = details?.customerDetails?.contactName
            val contactId: String? = details?.customerDetails?.contactId
            if (!contactName.isNullOrBlank() && !contactId.isNullOrBlank()) {
                // Both contactName and contactId must be non-blank. Otherwise the select button
                // below is shown even when one of them is present.
                BorderedSurface(
                    onClick = { navController.navigate(CustomerListRoute) },
                    color = MaterialTheme.colorScheme.onBackground,
                    border = BorderStroke(dimensionResource(R.dimen.padding_0dp), Color.Blue)
                ) {
                    SecondaryText(text = state.details?.customerDetails?.contactName.orEmpty())
                }
                val country = viewModel.preferenceRepo.getTaxRegion()
                if ((country == Country.us || country == Country.canada) && viewModel.isGstEnabled()) {
                    // The label is chosen in three ways. A taxable invoice with a tax name shows
                    // "name [" + formatNumber(taxPercentage) + "%]". A taxable invoice without a
                    // name shows tax_not_configured. Anything else shows tax_exempt_label.
                    val taxLabel = if (details != null && details.isTaxable) {
                        val taxName = details.taxName
                        if (NumberFormatUtil.isNotBlankString(taxName)) {
                            taxName + " [" + NumberFormatUtil.formatNumber(details.taxPercentage) + "%]"
                        } else {
                            stringResource(R.string.tax_not_configured)
                        }
                    } else {
                        stringResource(R.string.tax_exempt_label)
                    }
                    VerticalSpacer(height = dimensionResource(R.dimen.padding_5dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        LabelText(text = stringResource(R.string.tax) + ": ")
                        SecondaryText(text = taxLabel)
                        // Opening the sheet goes through a coroutine because show is a suspending
                        // animation.
                        DrawableIconButton(
                            modifier = Modifier.size(dimensionResource(R.dimen.padding_20dp)),
                            drawableRes = R.drawable.ic_pencil_icon,
                            onClick = { scope.launch { sheetState.show() } }
                        )
                    }
                }
            } else {
                // popUpTo(CustomerListRoute) pops entries above an existing customer list entry,
                // so repeated taps do not stack copies of that route.
                PrimaryButton(
                    text = stringResource(R.string.select_customer_label),
                    modifier = Modifier.fillMaxWidth(),
                    iconRes = R.drawable.ic_add_icon,
                    backgroundColor = MaterialTheme.colorScheme.onBackground,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                    onClick = { navController.navigate(CustomerListRoute) { popUpTo(CustomerListRoute) } }
                )
            }
        })
}

/**
 * A single checkbox bound to markInvoiceAsPaid. A null details or flag shows unchecked. Toggling
 * sends the new value to toggleMarkAsPaid.
 */
@Composable
fun PaymentDetailsSection(
    viewModel: InvoiceViewModel, state: AddEditInvoiceUiState
) {
    LabeledTextField(labelText = stringResource(R.string.payment_details_label),
        inputField = {
            val markAsPaid = state.details?.markInvoiceAsPaid == true
            CheckboxWithLabel(
                checked = markAsPaid,
                label = stringResource(R.string.payment_details_text),
                onCheckedChange = { viewModel.toggleMarkAsPaid(it) }
            )
        })
}

/**
 * Lets the number be typed directly or set through a dialog. Typed text goes to
 * handleTransactionNumber, and the dialog's result goes to handleTransactionNumberDialog.
 */
@Composable
fun TransactionNumberSection(
    viewModel: InvoiceViewModel, uiState: AddEditInvoiceUiState
) {
    // Opened by the trailing icon. The dialog receives this state and can close itself.
    val isEditVisible = remember { mutableStateOf(false) }
    val transactionNumberDetails = uiState.details?.transactionNumberDetails
    val transactionNumberString: String? = transactionNumberDetails?.invoiceNumber

    EditTextField(
        modifier = Modifier.fillMaxWidth(),
        stringResId = R.string.transaction_number_label, enabled = true, readOnly = false,
        text = transactionNumberString.orEmpty(),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        onTextChanged = { viewModel.handleTransactionNumber(it) }, trailingIcon = {
            DrawableIconButton(
                drawableRes = R.drawable.ic_more_icon,
                iconPadding = dimensionResource(R.dimen.padding_0dp),
                onClick = remember { { isEditVisible.value = true } }
            )
        }
    )

    // With no transactionNumberDetails, the dialog starts with auto-generate on and an empty
    // prefix and next number. onDone passes null as the first constructor argument.
    showTransactionNumberDialog(
        openDialog = isEditVisible,
        initialAutoGenerate = transactionNumberDetails?.autoGenerate ?: true,
        initialPrefix = transactionNumberDetails?.prefix ?: "",
        initialNextNumber = transactionNumberDetails?.nextNumber ?: "",
        onDone = { autoGenerate, prefix, nextNumber -> viewModel.handleTransactionNumberDialog(TransactionNumberDetails(null, prefix, nextNumber, autoGenerate)) })

}


/**
 * Shows an add-logo tile only for new invoices, and only while the flag allows it. The flag is
 * read from preferenceRepo.canShowAddLogo once per composition entry. Later preference changes are
 * not picked up unless AddLogoClickAction updates the passed state.
 */
@Composable
fun addLogoPrompt(viewModel: InvoiceViewModel, isEdit: Boolean, navController: NavController) {
    val showDialog = remember { mutableStateOf(viewModel.preferenceRepo.canShowAddLogo) }
    if (showDialog.value && !isEdit) {
        LabeledTextField(labelText = stringResource(R.string.add_logo),
            inputField = {
                BorderedSurface(

                    onClick = {
                        AddLogoClickAction(navController, viewModel, showDialog).invoke()
                    },
                    color = MaterialTheme.colorScheme.onBackground,
                    border = BorderStroke(dimensionResource(R.dimen.padding_0dp), Color.Blue)
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_add_logo),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimary)
                }
            })
    }
}

/**
 * Puts the transaction date and due date side by side. The first field takes 45% of the row width,
 * and both use the date format from preferences.
 */
@Composable
fun DatesSection(viewModel: InvoiceViewModel, state: AddEditInvoiceUiState) {
    val dateTransformation = viewModel.preferenceRepo.dateFormat
    Row {
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(0.45f),
            labelText = stringResource(R.string.transaction_date_label),
            isRequired = true,
            inputField = {
                DueDateField(
                    date = state.details?.transactionDate, dateFormat = dateTransformation, onDateSet = {
                        viewModel.handleDate(it)
                    })
            })
        // The due date field also receives the transaction date as its dueDate argument and can be
        // cleared.
        LabeledTextField(
            labelText = stringResource(R.string.due_date_label),
            isRequired = false,
            inputField = {
                val details = state.details
                DueDateField(
                    date = details?.dueDate, dateFormat = dateTransformation, onDateSet = {
                        viewModel.handleDueDate(it)
                    },
                    showDueDate = true,
                    dueDate = details?.transactionDate,
                    showClearButton = true
                )
            })
    }
}

/**
 * The title is centred in the Box. CloseButton fills the width with end alignment, so its icon
 * sits at the right edge over the same area.
 */
@Composable
fun EditTopBar(navController: NavController) {
    Box(
        modifier = Modifier
            .background(SolidColor(MaterialTheme.colorScheme.onBackground))
            .windowInsetsPadding(TopAppBarDefaults.windowInsets)
            .padding(dimensionResource(R.dimen.padding_15dp)),
        contentAlignment = Alignment.Center
    ) {
        CloseButton(navController)
        SecondaryText(
            text = stringResource(R.string.edit_transaction),
            fontSize = textSizeResource(R.dimen.title_text_size)
        )
    }
}

/**
 * Adds an ActivityLifecycleObserver for this context to the current lifecycle and removes it when
 * the effect leaves composition or the lifecycle instance changes.
 */
@Composable
fun LifecycleEffect() {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val context = LocalContext.current

    DisposableEffect(lifecycle) {
        val obs = ActivityLifecycleObserver(context)
        lifecycle.addObserver(obs)
        onDispose { lifecycle.removeObserver(obs) }
    }
}

/**
 * A full-width row that pushes a close icon to the end. Tapping it pops the back stack.
 */
@Composable
fun CloseButton(
    navController: NavController
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        DrawableIconButton(
            drawableRes = R.drawable.ic_close_without_bg,
            onClick = { navController.popBackStack() }
        )
    }
}

/**
 * Places the settings icon at the top end, below the top app bar insets. Tapping it navigates to
 * Route.SETTINGS.
 */
@Composable
fun SettingsButton(
    navController: NavController
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(TopAppBarDefaults.windowInsets)
            .padding(end = dimensionResource(R.dimen.common_layout_padding)),
        horizontalArrangement = Arrangement.End
    ) {
        DrawableIconButton(
            drawableRes = R.drawable.ic_settings_icon,
            onClick = { navController.navigate(Route.SETTINGS) }
        )
    }
}

/**
 * Both labels trigger viewModel.generate; only the text differs. The inner padding is applied once
 * on all sides and again at start and end, so the horizontal inset is twice the vertical one.
 */
@Composable
fun SaveButton(viewModel: InvoiceViewModel, modifier: Modifier, isEdit: Boolean) {
    Box(
        modifier = modifier
            .navigationBarsPadding()
            .height(dimensionResource(R.dimen.padding_80dp)),
        contentAlignment = Alignment.Center
    ) {
        val label = if (isEdit) stringResource(R.string.save_transaction_label) else stringResource(R.string.generate_transaction_label)
        PrimaryButton(
            text = label,
            modifier = modifier
                .padding(dimensionResource(R.dimen.common_layout_inner_padding))
                .padding(
                    start = dimensionResource(R.dimen.common_layout_inner_padding),
                    end = dimensionResource(R.dimen.common_layout_inner_padding)
                )
                .fillMaxWidth(),
            backgroundColor = MaterialTheme.colorScheme.secondary,
            onClick = { viewModel.generate() }
        )
    }
}

/**
 * Two multi-line fields of fixed height. Null notes or terms show as empty text, and each edit
 * goes to its own handler.
 */
@Composable
fun NotesAndTermsSection(viewModel: InvoiceViewModel, state: AddEditInvoiceUiState) {
    Column {
        EditTextField(
            stringResId = R.string.notes,
            text = state.details?.customerNotes.orEmpty(), enabled = true, readOnly = false, singleLine = false,
            height = dimensionResource(R.dimen.padding_90dp),
            onTextChanged = { viewModel.handleNotes(it) }
        )

        EditTextField(
            stringResId = R.string.terms_and_conditions,
            text = state.details?.termsAndConditions.orEmpty(), enabled = true, readOnly = false,
            singleLine = false,
            height = dimensionResource(R.dimen.padding_90dp),
            onTextChanged = { viewModel.handleTerms(it) }
        )
    }
}

/**
 * Renders the items header, then either the line items list or a select button. When the last item
 * has just been removed, it also offers an undo snackbar.
 */
@Composable
fun ItemsSection(addItemPosition: MutableState<Float>,
                 navController: NavController,
                 uiState: AddEditInvoiceUiState,
                 viewModel: InvoiceViewModel,
                 snackBarHostState: SnackbarHostState) {

    val context = LocalContext.current
    val details = uiState.details
    // Both branches use the error colour. In selection mode, the text carries selectedItemCount;
    // otherwise it reads as remove-all.
    val (removeItemsText, removeItemsColor) = if (uiState.shouldShowItemSelection) {
        stringResource(R.string.remove_items, uiState.selectedItemCount) to MaterialTheme.colorScheme.error
    } else {
        stringResource(R.string.remove_all_items) to MaterialTheme.colorScheme.error
    }

    WeightedIconText(
        text = stringResource(R.string.items_label),

        icon = null,
        showArrow = true,
        showCount = NumberFormatUtil.isNotEmptyCollection(details?.itemList),
        showSelectAll = uiState.shouldShowItemSelection,
        deselectText = removeItemsText,
        deselectColorValue = removeItemsColor,
        onArrowClick = { viewModel.addItem() },
        onDeselect = { viewModel.resetItems() }
    )


    // A non-empty list shows the line items. An empty or null list shows the select button and, if
    // deletedItem is set, the undo prompt.
    if (details?.itemList?.isNotEmpty() == true) {
       lineItemsList(viewModel,uiState,addItemPosition,navController,snackBarHostState)

    } else {
        PrimaryButton(
            text = stringResource(R.string.select_item_label),
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_add_icon,
            backgroundColor = MaterialTheme.colorScheme.onBackground,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            onClick = { navController.navigate(CustomRoute.LIST_OF_ITEMS) }
        )
        // The effect lives only while the list is empty. If undo refills the list, this branch
        // leaves composition and the effect is cancelled.
        if (uiState.deletedItem != null) {
            // Lets the user undo the removal of the last item
            LaunchedEffect(context) {
                // Any snackbar already showing is dismissed first, so the undo prompt is not
                // queued behind it, for example behind the indefinite update prompt.
                snackBarHostState.currentSnackbarData?.dismiss()
                val result = snackBarHostState.showSnackbar(
                    message = context.getString(R.string.item_removed_snackbar_text),
                    actionLabel = context.getString(R.string.undo),
                    duration = SnackbarDuration.Short
                )
                // Undo logs the event and restores the item. A timeout or swipe reports
                // UpdateDeletedItem(-1). If the effect is cancelled first, neither call runs.
                if (result == SnackbarResult.ActionPerformed) {
                    AppticsHelper.logAnalyticsEvent("undo_removed_item", "invoice_creation_i_lite", null)
                    viewModel.undoRemovedItem()
                } else if (result == SnackbarResult.Dismissed) {
                    viewModel.onEvent(InvoiceEvent.UpdateDeletedItem(-1))
                }
            }
        }
    }
}
