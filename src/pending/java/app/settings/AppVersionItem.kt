/*
 * Draws the app-version row of a settings lazy list. It builds a padded column holding a version
 * label, then the installed versionName when one is reported, and then adds a section divider. The
 * column node is built directly against the Composer: the measure policy, resolved locals, key
 * hash and modifier go through the ComposeUiNode setters before any child text is emitted.
 */
package app.settings

import alignment.Alignment
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w4_2
import androidx.compose.ui.Modifier
import com.zoho.invoicegenerator.R
import compose.NodeHelpers
import components.SettingsTexts
import components.Spacers
import layouts.Arrangements
import layouts.ColumnPolicies
import lazy.LazyItemScope
import node.ComposeUiNode
import res.DimensionResources
import strings.StringResources

class AppVersionItem(val context: Context) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        flags: Int,
    ) {
        // 0x51 keeps bits 0, 4 and 6, so only flags with bit 4 set and bits 0 and 6 clear, such as
        // 16 or 48, equal 16; only then is composer.t() consulted.
        if (flags and 0x51 == 16 && composer.t()) {
            composer.x()
        } else {
            // Top and bottom come from common_layout_inner_padding, while horizontal and vertical
            // both come from common_layout_padding.
            val topPadding = DimensionResources.dimensionResource(R.dimen.common_layout_inner_padding, composer)
            val bottomPadding = DimensionResources.dimensionResource(R.dimen.common_layout_inner_padding, composer)
            val horizontalPadding = DimensionResources.dimensionResource(R.dimen.common_layout_padding, composer)
            val verticalPadding = DimensionResources.dimensionResource(R.dimen.common_layout_padding, composer)

            val modifier =
                androidx.compose.foundation.layout.e_2.h(
                    Modifier,
                    horizontalPadding,
                    topPadding,
                    verticalPadding,
                    bottomPadding,
                )
            // Despite its name this is a column policy: children stack from the top and align to
            // the start edge.
            val rowMeasurePolicy =
                ColumnPolicies.columnMeasurePolicy(
                    Arrangements.Top,
                    Alignment.Companion.Start,
                    composer,
                    0,
                )
            // Whatever the names suggest, G() feeds the key-hash check below and A() feeds the
            // SetResolvedCompositionLocals setter.
            val compositionLocalMap = composer.G()
            val materializeModifier = composer.A()
            val materializedModifier = androidx.compose.ui.c_2.c(composer, modifier)
            val constructor =
                ComposeUiNode.Companion.Constructor
            // The column node can only be emitted into a composer that has an applier.
            if (composer.v() == null) {
                androidx.compose.runtime.h_2.b()
            }
            composer.s()
            if (composer.n()) {
                composer.L(constructor)
            } else {
                composer.B()
            }
            w4_2.b(composer, rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            w4_2.b(composer, materializeModifier, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setCompositionLocalMap = ComposeUiNode.Companion.SetCompositeKeyHash
            if (composer.n() ||
                composer.g() != compositionLocalMap
            ) {
                NodeHelpers.updateCompositeKeyHash(compositionLocalMap, composer, compositionLocalMap, setCompositionLocalMap)
            }
            w4_2.b(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
            SettingsTexts.LabelText(
                StringResources.stringResource(R.string.version, composer),
                null,
                null,
                0L,
                null,
                0L,
                0,
                null,
                composer,
                0,
                254,
            )
            // A null packageManager or a null versionName leaves appVersion null, which drops the
            // spacer and value text but keeps the label and the divider.
            val packageManager = context.packageManager
            val appVersion =
                if (packageManager != null) {
                    packageManager.getPackageInfo(context.packageName, 0)?.versionName
                } else {
                    null
                }
            composer.N(224846934)
            if (appVersion != null) {
                Spacers.VerticalSpace(
                    DimensionResources.dimensionResource(R.dimen.padding_3dp, composer),
                    composer,
                    0,
                    0,
                )
                SettingsTexts.ValueText(
                    appVersion,
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    composer,
                    0,
                    62,
                )
            }
            composer.E()
            composer.K()
            Spacers.SectionDivider(0L, composer, 0)
        }
    }
}
