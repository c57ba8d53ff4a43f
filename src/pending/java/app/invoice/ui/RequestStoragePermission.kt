/*
 * Composable screen that asks for permission to write to external storage. It keeps a dialog flag,
 * a snackbar host state and a coroutine scope in composer slots. It draws a row with a close icon,
 * then a box holding a centred column with a warning image, texts and an Allow button. While the
 * dialog flag is true, each composition starts the permission request, and
 * StoragePermissionResultHandler receives the result. A denial shows a snackbar whose action goes
 * through OpenSettingsAction and the settings launcher built here. A restart lambda re-runs the
 * function with the same controller and view model.
 */
package app.invoice.ui

import a7.w0_2
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.w4_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.compose.ComposerGroups
import app.invoice.ui2.CustomSnackBar
import app.invoice.ui2.DisplayText
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.TextButton
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.showIconButton
import app.invoice.ui2.showImage
import app.settings.ui.PermissionLauncherFactory
import app.settings.ui.ScreenTracker2
import app.transaction.OpenSettingsAction
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.CoroutineScope
import app.ui.anim.k6_2
import app.ui.anim.u6_2
import app.ui.anim.x6_2
import ui.transaction.TransactionViewModel

fun RequestStoragePermission(
    changed: Int,
    composer: androidx.compose.runtime.k_2,
    navController: androidx.navigation.e_2,
    sharedViewModel: TransactionViewModel,
) {
    // Everything below uses composerImpl, the value returned by composer.q(801628204), rather than
    // the composer argument.
    val composerImpl = composer.q(801628204)
    // This context is later handed to the settings launcher, the snackbar action and the result
    // handler.
    val context = composerImpl.O(AndroidCompositionLocals_androidKt.b_4) as Context
    composerImpl.N(1722607711)
    var dialogValue = composerImpl.g()
    val empty = androidx.compose.runtime.k_2.a_2.a
    // A new false state is created only when the slot holds the empty marker. It is then passed to
    // composerImpl.F, so later compositions read back the same MutableState.
    if (dialogValue == empty) {
        dialogValue = androidx.compose.runtime.e4_2.f(false)
        composerImpl.F(dialogValue)
    }
    // The cast holds only while this slot keeps the MutableState<Boolean> created above.
    @Suppress("UNCHECKED_CAST")
    val showPermissionAlertDialog = dialogValue as MutableState<Boolean>
    // Same check-and-create step for the snackbar host state, this time through
    // ComposerGroups.nextRememberedValue with key 1722610129.
    var snackBarValue = ComposerGroups.nextRememberedValue(composerImpl, false, 1722610129)
    if (snackBarValue == empty) {
        snackBarValue = x6_2()
        composerImpl.F(snackBarValue)
    }
    val snackBarHostState = snackBarValue as x6_2
    composerImpl.W(false)
    var scopeValue = composerImpl.g()
    // When the slot is empty, the scope comes from u.a2_2.a applied to composerImpl.z().
    if (scopeValue == empty) {
        scopeValue = u.a2_2.a(composerImpl.z(), composerImpl)
    }
    val coroutineScope = scopeValue as CoroutineScope
    // Reports this screen under the name request_storage through ScreenTracker2.
    ScreenTracker2.trackScreen("request_storage", composerImpl, 6)
    // This plain modifier is the base for most child modifiers below.
    val modifierCompanion = androidx.compose.ui.e_2.a_2.a

    // Top row holding the close icon.
    val rowModifier = androidx.compose.foundation.layout.e_2.i(
        androidx.compose.foundation.layout.f_2.d(modifierCompanion, 1.0F),
        0.0F,
        w0_2.c(R.dimen.common_layout_padding, composerImpl),
        w0_2.c(R.dimen.common_layout_padding, composerImpl),
        0.0F,
        9,
    )
    // The row, the box and the column are each set up with the same sequence: a policy, a hash,
    // locals and a materialized modifier, then the node and the writes into it.
    val rowPolicy = b0.o0_2.a(b0.b_2.b, d1.d_2.a_2.j, composerImpl, 6)
    val rowHash = composerImpl.G()
    val rowLocals = composerImpl.R()
    val rowMaterialized = androidx.compose.ui.c_2.c(composerImpl, rowModifier)
    val nodeConstructor = c2.g_2.a_2.b_4
    composerImpl.s()
    // All three layouts branch on composerImpl.R to choose between composerImpl.L(nodeConstructor)
    // and composerImpl.B().
    if (composerImpl.R) {
        composerImpl.L(nodeConstructor)
    } else {
        composerImpl.B()
    }
    val setMeasurePolicy = c2.g_2.a_2.f_3
    w4_2.b(composerImpl, rowPolicy, setMeasurePolicy)
    val setResolvedLocals = c2.g_2.a_2.e_4
    w4_2.b(composerImpl, rowLocals, setResolvedLocals)
    val setCompositeHash = c2.g_2.a_2.i
    // The row hash is written only when composerImpl.R is true or composerImpl.g() differs from
    // rowHash; the box and column checks below follow the same rule.
    if (composerImpl.R || composerImpl.g() != rowHash) {
        t.d_2.a(rowHash, composerImpl, rowHash, setCompositeHash)
    }
    val setModifier = c2.g_2.a_2.c_4
    w4_2.b(composerImpl, rowMaterialized, setModifier)
    // CloseAction gets the nav controller, which gives a way off this screen without answering the
    // request.
    showIconButton(
        null,
        null,
        R.drawable.ic_close_without_bg,
        null,
        0.0F,
        null,
        CloseAction(0, navController),
        composerImpl,
        0,
        59,
    )
    composerImpl.W(true)

    // Full-size box with the centred permission explanation.
    val boxModifier = androidx.compose.foundation.layout.e_2.e(
        androidx.compose.foundation.layout.f_2.c,
        w0_2.c(R.dimen.common_layout_padding, composerImpl),
    )
    val boxPolicy = b0.g_2.d(d1.d_2.a_2.e, false)
    val boxHash = composerImpl.G()
    val boxLocals = composerImpl.R()
    val boxMaterialized = androidx.compose.ui.c_2.c(composerImpl, boxModifier)
    composerImpl.s()
    if (composerImpl.R) {
        composerImpl.L(nodeConstructor)
    } else {
        composerImpl.B()
    }
    w4_2.b(composerImpl, boxPolicy, setMeasurePolicy)
    w4_2.b(composerImpl, boxLocals, setResolvedLocals)
    if (composerImpl.R || composerImpl.g() != boxHash) {
        t.d_2.a(boxHash, composerImpl, boxHash, setCompositeHash)
    }
    w4_2.b(composerImpl, boxMaterialized, setModifier)

    // This column holds the warning image, the title, the description, a spacer and the Allow
    // button, in that order.
    val columnPolicy = b0.j_2.a(b0.b_2.c, d1.d_2.a_2.n, composerImpl, 48)
    val columnHash = composerImpl.G()
    val columnLocals = composerImpl.R()
    val columnMaterialized = androidx.compose.ui.c_2.c(composerImpl, modifierCompanion)
    composerImpl.s()
    if (composerImpl.R) {
        composerImpl.L(nodeConstructor)
    } else {
        composerImpl.B()
    }
    w4_2.b(composerImpl, columnPolicy, setMeasurePolicy)
    w4_2.b(composerImpl, columnLocals, setResolvedLocals)
    if (composerImpl.R || composerImpl.g() != columnHash) {
        t.d_2.a(columnHash, composerImpl, columnHash, setCompositeHash)
    }
    w4_2.b(composerImpl, columnMaterialized, setModifier)
    // The warning icon uses padding_40dp for both of its dimensions.
    showImage(
        androidx.compose.foundation.layout.f_2.a(
            modifierCompanion,
            w0_2.c(R.dimen.padding_40dp, composerImpl),
            w0_2.c(R.dimen.padding_40dp, composerImpl),
        ),
        R.drawable.ic_warning,
        null,
        null,
        composerImpl,
        0,
        12,
    )
    VerticalSpacer(w0_2.c(R.dimen.padding_5dp, composerImpl), composerImpl, 0, 0)
    DisplayText(
        i2.f_2.b(R.string.storage_permission_needed, composerImpl),
        null,
        null,
        0L,
        null,
        0L,
        0,
        composerImpl,
        0,
        126,
    )
    VerticalSpacer(w0_2.c(R.dimen.padding_5dp, composerImpl), composerImpl, 0, 0)
    // The description passes y2.h_2(3), the same value the loading texts use.
    LineSpacedText(
        i2.f_2.b(R.string.storage_permission_desc, composerImpl),
        null,
        y2.h_2(3),
        0L,
        null,
        0L,
        0,
        null,
        composerImpl,
        0,
        250,
    )
    VerticalSpacer(0.0F, composerImpl, 0, 1)
    val allowText = i2.f_2.b(R.string.allow, composerImpl)
    // The click handler is stored in a slot on first composition, so TextButton receives the same
    // AllowClickAction, bound to the dialog flag, every time.
    composerImpl.N(2055371190)
    var allowClick = composerImpl.g()
    if (allowClick == empty) {
        allowClick = AllowClickAction(showPermissionAlertDialog)
        composerImpl.F(allowClick)
    }
    @Suppress("UNCHECKED_CAST")
    val onAllowClick = allowClick as () -> Unit
    composerImpl.W(false)
    TextButton(
        allowText,
        null,
        null,
        0L,
        0L,
        0L,
        null,
        null,
        false,
        null,
        0,
        null,
        onAllowClick,
        composerImpl,
        0,
        3072,
        8190,
    )
    composerImpl.W(true)
    // The settings launcher is built before the snackbar host because the snackbar action needs
    // it; PermissionResultAction receives the nav controller and view model.
    val settingsLauncher = PermissionLauncherFactory.rememberPermissionLauncher(
        context,
        coroutineScope,
        snackBarHostState,
        PermissionResultAction(navController, sharedViewModel),
        composerImpl,
        200136,
        0,
    )
    val snackBarAlignment = d1.d_2.a_2.h
    // Every snackbar shown on snackBarHostState, including the denial message from
    // StoragePermissionResultHandler, is drawn as CustomSnackBar with an OpenSettingsAction.
    u6_2.b(
        snackBarHostState,
        androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, snackBarAlignment),
        z0.f_2.c(
            1455734649,
            { snackBarData: k6_2, snackBarComposer: androidx.compose.runtime.k_2, changedFlags: Int ->
                var flags = changedFlags
                // When bits 0xe of the incoming flags are zero, they are filled with 4 or 2
                // depending on snackBarComposer.M(snackBarData). Example: flags 0 becomes 4 or 2.
                if ((flags and 0xe) == 0) {
                    flags = flags or (if (snackBarComposer.M(snackBarData)) 4 else 2)
                }
                // CustomSnackBar is skipped only when flags and 0x5b equal 18 and
                // snackBarComposer.t() is true. Example: 18 is 0x12, and 0x12 and 0x5b is 0x12.
                if ((flags and 0x5b) == 18 && snackBarComposer.t()) {
                    snackBarComposer.x()
                } else {
                    CustomSnackBar(
                        snackBarData,
                        OpenSettingsAction(context, 1, settingsLauncher),
                        snackBarComposer,
                        flags and 0xe,
                    )
                }
            },
            composerImpl,
        ),
        composerImpl,
        390,
        0,
    )
    composerImpl.W(true)
    // A new handler is built on every composition from the same remembered state objects.
    val permissionResultHandler = StoragePermissionResultHandler(
        showPermissionAlertDialog,
        navController,
        sharedViewModel,
        coroutineScope,
        snackBarHostState,
        context,
    )
    composerImpl.N(-1085750175)
    // The handler passed here becomes the result callback of activityLauncher.
    val activityLauncher = c.d_2.a(f.d_2(), permissionResultHandler, composerImpl, 8)
    composerImpl.W(false)
    // activityLauncher.a is called with the permission name on every composition in which the flag
    // is true. The handler sets the flag to false on both outcomes, which ends these calls.
    if (showPermissionAlertDialog.value) {
        activityLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE")
    }
    // When composerImpl.Y() returns a scope, its d gets a lambda that calls this function again
    // with changed or 1 and the same controller and view model.
    val restartScope = composerImpl.Y()
    if (restartScope != null) {
        restartScope.d = { restartComposer: androidx.compose.runtime.k_2, _: Int ->
            RequestStoragePermission(v2_2.a(changed or 1), restartComposer, navController, sharedViewModel)
        }
    }
}
