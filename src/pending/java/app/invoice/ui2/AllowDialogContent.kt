/*
 * Content lambda for a permission dialog's button row: it lays out cancel and allow text buttons
 * at the end of a padded, full-width row. Each button's callback is built from the shared checked
 * state and permission callback, and it is kept in the composition until either of those two
 * inputs changes.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.zoho.invoicegenerator.R
import app.settings.ui.PermissionLauncherCallback

class AllowDialogContent(val checkedState: MutableState<Boolean>, val dialogState: PermissionLauncherCallback): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The body runs unless the masked flag bits equal 2 while the composer is skipping; for
        // example, flags 2 with skipping true jumps to the group end, while flags 0 always draws.
        if ((flags and 11) != 2 || !composer.skipping) {
            val fillMaxWidth = Modifier.fillMaxWidth(1.0F)
            // Cancel and allow buttons sit at the end of a padded full-width row
            Row(
                modifier = fillMaxWidth.padding(
                    start = dimensionResource(R.dimen.padding_24dp, composer),
                    end = dimensionResource(R.dimen.padding_24dp, composer),
                    bottom = dimensionResource(R.dimen.padding_24dp, composer)
                ),
                horizontalArrangement = Arrangement.End
            ) {
                val cancel = stringResource(R.string.cancel,composer)
                // rememberedValue returns Composer.Empty on first composition; a new OptionItem is
                // stored then, or when either captured input changed, and otherwise the stored
                // callback is reused, so the button keeps the same onClick.
                composer.startReplaceableGroup(-52154767)
                val checkedState = checkedState
                val dialogState = dialogState
                val cancelChanged = composer.changed(checkedState) or composer.changed(dialogState)
                val cancelCached = composer.rememberedValue()
                val empty = Composer.Empty
                val onCancel = if (cancelChanged || cancelCached === empty) {
                    val result = OptionItem(checkedState, dialogState)
                    composer.updateRememberedValue(result)
                    result
                }  else {
                    cancelCached
                }
                composer.endReplaceableGroup()
                ButtonKt.TextActionButton(cancel,Modifier,0L,null,null,null,null,false,onCancel as () -> Unit,composer,48,252)
                // Placed between the two buttons in the row.
                SectionGap(0.0F, composer, 0, 1)
                val allow = stringResource(R.string.allow,composer)
                // Same caching as the cancel callback, but under its own group key, so the two
                // stored callbacks don't overwrite each other.
                composer.startReplaceableGroup(-52143984)
                val allowChanged = composer.changed(checkedState) or composer.changed(dialogState)
                val allowCached = composer.rememberedValue()
                val onAllow = if (allowChanged || allowCached === empty) {
                    val result = DismissWithResultAction(checkedState, dialogState)
                    composer.updateRememberedValue(result)
                    result
                }  else {
                    allowCached
                }
                composer.endReplaceableGroup()
                ButtonKt.TextActionButton(allow,Modifier,0L,null,null,null, null,false,onAllow as () -> Unit,composer,48,252)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
