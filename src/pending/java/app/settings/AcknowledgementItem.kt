/*
 * Renders the acknowledgement row of a lazy list as a padded, full-width clickable text followed
 * by a divider. A click launches the licenses screen through a remembered activity-result
 * launcher. The body redraws unless the changed flags and the composer together allow it to be
 * skipped.
 */
package app.settings

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.invoice.ui2.HorizontalDivider
import app.invoice.ui2.LineSpacedText
import app.settings.ui.NoOpActivityResultHandler
import com.zoho.invoicegenerator.R

internal class AcknowledgementItem(
    private val context: Context,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // It skips only when the flags masked by 0x51 equal 0x10 and the composer is skipping. For
        // example, changed 0x10 gives 0x10 and may skip, while 0x11 gives 0x11 and redraws.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // The launcher is remembered so the same one survives recompositions; its results go
            // to NoOpActivityResultHandler.
            val launcher =
                rememberLauncherForActivityResult(
                    contract =
                        StartActivityForResult(),
                    onResult =
                        NoOpActivityResultHandler(),
                )
            LineSpacedText(
                text = stringResource(R.string.acknowledgement),
                modifier =
                    Modifier
                        .clickable(
                            onClick =
                                OpenLicensesAction(context, launcher),
                        )
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.common_layout_padding)),
            )
            HorizontalDivider()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
