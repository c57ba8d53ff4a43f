/*
 * Fills a lazy list with the settings entries in a fixed order: acknowledgement, privacy policy,
 * terms, the paired safety row, then the tracking section. Each entry is added as a single list
 * item.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

internal class SettingsListBuilder(
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = AcknowledgementItem(context = context))
        scope.item(content = PrivacyPolicyItem(context = context))
        scope.item(content = TermsItem(context = context))
        scope.item(content = PairedItemRowSafety(context = context))
        scope.item(
            content = TrackingSettingsSection.trackingSectionLambda,
        )
    }
}
