/*
 * Renders the contacts list screen and its rows through direct composer calls. ContactsScreen
 * collects CustomerListViewModel.contactList as paging items and gets a SettingsViewModel from the
 * current ViewModelStoreOwner. It stacks a search header above a container that holds one of three
 * branches: LoadingPlaceholder, an empty-list message, or the paged list followed by ErrorScreen
 * when a failure message parses. ContactItem draws one customer and runs its click action, such as
 * a ContactNavigationAction, on tap. Both functions end by storing a lambda that calls them again
 * with the same arguments.
 */
package app.contacts.ui

import a7.w0_2
import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.runtime.i2_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.w4_2
import androidx.compose.runtime.y1_2
import app.accounterror.ErrorScreensKt
import app.invoice.search.EmptyListMessageContent
import app.common.EmptyOrNoResultState
import app.invoice.search.ForwardingClickAction
import app.common.ListScreenKt
import app.invoice.ui2.InvoiceCardsKt
import app.invoice.ui2.TextComponentsKt
import app.customer.CustomerListObj
import app.error.state.ErrorState
import app.ui.invoice.ShimmerPlaceholdersKt
import app.settings2.SettingsViewModel
import app.settings.ui.NumberFormatUtil
import app.util.ScreenTrackingKt
import b0.d1_2
import b0.e0_2
import b0.i1_2
import b0.o0_2
import com.google.gson.Gson
import com.zoho.invoicegenerator.R
import d2.l2_2
import d2.y4_2
import k1.g2_2
import k1.z1_2
import app.ui.anim.h1_2
import app.ui.anim.h6_2
import app.ui.anim.n0_2
import z2.q_2

object ContactsScreenKt {
    @JvmStatic
    fun ContactsScreen(
        contactViewModel: CustomerListViewModel,
        searchContent: y1_2<Boolean>,
        navigator: androidx.navigation.e_2,
        composer: k_2,
        changed: Int,
    ) {
        // Every later call goes through composerImpl, the value q returns for this function's key,
        // not through composer.
        val composerImpl = composer.q(-375312248)
        // contactList is the view model's contacts flow itself, so each PagingData emitted by the
        // current load job arrives here.
        val lazyPagingItems = u5.f_2.a(contactViewModel.contactList, composerImpl)
        // May be null; it is only handed on to ContactListContent.
        val keyboardController: y4_2? = composerImpl.O(l2_2.p_3)
        ScreenTrackingKt.TrackScreen("item_list_i_lite", composerImpl, 6)
        val searchText = contactViewModel.searchText
        // A bound reference: each call cancels the running load and starts one for whatever
        // searchText.value holds at that moment, so new text must reach searchText before refresh
        // is invoked.
        val refresh = contactViewModel::getFilteredCustomerList
        composerImpl.N(1622814255)
        composerImpl.f(-550968255)
        // Without an owner there is nowhere to get SettingsViewModel from, so the screen throws
        // instead of rendering.
        val storeOwner = n5.b_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = androidx.compose.runtime.h_2.a(storeOwner, composerImpl)
        composerImpl.f(564614654)
        // This one instance is shared by SearchContent and EmptyListMessageContent.
        val viewModel = n5.c_2.b(SettingsViewModel::class.java, storeOwner, factory, composerImpl) as SettingsViewModel
        // The two W(false) calls pair in reverse with f(564614654) and f(-550968255);
        // N(1622814255) stays open until the end of the function.
        composerImpl.W(false)
        composerImpl.W(false)
        // Created before any branch and captured by the list lambda, so only the third branch uses
        // it.
        val listState = d0.q0_2.a(composerImpl)
        val layoutModifier = androidx.compose.foundation.layout.f_2.c
        // Background with the theme's a color and g2_2.a shape; ContactItem uses the same pair, so
        // rows blend into the screen.
        val backgroundColor = androidx.compose.foundation.a_2.b(
            layoutModifier,
            composerImpl.O(h1_2.a).a,
            g2_2.a,
        )
        val paddingValues2 = n0_2.a(composerImpl)
        // The column modifier chain: background, then b0.f1_2.a with paddingValues2, then e_2.i
        // whose only non-zero value is padding_15dp.
        val paddingValues4 = androidx.compose.foundation.layout.e_2.i(
            b0.f1_2.a(backgroundColor, e0_2(paddingValues2, i1_2.e)),
            0f,
            w0_2.c(R.dimen.padding_15dp, composerImpl),
            0f,
            0f,
            13,
        )
        val verticalArrangement = b0.j_2.a(
            b0.b_2.c,
            d1.d_2.a_2.m,
            composerImpl,
            0,
        )
        // The same node steps repeat for every layout below: G() and R() are read first, R decides
        // between L(nodeConstructor) and B(), then the measure policy, the R() result, the key
        // hash and the modifier are set in that order.
        val compositeKeyHash = composerImpl.G()
        val paddingValues5 = composerImpl.R()
        val modifier = androidx.compose.ui.c_2.c(composerImpl, paddingValues4)
        val nodeConstructor = c2.g_2.a_2.b_4
        composerImpl.s()
        if (composerImpl.R) {
            composerImpl.L(nodeConstructor)
        } else {
            composerImpl.B()
        }
        val setMeasurePolicy = c2.g_2.a_2.f_3
        w4_2.b(composerImpl, verticalArrangement, setMeasurePolicy)
        val setCompositionLocals = c2.g_2.a_2.e_4
        w4_2.b(composerImpl, paddingValues5, setCompositionLocals)
        val setCompositeKeyHash = c2.g_2.a_2.i
        // The key hash is written only when R is true or g() returns a value different from
        // compositeKeyHash, so an unchanged hash causes no write.
        if (composerImpl.R || composerImpl.g() != compositeKeyHash) {
            t.d_2.a(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = c2.g_2.a_2.c_4
        w4_2.b(composerImpl, modifier, setModifier)
        // SearchContent gets the writable searchText flow and refresh, which reads that flow's
        // value when it is called.
        ListScreenKt.SearchContent(
            "contacts",
            navigator,
            searchContent,
            searchText,
            refresh,
            false,
            viewModel,
            composerImpl,
            2101702,
        )
        // This second node, built from layoutModifier and b0.g_2.d, is the parent of whichever
        // branch runs below.
        val verticalAlignment2 = b0.g_2.d(d1.d_2.a_2.a, false)
        val compositeKeyHash2 = composerImpl.G()
        val paddingValues6 = composerImpl.R()
        val modifier2 = androidx.compose.ui.c_2.c(composerImpl, layoutModifier)
        composerImpl.s()
        if (composerImpl.R) {
            composerImpl.L(nodeConstructor)
        } else {
            composerImpl.B()
        }
        w4_2.b(composerImpl, verticalAlignment2, setMeasurePolicy)
        w4_2.b(composerImpl, paddingValues6, setCompositionLocals)
        if (composerImpl.R || composerImpl.g() != compositeKeyHash2) {
            t.d_2.a(compositeKeyHash2, composerImpl, compositeKeyHash2, setCompositeKeyHash)
        }
        w4_2.b(composerImpl, modifier2, setModifier)
        // Each branch opens its own N key and closes it with W(false) before leaving, so the open
        // and close calls stay paired whichever branch runs.
        composerImpl.N(90389610)
        // Order matters: with 0 items a b_2 state shows LoadingPlaceholder, but with items a b_2
        // state falls through to the third branch, where it is passed as true.
        if (lazyPagingItems.e().a is t5.j0_2.b_2 && lazyPagingItems.d() == 0) {
            composerImpl.N(764923625)
            ShimmerPlaceholdersKt.LoadingPlaceholder(
                true,
                true,
                composerImpl,
                0,
            )
            composerImpl.W(false)
        } else if (lazyPagingItems.d() == 0 && lazyPagingItems.e().a !is t5.j0_2.a_2) {
            composerImpl.N(765149367)
            // EmptyListMessageContent receives searchTextState built from the searchText flow, not
            // the flow itself.
            val searchTextState = k5.b_2.c(searchText, composerImpl)
            ListScreenKt.ListContent(
                "contacts",
                false,
                true,
                i2_2(refresh),
                z0.f_2.c(
                    -7464614,
                    EmptyListMessageContent("contacts", viewModel, searchTextState, navigator),
                    composerImpl,
                ),
                composerImpl,
                24630,
            )
            composerImpl.W(false)
        } else {
            composerImpl.N(765809419)
            // The second argument is true only while the state is b_2, so the list is still drawn
            // during that state and only this flag reports it.
            ListScreenKt.ListContent(
                "contacts",
                lazyPagingItems.e().a is t5.j0_2.b_2,
                true,
                ForwardingClickAction(refresh),
                z0.f_2.c(
                    -2094205958,
                    { listComposer: k_2, listChanged: Int ->
                        if ((listChanged and 0xb) == 2 && listComposer.t()) {
                            // Runs only when listChanged and 0xb equals 2 and t() is true: for
                            // listChanged 2, 2 and 0xb is 2, so x() runs and nothing is emitted;
                            // for 3, 3 and 0xb is 3 and the list is emitted.
                            listComposer.x()
                        } else {
                            val fillSize = androidx.compose.foundation.layout.f_2.c(
                                androidx.compose.ui.e_2.a_2.a,
                                1.0f,
                            )
                            // Keeps the last items above the navigation bar
                            val contentPadding = androidx.compose.foundation.layout.e_2.a(
                                0f,
                                0f,
                                0f,
                                b0.e1_2.a(d1_2.a_2.c(listComposer).c, listComposer).a(),
                                7,
                            )
                            // Receives fillSize, contentPadding, listState and a
                            // ContactListContent built on each run of this lambda from the paging
                            // items, keyboard controller and navigator; the remaining slots are
                            // null or false.
                            d0.c_2.a(
                                6,
                                504,
                                listComposer,
                                fillSize,
                                null,
                                contentPadding,
                                listState,
                                null,
                                ContactListContent(lazyPagingItems, keyboardController, navigator),
                                null,
                                null,
                                false,
                            )
                        }
                    },
                    composerImpl,
                ),
                composerImpl,
                24582,
            )
            // The error message of a failed load carries the server's JSON error body
            val errorMessage = (lazyPagingItems.e().a as? t5.j0_2.a_2)?.b?.localizedMessage
            // Null when the state is not a_2, when its b is null, or when b has no message; then
            // neither parsing nor ErrorScreen happens.
            if (errorMessage != null) {
                // A message that is not a JSON object makes fromJson throw; runCatching turns that
                // into null, so a plain-text failure leaves only the list on screen.
                val errorState = runCatching {
                    Gson().fromJson(
                        errorMessage,
                        ErrorState::class.java,
                    )
                }.getOrNull()
                // The error screen is emitted after the list in the same parent, so both are
                // present while a parsed failure lasts.
                if (errorState != null) {
                    // errorCode and message come straight from the parsed ErrorState;
                    // EmptyOrNoResultState.DEFAULT is fixed for this screen.
                    ErrorScreensKt.ErrorScreen(
                        errorState.errorCode,
                        errorState.message,
                        navigator,
                        EmptyOrNoResultState.DEFAULT,
                        composerImpl,
                        28672,
                    )
                }
            }
            composerImpl.W(false)
        }
        // These close in reverse order of opening: W(false) for N(90389610), W(true) for the
        // container node, W(true) for the column node, W(false) for N(1622814255); dropping or
        // reordering one breaks that pairing.
        composerImpl.W(false)
        composerImpl.W(true)
        composerImpl.W(true)
        composerImpl.W(false)
        // When Y() returns null, no rerun lambda is stored and the function just returns.
        val it = composerImpl.Y() ?: return
        // Reruns ContactsScreen with the same view model, flag and navigator and with changed or
        // 1; for changed 0 it passes 1.
        it.d = { nextComposer: k_2, _: Int ->
            ContactsScreen(
                contactViewModel,
                searchContent,
                navigator,
                nextComposer,
                changed or 1,
            )
        }
    }

    /**
     * Draws one customer row; a tap anywhere on the row runs contactNavigationAction.
     */
    @JvmStatic
    fun ContactItem(
        customer: CustomerListObj,
        isOffline: Boolean,
        isNameEmpty: Boolean,
        contactNavigationAction: Function0<Unit>,
        composer: k_2,
        changed: Int,
        changed1: Int,
    ) {
        val composerImpl = composer.q(-2119920268)
        // Bit 2 of changed1 forces showAddContactHint to true whatever isOffline is, and bit 4
        // does the same for showOutstanding: changed1 6 makes both true, changed1 0 keeps the
        // passed values.
        val showAddContactHint = if ((changed1 and 2) != 0) true else isOffline
        val showOutstanding = if ((changed1 and 4) != 0) true else isNameEmpty
        val contactName: String? = customer.contactName
        val email: String? = customer.email
        val mobile: String? = customer.mobile
        composerImpl.N(537394560)
        val actionChanged = composerImpl.M(contactNavigationAction)
        var clickAction = composerImpl.g()
        // A new click lambda is built and stored with F only when M reports a different
        // contactNavigationAction or g() returns the k_2.a_2.a marker; otherwise the stored lambda
        // is reused.
        if (actionChanged || clickAction === k_2.a_2.a) {
            clickAction = { contactNavigationAction() }
            composerImpl.F(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickAction as () -> Unit
        composerImpl.W(false)
        val companion = androidx.compose.ui.e_2.a_2.a
        // onClick is attached through b_2.c before the width, background and padding modifiers, so
        // taps inside the padding also reach it.
        val searchResultRowModifier = androidx.compose.foundation.layout.f_2.d(
            androidx.compose.foundation.b_2.c(companion, false, null, onClick, 7),
            1.0f,
        )
        val colorScheme = h1_2.a
        val themePrimary = composerImpl.O(colorScheme).a
        val rectangleShape = g2_2.a
        val searchResultRowModifier2 = androidx.compose.foundation.a_2.b(
            searchResultRowModifier,
            themePrimary,
            rectangleShape,
        )
        val padding16dp = w0_2.c(R.dimen.padding_16dp, composerImpl)
        val paddingValues1 = androidx.compose.foundation.layout.e_2.f(
            searchResultRowModifier2,
            w0_2.c(R.dimen.common_layout_padding, composerImpl),
            padding16dp,
        )
        // The outer node, laid out by o0_2.a, holds in order the avatar box, a 5dp space and the
        // j_2.a node with the texts.
        val columnRight = o0_2.a(b0.b_2.a, d1.d_2.a_2.k, composerImpl, 48)
        val compositeKeyHash = composerImpl.G()
        val paddingValues2 = composerImpl.R()
        val modifier = androidx.compose.ui.c_2.c(composerImpl, paddingValues1)
        val nodeConstructor = c2.g_2.a_2.b_4
        composerImpl.s()
        if (composerImpl.R) {
            composerImpl.L(nodeConstructor)
        } else {
            composerImpl.B()
        }
        val setMeasurePolicy = c2.g_2.a_2.f_3
        w4_2.b(composerImpl, columnRight, setMeasurePolicy)
        val setCompositionLocals = c2.g_2.a_2.e_4
        w4_2.b(composerImpl, paddingValues2, setCompositionLocals)
        val setCompositeKeyHash = c2.g_2.a_2.i
        if (composerImpl.R || composerImpl.g() != compositeKeyHash) {
            t.d_2.a(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = c2.g_2.a_2.c_4
        w4_2.b(composerImpl, modifier, setModifier)
        // Bordered 40dp box in front of the texts
        val avatarModifier = v.p_2.a(
            q1_2.b(
                androidx.compose.foundation.layout.f_2.i(companion, w0_2.c(R.dimen.zf_size_40dp, composerImpl)),
                rectangleShape,
            ),
            w0_2.c(R.dimen.common_border_width, composerImpl),
            composerImpl.O(colorScheme).p,
            composerImpl.O(h6_2.a).c,
        )
        val avatarAlignment = b0.g_2.d(d1.d_2.a_2.e, false)
        val compositeAvatarKeyHash = composerImpl.G()
        val avatarLocals = composerImpl.R()
        val avatarModifier2 = androidx.compose.ui.c_2.c(composerImpl, avatarModifier)
        composerImpl.s()
        if (composerImpl.R) {
            composerImpl.L(nodeConstructor)
        } else {
            composerImpl.B()
        }
        w4_2.b(composerImpl, avatarAlignment, setMeasurePolicy)
        w4_2.b(composerImpl, avatarLocals, setCompositionLocals)
        if (composerImpl.R || composerImpl.g() != compositeAvatarKeyHash) {
            t.d_2.a(compositeAvatarKeyHash, composerImpl, compositeAvatarKeyHash, setCompositeKeyHash)
        }
        w4_2.b(composerImpl, avatarModifier2, setModifier)
        // The avatar shows the mobile number passed through NumberFormatUtil.format, or empty text
        // when mobile is null or has length 0.
        TextComponentsKt.PrimaryText(
            if (mobile != null && mobile.length > 0) NumberFormatUtil.format(mobile) else "",
            null,
            null,
            composerImpl.O(colorScheme).g,
            null,
            0L,
            0,
            null,
            composerImpl,
            0,
            246,
        )
        // Ends the avatar node so the following space and texts are its siblings, not its
        // children.
        composerImpl.W(true)
        InvoiceCardsKt.AddSpace(
            w0_2.c(R.dimen.padding_5dp, composerImpl),
            composerImpl,
            0,
            0,
        )
        val phoneNumberVertical = b0.b_2.g
        val phoneNumberHorizontal = b0.j_2.a(phoneNumberVertical, d1.d_2.a_2.m, composerImpl, 6)
        val compositePhoneKeyHash = composerImpl.G()
        val compositeInfoKey = composerImpl.R()
        val modifier1 = androidx.compose.ui.c_2.c(composerImpl, companion)
        composerImpl.s()
        if (composerImpl.R) {
            composerImpl.L(nodeConstructor)
        } else {
            composerImpl.B()
        }
        w4_2.b(composerImpl, phoneNumberHorizontal, setMeasurePolicy)
        w4_2.b(composerImpl, compositeInfoKey, setCompositionLocals)
        if (composerImpl.R || composerImpl.g() != compositePhoneKeyHash) {
            t.d_2.a(compositePhoneKeyHash, composerImpl, compositePhoneKeyHash, setCompositeKeyHash)
        }
        w4_2.b(composerImpl, modifier1, setModifier)
        val leftAlignWeight = androidx.compose.foundation.layout.f_2.d(companion, 1.0f)
        val horizontal = o0_2.a(phoneNumberVertical, d1.d_2.a_2.j, composerImpl, 6)
        val compositeLeftKeyHash = composerImpl.G()
        val composite = composerImpl.R()
        val modifier2 = androidx.compose.ui.c_2.c(composerImpl, leftAlignWeight)
        composerImpl.s()
        if (composerImpl.R) {
            composerImpl.L(nodeConstructor)
        } else {
            composerImpl.B()
        }
        w4_2.b(composerImpl, horizontal, setMeasurePolicy)
        w4_2.b(composerImpl, composite, setCompositionLocals)
        if (composerImpl.R || composerImpl.g() != compositeLeftKeyHash) {
            t.d_2.a(compositeLeftKeyHash, composerImpl, compositeLeftKeyHash, setCompositeKeyHash)
        }
        w4_2.b(composerImpl, modifier2, setModifier)
        // Holds mobile, not contactName, shown unformatted here, while the avatar shows the
        // formatted form; null becomes empty text.
        val customerNameText: String = mobile ?: ""
        val customerNameWeight = androidx.compose.foundation.layout.f_2.d(companion, 0.6f)
        val customerNameFontSize = z1_2.a(R.dimen.medium_text_size, composerImpl)
        TextComponentsKt.PrimaryText(
            customerNameText,
            customerNameWeight,
            null,
            0L,
            q_2(customerNameFontSize),
            0L,
            0,
            null,
            composerImpl,
            48,
            236,
        )
        // Opened even when showOutstanding is false and closed by the W(false) after the if,
        // keeping the calls paired.
        composerImpl.N(-883745043)
        if (showOutstanding) {
            InvoiceCardsKt.AddSpace(
                w0_2.c(R.dimen.padding_1dp, composerImpl),
                composerImpl,
                0,
                0,
            )
            val customerOutstanding = customer.outstandingReceivableAmountFormatted
            // A null outstandingReceivableAmountFormatted is shown as "0".
            val customerOutstandingText: String = customerOutstanding ?: "0"
            val outstandingFontSize = z1_2.a(R.dimen.medium_text_size, composerImpl)
            TextComponentsKt.PrimaryText(
                customerOutstandingText,
                null,
                null,
                0L,
                q_2(outstandingFontSize),
                0L,
                0,
                null,
                composerImpl,
                0,
                238,
            )
        }
        composerImpl.W(false)
        // Ends the node that holds the number and, when shown, the amount.
        composerImpl.W(true)
        InvoiceCardsKt.AddSpace(
            w0_2.c(R.dimen.padding_1dp, composerImpl),
            composerImpl,
            0,
            0,
        )
        composerImpl.N(-2037966776)
        // A non-blank email wins, then a non-blank contactName, then the hint string only when
        // showAddContactHint is true, else empty text; for example a blank email and a non-blank
        // name show the name.
        val contactInfoText =
            if (NumberFormatUtil.isNotBlankString(email)) {
                email
            } else if (NumberFormatUtil.isNotBlankString(contactName)) {
                contactName
            } else if (showAddContactHint) {
                i2.f_2.b(R.string.add_contact_info_hint, composerImpl)
            } else {
                ""
            }
        composerImpl.W(false)
        val secondaryColor = composerImpl.O(colorScheme).g
        val smallFontSize = z1_2.a(R.dimen.small_text_size, composerImpl)
        TextComponentsKt.SecondaryText(
            contactInfoText,
            null,
            null,
            secondaryColor,
            q_2(smallFontSize),
            0L,
            0L,
            null,
            0,
            composerImpl,
            0,
            998,
        )
        // These end the text node and the outer row node, so ListDivider is emitted outside the
        // row's nodes.
        composerImpl.W(true)
        composerImpl.W(true)
        InvoiceCardsKt.ListDivider(
            0,
            composerImpl,
        )
        val it = composerImpl.Y() ?: return
        // Passes the resolved showAddContactHint and showOutstanding with the unchanged changed1,
        // so a set bit still forces its flag to true on reruns.
        it.d = { nextComposer: k_2, _: Int ->
            ContactItem(
                customer,
                showAddContactHint,
                showOutstanding,
                contactNavigationAction,
                nextComposer,
                changed or 1,
                changed1,
            )
        }
    }
}
