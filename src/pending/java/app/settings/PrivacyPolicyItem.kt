/*
 * Renders the privacy policy row of a lazy list as a padded, full-width clickable text followed by
 * a divider. A click opens the policy link through PrivacyPolicyLinkAction.
 */
package app.settings

import android.content.Context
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
import com.zoho.invoicegenerator.R

internal class PrivacyPolicyItem(
    private val context: Context,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // It redraws unless the flags masked by 0x51 equal 0x10 and the composer is skipping. In
        // that case the whole group is skipped, so neither the text nor the divider is emitted
        // again.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            LineSpacedText(
                text = stringResource(R.string.privacy_policy),
                modifier =
                    Modifier
                        .clickable(
                            onClick = PrivacyPolicyLinkAction(context = context),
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
