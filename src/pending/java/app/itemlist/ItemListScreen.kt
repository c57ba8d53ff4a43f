/*
 * Builds the item list screen and the composable for a single item row. ItemListScreen reads the
 * item flow and filter flow from ItemsListViewModel and gets a ListToolbarViewModel from the
 * current ViewModelStoreOwner. It lays out ListTopBar above a box that shows one of three states:
 * a loading placeholder, empty content with refresh, or the refreshable list with an error dialog.
 * The list hands each index to ItemRow, which shows the name and rate, plus an HSN line when tax
 * is enabled and the country is Country.india. Both functions end by handing their scope an object
 * that calls them again with the same arguments.
 */
package app.itemlist

import a7.w0_2
import androidx.compose.runtime.i2_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.w4_2
import androidx.compose.runtime.y1_2
import androidx.lifecycle.t0_2
import app.common.components.ListDivider
import app.common.components.PrimaryText
import app.common.components.SecondaryText
import app.common.components.SizedSpacer
import app.common.error.ErrorDialog
import app.common.filter.ListToolbarViewModel
import app.common.list.DismissAction
import app.common.list.EmptyListContent
import app.common.list.ListTopBar
import app.common.list.RefreshCallback
import app.common.list.RefreshableContent
import app.common.loading.ItemsLoadingPlaceholder
import app.common.util.TrackScreenView
import app.common.util.isNotNullOrEmpty
import app.entity.ItemEntity
import app.session.Country
import app.network.model.ErrorResponse
import b0.d1_2
import b0.e0_2
import b0.i1_2
import b0.j_2
import b0.o0_2
import com.google.gson.Gson
import com.zoho.invoicegenerator.R
import lazylist.q0_2
import d2.l2_2
import d2.y4_2
import k1.g2_2
import k1.z1_2
import app.ui.anim.e1_2
import app.ui.anim.h1_2
import app.ui.anim.n0_2
import r2.m_2
import z2.q_2

/**
 * changed is only passed on to ItemListScreenContent. navController reaches ListTopBar, the empty
 * content, the error dialog and every row's click action.
 */
fun ItemListScreen(
    itemViewModel: ItemsListViewModel,
    expandedState: y1_2<Boolean>,
    navController: androidx.navigation.e_2,
    composer: k_2,
    changed: Int,
) {
    val composerImpl = composer.q(-590281115)
    // Every later state check reads lazyItems.e().a: the loading and empty tests, the list's
    // second argument and the error message.
    val lazyItems = u5.f_2.a(itemViewModel.itemsFlow, composerImpl)
    // The cast allows null, and the value goes unchanged into each row's OpenItemAction, which
    // only calls c() on it when it is non-null.
    val keyboardController = composerImpl.O(l2_2.p_3) as y4_2?
    TrackScreenView("item_list_i_lite", composerImpl, 6)
    // Read once per run and passed only to the loading placeholder; ItemRow reads the same
    // preference again for its HSN test.
    val taxEnabled = itemViewModel.preferences.isTaxEnabled()
    val filterFlow = itemViewModel.filterFlow
    // One bound reference is shared by ListTopBar and both RefreshableContent branches, so every
    // refresh path runs getFilteredItemsList. The empty branch wraps it in i2_2 and the list
    // branch in RefreshCallback.
    val refresh: () -> Unit = itemViewModel::getFilteredItemsList
    composerImpl.N(1622814255)
    composerImpl.f(-550968255)
    // Without a ViewModelStoreOwner the screen stops with IllegalStateException. With one, the
    // ListToolbarViewModel comes from that owner, and the same instance goes to ListTopBar and
    // EmptyListContent.
    val storeOwner = n5.b_2.a(composerImpl)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = androidx.compose.runtime.h_2.a(storeOwner, composerImpl)
    composerImpl.f(564614654)
    val viewModel = n5.c_2.b(ListToolbarViewModel::class.java, storeOwner, factory, composerImpl)
    composerImpl.W(false)
    composerImpl.W(false)
    val toolbarViewModel = viewModel as ListToolbarViewModel
    // Obtained at the top level and captured by the list lambda below.
    val listState = q0_2.a(composerImpl)
    val fillMaxSize = androidx.compose.foundation.layout.f_2.c
    val backgroundModifier = androidx.compose.foundation.a_2.b(
        fillMaxSize, (composerImpl.O(h1_2.a) as e1_2).a, g2_2.a,
    )
    val insets = n0_2.a(composerImpl)
    // Only the second size is non-zero, taken from R.dimen.padding_15dp, and it is applied on top
    // of the background and the e0_2 insets modifier.
    val paddedModifier = androidx.compose.foundation.layout.e_2.i(
        b0.f1_2.a(backgroundModifier, e0_2(insets, i1_2.e)),
        0.0f, w0_2.c(R.dimen.padding_15dp, composerImpl), 0.0f, 0.0f, 13,
    )

    // Column holding the top bar and the list area.
    val columnMeasurePolicy = j_2.a(b0.b_2.c, d1.d_2.a_2.m, composerImpl, 0)
    val columnKeyHash = composerImpl.G()
    val columnLocals = composerImpl.R()
    val columnModifier = androidx.compose.ui.c_2.c(composerImpl, paddedModifier)
    val nodeFactory = c2.g_2.a_2.b_4
    composerImpl.s()
    if (composerImpl.R) {
        composerImpl.L(nodeFactory)
    } else {
        composerImpl.B()
    }
    val setMeasurePolicy = c2.g_2.a_2.f_3
    w4_2.b(composerImpl, columnMeasurePolicy, setMeasurePolicy)
    val setLocals = c2.g_2.a_2.e_4
    w4_2.b(composerImpl, columnLocals, setLocals)
    val setKeyHash = c2.g_2.a_2.i
    if (composerImpl.R || composerImpl.g() != columnKeyHash) {
        t.d_2.a(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    val setModifier = c2.g_2.a_2.c_4
    w4_2.b(composerImpl, columnModifier, setModifier)
    // The top bar comes first in the column and receives the filter flow and the same refresh
    // reference the list uses.
    ListTopBar("items", navController, expandedState, filterFlow, refresh, false, toolbarViewModel, composerImpl, 2101702)

    // Box layering the loading, empty and list states.
    val boxMeasurePolicy = b0.g_2.d(d1.d_2.a_2.a, false)
    val boxKeyHash = composerImpl.G()
    val boxLocals = composerImpl.R()
    val boxModifier = androidx.compose.ui.c_2.c(composerImpl, fillMaxSize)
    composerImpl.s()
    if (composerImpl.R) {
        composerImpl.L(nodeFactory)
    } else {
        composerImpl.B()
    }
    w4_2.b(composerImpl, boxMeasurePolicy, setMeasurePolicy)
    w4_2.b(composerImpl, boxLocals, setLocals)
    if (composerImpl.R || composerImpl.g() != boxKeyHash) {
        t.d_2.a(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
    }
    w4_2.b(composerImpl, boxModifier, setModifier)
    composerImpl.N(90389610)
    // The loading placeholder shows only when the state is t5.j0_2.b_2 and d() is 0. If items are
    // already present, the same state reaches the list branch instead and sets
    // RefreshableContent's second argument to true.
    if (lazyItems.e().a is t5.j0_2.b_2 && lazyItems.d() == 0) {
        composerImpl.N(764923625)
        ItemsLoadingPlaceholder(false, taxEnabled, composerImpl, 0)
        composerImpl.W(false)
    } else if (lazyItems.d() == 0 && lazyItems.e().a !is t5.j0_2.a_2) {
        composerImpl.N(765149367)
        // filterFlow is collected only here, for EmptyListContent; the list branch does not read
        // it.
        val filterState = k5.b_2.c(filterFlow, composerImpl)
        RefreshableContent(
            "items", false, true, i2_2(refresh),
            z0.f_2.c(-7464614, EmptyListContent("items", toolbarViewModel, filterState, navController), composerImpl),
            composerImpl, 24630,
        )
        composerImpl.W(false)
    } else {
        composerImpl.N(765809419)
        RefreshableContent(
            "items", lazyItems.e().a is t5.j0_2.b_2, true, RefreshCallback(refresh),
            z0.f_2.c(-2094205958, { listComposer: k_2, listChanged: Int ->
                if ((listChanged and 0xb) == 2 && listComposer.t()) {
                    listComposer.x()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.f_2.c(androidx.compose.ui.e_2.a_2.a, 1.0f)
                    val contentPadding = androidx.compose.foundation.layout.e_2.a(
                        0.0f, 0.0f, 0.0f,
                        b0.e1_2.a(d1_2.a_2.c(listComposer).c, listComposer).a(), 7,
                    )
                    // Built on each run from the current lazyItems, so the rows come from the same
                    // object the state checks above used.
                    val listContent = ItemsLazyColumnContent(lazyItems, itemViewModel, keyboardController, navController)
                    d0.c_2.a(6, 504, listComposer, fillWidth, null, contentPadding, listState, null, listContent, null, null, false)
                }
            }, composerImpl),
            composerImpl, 24582,
        )
        // A message comes only from a t5.j0_2.a_2 state whose b is non-null. A null
        // localizedMessage leaves errorMessage null and skips the dialog.
        val refreshState = lazyItems.e().a
        var errorMessage: String? = null
        val errorState = if (refreshState is t5.j0_2.a_2) refreshState else null
        if (errorState != null) {
            val error = errorState.b
            if (error != null) {
                errorMessage = error.localizedMessage
            }
        }
        if (errorMessage != null) {
            // The message text itself is read as JSON, and its code and message fill the dialog.
            // Text that cannot be read as an ErrorResponse shows no dialog.
            val errorResponse: ErrorResponse? = runCatching {
                Gson().fromJson(errorMessage, ErrorResponse::class.java)
            }.getOrNull()
            // fromJson can return null as well as throw, and both cases end here without a dialog.
            if (errorResponse != null) {
                ErrorDialog(errorResponse.code, errorResponse.message, navController, DismissAction.instance, composerImpl, 28672)
            }
        }
        composerImpl.W(false)
    }
    composerImpl.W(false)
    composerImpl.W(true)
    composerImpl.W(true)
    composerImpl.W(false)
    // When Y() returns a scope, it gets an ItemListScreenContent holding the same view model,
    // expanded state and nav controller. If Y() returns null, nothing is stored.
    val scope = composerImpl.Y()
    if (scope != null) {
        scope.d = ItemListScreenContent(itemViewModel, expandedState, navController, changed)
    }
}

/**
 * Draws one item. clickAction is wrapped into the handler given to the row's modifier and is also
 * passed to ItemRowContent, so a rerun keeps the same action.
 */
fun ItemRow(
    itemViewModel: ItemsListViewModel,
    item: ItemEntity,
    clickAction: OpenItemAction,
    composer: k_2,
    changed: Int,
) {
    val preferences = itemViewModel.preferences
    val composerImpl = composer.q(1751445763)
    val hsnCode = item.hsnCode
    composerImpl.N(227253811)
    // A new t0_2 wrapper is made only when M reports clickAction as changed or the stored value is
    // k_2.a_2.a. Otherwise the value read by g() is reused, so an unchanged action keeps its
    // handler.
    val clickChanged = composerImpl.M(clickAction)
    var cachedClick = composerImpl.g()
    if (clickChanged || cachedClick == k_2.a_2.a) {
        cachedClick = t0_2(1, clickAction)
        composerImpl.F(cachedClick)
    }
    @Suppress("UNCHECKED_CAST")
    val clickHandler = cachedClick as () -> Unit
    composerImpl.W(false)
    val baseModifier = androidx.compose.ui.e_2.a_2.a
    val clickableModifier = androidx.compose.foundation.layout.f_2.d(
        androidx.compose.foundation.b_2.c(baseModifier, false, null, clickHandler, 7), 1.0f,
    )
    val localColors = h1_2.a
    val backgroundModifier = androidx.compose.foundation.a_2.b(
        clickableModifier, (composerImpl.O(localColors) as e1_2).a, g2_2.a,
    )
    val verticalPadding = w0_2.c(R.dimen.padding_16dp, composerImpl)
    val paddedModifier = androidx.compose.foundation.layout.e_2.f(
        backgroundModifier, w0_2.c(R.dimen.common_layout_padding, composerImpl), verticalPadding,
    )

    // Outer row of the item.
    val rowMeasurePolicy = o0_2.a(b0.b_2.a, d1.d_2.a_2.k, composerImpl, 48)
    val rowKeyHash = composerImpl.G()
    val rowLocals = composerImpl.R()
    val rowModifier = androidx.compose.ui.c_2.c(composerImpl, paddedModifier)
    val nodeFactory = c2.g_2.a_2.b_4
    composerImpl.s()
    if (composerImpl.R) {
        composerImpl.L(nodeFactory)
    } else {
        composerImpl.B()
    }
    val setMeasurePolicy = c2.g_2.a_2.f_3
    w4_2.b(composerImpl, rowMeasurePolicy, setMeasurePolicy)
    val setLocals = c2.g_2.a_2.e_4
    w4_2.b(composerImpl, rowLocals, setLocals)
    val setKeyHash = c2.g_2.a_2.i
    if (composerImpl.R || composerImpl.g() != rowKeyHash) {
        t.d_2.a(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
    }
    val setModifier = c2.g_2.a_2.c_4
    w4_2.b(composerImpl, rowModifier, setModifier)

    // Column with the name and rate line and the HSN line.
    val arrangement = b0.b_2.g
    val columnMeasurePolicy = j_2.a(arrangement, d1.d_2.a_2.m, composerImpl, 6)
    val columnKeyHash = composerImpl.G()
    val columnLocals = composerImpl.R()
    val columnModifier = androidx.compose.ui.c_2.c(composerImpl, baseModifier)
    composerImpl.s()
    if (composerImpl.R) {
        composerImpl.L(nodeFactory)
    } else {
        composerImpl.B()
    }
    w4_2.b(composerImpl, columnMeasurePolicy, setMeasurePolicy)
    w4_2.b(composerImpl, columnLocals, setLocals)
    if (composerImpl.R || composerImpl.g() != columnKeyHash) {
        t.d_2.a(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    w4_2.b(composerImpl, columnModifier, setModifier)

    // Line with the name and the rate.
    val nameLineModifier = androidx.compose.foundation.layout.f_2.d(baseModifier, 1.0f)
    val nameLinePolicy = o0_2.a(arrangement, d1.d_2.a_2.j, composerImpl, 54)
    val nameLineKeyHash = composerImpl.G()
    val nameLineLocals = composerImpl.R()
    val nameLineNodeModifier = androidx.compose.ui.c_2.c(composerImpl, nameLineModifier)
    composerImpl.s()
    if (composerImpl.R) {
        composerImpl.L(nodeFactory)
    } else {
        composerImpl.B()
    }
    w4_2.b(composerImpl, nameLinePolicy, setMeasurePolicy)
    w4_2.b(composerImpl, nameLineLocals, setLocals)
    if (composerImpl.R || composerImpl.g() != nameLineKeyHash) {
        t.d_2.a(nameLineKeyHash, composerImpl, nameLineKeyHash, setKeyHash)
    }
    w4_2.b(composerImpl, nameLineNodeModifier, setModifier)
    val name = item.name
    var hsnText = ""
    // A null name shows as empty text, while a null rate below shows "0"; neither value is
    // formatted further.
    val nameText = name ?: ""
    val nameModifier = androidx.compose.foundation.layout.f_2.d(baseModifier, 0.6f)
    val nameSize = z1_2.a(R.dimen.medium_text_size, composerImpl)
    val nameFontSize = q_2(nameSize)
    val defaultStyle: m_2? = null
    PrimaryText(nameText, nameModifier, null, 0L, nameFontSize, 0L, 0, null, composerImpl, 48, 236)
    SizedSpacer(w0_2.c(R.dimen.padding_1dp, composerImpl), composerImpl, 0, 0)
    val rate = item.rate
    val rateText = rate ?: "0"
    val rateSize = z1_2.a(R.dimen.medium_text_size, composerImpl)
    PrimaryText(rateText, null, null, 0L, q_2(rateSize), 0L, 0, null, composerImpl, 0, 238)
    composerImpl.W(true)
    composerImpl.N(-1456106100)
    // The HSN line and the spacer before it appear only when both tests pass. For any other
    // country, or with tax off, the column holds just the name line.
    if (preferences.isTaxEnabled() && preferences.getCountry() == Country.india) {
        SizedSpacer(w0_2.c(R.dimen.padding_3dp, composerImpl), composerImpl, 0, 0)
        composerImpl.N(-1456098476)
        // Example: hsnCode "1234" is shown as it is. Null, or any value that isNotNullOrEmpty
        // rejects, shows the add_hsn_hint string instead.
        if (isNotNullOrEmpty(hsnCode)) {
            if (hsnCode != null) {
                hsnText = hsnCode
            }
        } else {
            hsnText = i2.f_2.b(R.string.add_hsn_hint, composerImpl)
        }
        composerImpl.W(false)
        // The code and the hint share this color and the small text size.
        val hintColor = (composerImpl.O(localColors) as e1_2).g
        val hsnSize = z1_2.a(R.dimen.small_text_size, composerImpl)
        // Only the hint gets m_2(1) as its style argument; a real code passes null.
        SecondaryText(
            hsnText, null, null, hintColor, q_2(hsnSize), 0L, 0L,
            if (!isNotNullOrEmpty(hsnCode)) m_2(1) else defaultStyle, 0, composerImpl, 0, 742,
        )
    }
    composerImpl.W(false)
    composerImpl.W(true)
    composerImpl.W(true)
    // Emitted after the row's content, so every row, the last one included, is followed by one
    // divider.
    ListDivider(0, composerImpl)
    // As in ItemListScreen, a non-null scope gets an ItemRowContent with this row's view model,
    // item and click action.
    val scope = composerImpl.Y()
    if (scope != null) {
        scope.d = ItemRowContent(itemViewModel, item, clickAction, changed)
    }
}
