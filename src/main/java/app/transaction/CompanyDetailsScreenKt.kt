/*
 * Shows the business details step of transaction setup: a Scaffold with a title bar, a
 * BusinessDetailsForm body, and a bottom bar holding a Next button with a note below it. Both the
 * form and the bottom bar read and update the shared TransactionViewModel, which two startup
 * effects first prime with dialogs and refreshed transaction details. The form's callback saves
 * the current details and moves to Settings. The Next button gives its own error state to
 * SaveBusinessDetailsAction and shows any message in an alert. System back is intercepted and
 * opens a leave-or-stay confirmation instead of leaving at once.
 */
package app.transaction

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.promotion.Business_details_bottom_sheetkt as BusinessDetailsForm
import app.invoice.events.TransactionEvent
import app.invoice.ui2.StyledText as DescriptionText
import app.invoice.ui2.TextButton as PrimaryButton
import app.invoice.ui2.VerticalSpacer as VerticalSpace
import app.invoice.ui2.showAlertDialog
import app.invoice.ui2.showConfirmationDialog
import app.prefs.getCanShowNewGlitter
import app.promotion.Glitter
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

@Composable
fun CompanyDetailsScreen(
    navController: NavController,
    sharedViewModel: TransactionViewModel
) {
    val context = LocalContext.current

    // Keyed on the view model, so the startup dialogs run once per view model instance, and again
    // only if a different instance is passed in.
    LaunchedEffect(sharedViewModel) {
        sharedViewModel.showStartupDialogs(context)
    }


    // Keyed on the context, so this refresh runs on first composition and whenever the context
    // object changes, not on every recomposition.
    LaunchedEffect(context) {
        sharedViewModel.onEvent(TransactionEvent.UpdateTransactionDetails(context))
    }

    // Glitter is drawn only when getCanShowNewGlitter returns false and R.bool.isTablet is true;
    // if either check fails, nothing is added here.
    if (!getCanShowNewGlitter(context)) {
        if (context.resources.getBoolean(R.bool.isTablet)) {
            Glitter()
        }
    }

    Scaffold(
        topBar = { ScreenComposables.titleComposable.invoke(currentComposer, 0) },
        bottomBar = {
            BusinessDetailsContent(sharedViewModel = sharedViewModel)
        }
    ) { paddingValues ->
        Column {
            // The Scaffold inner padding is applied after the layout padding, so both add up
            // around the form; the form's callback is a MoveBusinessDetailsAction built from the
            // view model, context and nav controller.
            BusinessDetailsForm(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(dimensionResource(R.dimen.common_layout_padding))
                    .padding(paddingValues),
                sharedViewModel,
                false,
                MoveBusinessDetailsAction(sharedViewModel, context, navController)
            )
        }
    }

    // Shared between the confirmation dialog and the back handler: the handler sets it to true,
    // and the dialog receives it as openDialog.
    val showClosingAppDialog = remember { mutableStateOf(false) }

    showConfirmationDialog(
            message = stringResource(R.string.closing_app_confirmation),
            positiveText = stringResource(R.string.leave),
            negativeText = stringResource(R.string.stay),
            onConfirm = CloseActivityAction(sharedViewModel, context),
            openDialog = showClosingAppDialog
    )

    // Back press asks for confirmation before the app is closed
    val onBack = remember { { showClosingAppDialog.value = true } }

    // While this screen is composed, it consumes the system back press, so the default back
    // navigation does not run and the confirmation opens instead.
    BackHandler(
        onBack = onBack
    )
}

/**
 * The Next button and note are centered, lifted above the keyboard by imePadding, and kept clear
 * of the navigation bar insets.
 */
@Composable
fun BusinessDetailsContent(sharedViewModel: TransactionViewModel) {
    val companyDetails = sharedViewModel.companyDetails()
    val context = LocalContext.current
    // Remembered so the message and dialog flag survive recomposition; both go to
    // SaveBusinessDetailsAction, and showAlertDialog below reads them.
    val errorMessage = remember { mutableStateOf("") }
    val showErrorDialog = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.imePadding()
            .shadow(0.25.dp)
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(NavigationBarDefaults.windowInsets),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PrimaryButton(
                stringResource(R.string.next),
                Modifier
                    .padding(
                        start = dimensionResource(R.dimen.common_layout_padding),
                        end = dimensionResource(R.dimen.common_layout_padding),
                        bottom = dimensionResource(R.dimen.common_layout_inner_padding)
                    )
                    .fillMaxWidth(),
                onClick = SaveBusinessDetailsAction(
                    sharedViewModel,
                    context,
                    companyDetails,
                    showErrorDialog,
                    errorMessage
                )
            )
            DescriptionText(
                stringResource(R.string.business_details_notes),
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                TextAlign.Center
            )
            VerticalSpace(dimensionResource(R.dimen.padding_10dp))
        }
    }

    showAlertDialog(errorMessage.value, showErrorDialog)
}
