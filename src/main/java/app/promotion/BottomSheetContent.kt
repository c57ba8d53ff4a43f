/*
 * Picks a bottom sheet's title, header options and body from a route string, then draws them in a
 * column. BottomSheetByRoute gets the TransactionViewModel from the given store owner and passes
 * that one instance to each body composable and reset action, so they all read and edit the same
 * transaction. For the item details route it first works out a tax display mode from the company
 * and client states. BottomSheetLayout draws the header row above the body, unless the route's
 * state turns the header off. A system back press also calls onClose.
 */
package app.promotion

import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.compose.runtime.currentComposer
import app.invoice.ui2.ButtonWithIcon as ClickableTextLabel
import app.invoice.ui2.HorizontalDivider
import app.invoice.ui2.LargeText
import app.invoice.ui2.VerticalSpacer
import app.prefs.getInvoiceEdition
import app.item.create.ItemEditScreen
import app.invoice.create.TaxCreationBottomSheet
import androidx.compose.material3.MaterialTheme
import ui.transaction.TransactionViewModel
import com.zoho.invoicegenerator.R

/**
 * Main Bottom Sheet Content Router
 */
@Composable
fun BottomSheetByRoute(
    viewModelStoreOwner: ViewModelStoreOwner,
    route: String,
    itemIndex: Int?,
    navController: NavController?,
    onClose: () -> Unit
) {
    // The context is read once here and reused for the edition check, the union territory array
    // and the content composables.
    val context = LocalContext.current
    // ViewModelProvider returns the instance already held by this owner if there is one, so the
    // sheet shares its transaction state with other screens using the same owner.
    val viewModel = ViewModelProvider(viewModelStoreOwner)[TransactionViewModel::class]

    // Each branch builds a BottomSheetState. An unknown route falls to the else branch, which
    // gives an empty title and a body that draws nothing.
    val bottomSheetState = when (route) {
        "contact_details" -> BottomSheetState(
            title = stringResource(R.string.client_details_title),
            showShadow = true,
            resetLabel = R.string.clear_label,
            onClearContent = ResetDetailsAction(viewModel),
            content = { ContactDetailsContent(viewModel = viewModel, context = context, onClose = onClose) }
        )

        "company_details" -> BottomSheetState(
            title = stringResource(R.string.business_details_title),
            showShadow = true,
            resetLabel = R.string.clear_label,
            onClearContent = ResetOrCloseAction(0, viewModel),
            content = { BusinessDetailsContent(viewModel = viewModel, context = context, onClose = onClose) }
        )

        "edit_Item_bottom_sheet" -> BottomSheetState(
            title = stringResource(R.string.edit_item),
            content = {
                ItemEditScreen(navController)
            }
        )

        "signup_bottom_sheet" -> BottomSheetState(
            title = stringResource(R.string.signup_bottom_sheet),
            showHeader = false,
            content = {
                SignUpBottomSheet(navController)
            }
        )

        "invoice_app_promotion_bottom_sheet" -> BottomSheetState(
            title = stringResource(R.string.zoho_invoice_app_promotion),
            showHeader = false,
            content = {
                AppPromotionSheet(onCloseClick = onClose)
            }
        )

        "item_details" -> {
            // Tax display mode passed to the item editor. It stays 0 outside the India edition
            // (1). It is also 0 when either state is empty, or when both states match but are not
            // both union territories.
            var taxTypeVault = 0
            if (getInvoiceEdition(context) == 1) {
                val companyState = viewModel.getTransactionDetails().companyDetails.state
                val clientState = viewModel.getTransactionDetails().clientDetails.state
                // The `in` checks below test exact membership in this array. The equality check
                // before them ignores case.
                val unionTerritories = context.resources.getStringArray(R.array.union_territory)

                // 1: the two states differ, 2: the same state and it is a union territory
                if (TextUtils.isEmpty(clientState) || TextUtils.isEmpty(companyState)) {
                    taxTypeVault = 0
                } else if (!clientState.equals(companyState, ignoreCase = true)) {
                    taxTypeVault = 1
                } else if (clientState in unionTerritories &&
                          companyState in unionTerritories) {
                    taxTypeVault = 2
                }
            }

            // A null index counts as -1, so a null or negative index opens the sheet for a new
            // item. Index 2, for example, means edit mode.
            val isEditMode = (itemIndex ?: -1) >= 0

            // The header uses showShadow to decide whether the reset label is visible, so the
            // Delete label shows only when editing an existing item.
            BottomSheetState(
                title = if (isEditMode) stringResource(R.string.edit_item)
                       else stringResource(R.string.item_details_label),
                showShadow = isEditMode,
                resetLabel = R.string.delete,
                onClearContent = ItemActionInvoker(
                    viewModel = viewModel,
                    actionType = 0,
                    onClose = onClose
                ),
                content = {
                    ItemDetailsContent(
                        viewModel = viewModel,
                        itemIndex = itemIndex,
                        displayMode = taxTypeVault,
                        onClose = onClose
                    )
                }
            )
        }

        "currency_search" -> BottomSheetState(
            title = context.getString(R.string.currencies),
            content = {
                CurrencySelectionBottomSheet(viewModel, onClose)
            }
        )

        "tax_creation_bottom_sheet" -> BottomSheetState(
            title = stringResource(R.string.new_vat),
            showHeader = false,
            content = {
                TaxCreationBottomSheet(navController!!)
            }
        )

        "logo_change_bottom_sheet" -> BottomSheetState(
            title = stringResource(R.string.logo),
            content = {
                orgprofile.LogoActions(navController!!)
            }
        )

        "migration_details" -> BottomSheetState(
            title = context.getString(R.string.migration_dialog_title),
            content = { MigrationDialogContent() }
        )

        else -> BottomSheetState(
            title = "",
            content = {}
        )
    }

    // Lists the same routes whose state sets showHeader to false. It is used only to decide the
    // bottom padding.
    val shouldShowHeader = !listOf("signup_bottom_sheet", "invoice_app_promotion_bottom_sheet")
        .contains(route)

    // Wrapped in composed so the dimension resource is read in composable scope. Routes without a
    // header get no bottom padding, and every sheet gets the padding_1dp dimension as its minimum
    // height.
    val paddingModifier = Modifier
        .composed {
            if (shouldShowHeader) {
                Modifier.padding(bottom = dimensionResource(R.dimen.padding_20dp))
            } else {
                Modifier
            }
        }
        .defaultMinSize(minHeight = dimensionResource(R.dimen.padding_1dp))

    Column(
        modifier = paddingModifier
    ) {
        // The header, divider and spacer appear only when the state asks for a header. Routes
        // without one show just their body.
        if (bottomSheetState.showHeader) {
            BottomSheetLayout(
                title = bottomSheetState.title,
                shouldShowReset = bottomSheetState.showShadow,
                resetText = bottomSheetState.resetLabel,
                onResetClick = bottomSheetState.onClearContent,
                onClose = { onClose() }
            )

            HorizontalDivider(Color.Transparent)

            // The currency search sheet gets the 5dp gap under the header. Every other route gets
            // the 10dp gap.
            VerticalSpacer(
                when (route) {
                    "currency_search" -> dimensionResource(R.dimen.padding_5dp)
                    else -> dimensionResource(R.dimen.padding_10dp)
                }
            )
        }

        // The body is drawn for every route, below the header when there is one.
        bottomSheetState.content()
    }

    // While this sheet is in composition, the system back press closes it through onClose instead
    // of reaching the default back handling.
    BackHandler { onClose() }
}

/**
 * Lays out a three-part header across the full width: a reset label in the first 20% at the start,
 * the title in 60% placed right after it, and an 11% box at the end holding the close icon.
 */
@Composable
fun BottomSheetLayout(
    title: String,
    shouldShowReset: Boolean = false,
    showBottomSheetHeading: Boolean = true,
    resetText: Int = R.string.clear_label,
    onResetClick: () -> Unit = {},
    onClose: () -> Unit
) {
    // fillMaxWidth makes the fractional widths below fractions of the whole sheet width.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // These references tie the three children together so the title can be anchored to the
        // reset label's end.
        val (resetRef, titleRef, closeRef) = createRefs()

        val headerMargin = dimensionResource(R.dimen.common_bottom_sheet_header_padding)

        // Hidden controls keep their space and are only made transparent
        ClickableTextLabel(
            text = stringResource(resetText),
            modifier = Modifier
                .constrainAs(resetRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    centerVerticallyTo(parent)
                }
                .fillMaxWidth(0.2f)
                .alpha(if (shouldShowReset) 1f else 0f)
                .padding(
                    start = headerMargin,
                    top = headerMargin,
                    bottom = headerMargin
                ),
            color = MaterialTheme.colorScheme.secondary,
            onClick = { onResetClick() }
        )

        LargeText(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    // The title is anchored to the reset label's end, not to the parent. Because a
                    // hidden reset label keeps its space, the title stays in the same place
                    // whether or not reset is shown.
                    start.linkTo(resetRef.end)
                    top.linkTo(parent.top)
                    centerVerticallyTo(parent)
                }
                .fillMaxWidth(0.6f)
                .padding(
                    top = headerMargin,
                    bottom = headerMargin
                )
        )

        // The box right-aligns the close icon within its slot, with the padding_10dp dimension
        // kept from the end edge.
        Box(
            modifier = Modifier
                .constrainAs(closeRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
                .fillMaxWidth(0.11f)
                .padding(end = dimensionResource(R.dimen.padding_10dp)),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The close icon fades out when showBottomSheetHeading is false. BottomSheetByRoute
            // never passes that flag, so from there it keeps its default of true.
            ButtonWithIcon(
                modifier = Modifier
                    .alpha(if (showBottomSheetHeading) 1f else 0f)
                    .size(
                        dimensionResource(R.dimen.padding_35dp),
                        dimensionResource(R.dimen.padding_35dp)
                    ),
                icon = R.drawable.ic_close_icon,
                padding = dimensionResource(R.dimen.padding_0dp),
                onClick = { onClose() }
            )
        }
    }
}
