/*
 * Holds the singleton composable bodies for the finance-apps settings list: three section titles
 * and a support footer. Each is wrapped once in a ComposableLambda with its own fixed key, so
 * every build of the list reuses the same instances. The titles differ only in their string
 * resource and draw a SettingsTexts.SectionTitle padded with padding_5dp. The footer lays out a
 * background-coloured column padded by part of the window insets and by the incoming top padding,
 * and holds FinanceAppsScreen.AppsScreenFooter.
 */
package app.settings

import alignment.Alignment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w4_2
import androidx.compose.ui.Modifier
import com.zoho.invoicegenerator.R
import compose.NodeHelpers
import components.SettingsTexts
import composition.ComposableLambda
import graphics.Shapes
import insets.SystemInsets
import layouts.Arrangements
import layouts.ColumnPolicies
import layouts.InsetSides
import layouts.InsetsPadding
import layouts.LimitedInsets
import layouts.PaddingValues
import lazy.LazyItemScope
import node.ComposeUiNode
import res.DimensionResources
import strings.StringResources
import theme.AppColors

object SettingsSectionLambdas {
    /**
     * SettingsLazyColumnBuilder adds this item first, ahead of the relevant-apps grid.
     */
    val relevantAppsTitleLambda =
        ComposableLambda(
            -589360084,
            RelevantAppsTitle,
            false,
        )

    /**
     * Heads the cloud-software section, which the builder places after the relevant-apps items.
     */
    val cloudSoftwareTitleLambda =
        ComposableLambda(
            696138517,
            CloudSoftwareTitle,
            false,
        )

    /**
     * Heads the free-tools section, the last one the builder adds.
     */
    val freeToolsTitleLambda =
        ComposableLambda(
            1643305460,
            FreeToolsTitle,
            false,
        )

    /**
     * Its body receives PaddingValues, while the three title bodies receive a LazyItemScope.
     */
    val footerLambda =
        ComposableLambda(
            -118834887,
            ContactSupportFooter,
            false,
        )

    object RelevantAppsTitle : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(
            item: LazyItemScope,
            composer: Composer,
            flags: Int,
        ) {
            // The mask 0x51 keeps bits 0, 4 and 6, and the result must be exactly 16: flags 16
            // passes, while 17 or 80 does not and always runs the body.
            if (flags and 0x51 == 16 && composer.t()) {
                composer.x()
            } else {
                // The padding modifier is rebuilt from padding_5dp on every pass through this
                // branch.
                SettingsTexts.SectionTitle(
                    StringResources.stringResource(R.string.finance_apps_relevant_apps_title, composer),
                    androidx.compose.foundation.layout.e_2.e(
                        Modifier,
                        DimensionResources.dimensionResource(R.dimen.padding_5dp, composer),
                    ),
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    composer,
                    0,
                    124,
                )
            }
        }
    }

    object CloudSoftwareTitle : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(
            item: LazyItemScope,
            composer: Composer,
            flags: Int,
        ) {
            // Differs from RelevantAppsTitle only in using finance_apps_cloud_software_title.
            if (flags and 0x51 == 16 && composer.t()) {
                composer.x()
            } else {
                SettingsTexts.SectionTitle(
                    StringResources.stringResource(R.string.finance_apps_cloud_software_title, composer),
                    androidx.compose.foundation.layout.e_2.e(
                        Modifier,
                        DimensionResources.dimensionResource(R.dimen.padding_5dp, composer),
                    ),
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    composer,
                    0,
                    124,
                )
            }
        }
    }

    object FreeToolsTitle : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(
            item: LazyItemScope,
            composer: Composer,
            flags: Int,
        ) {
            // Differs from the other titles only in using finance_free_tools_title.
            if (flags and 0x51 == 16 && composer.t()) {
                composer.x()
            } else {
                SettingsTexts.SectionTitle(
                    StringResources.stringResource(R.string.finance_free_tools_title, composer),
                    androidx.compose.foundation.layout.e_2.e(
                        Modifier,
                        DimensionResources.dimensionResource(R.dimen.padding_5dp, composer),
                    ),
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    composer,
                    0,
                    124,
                )
            }
        }
    }

    object ContactSupportFooter : (PaddingValues, Composer, Int) -> Unit {
        override fun invoke(
            paddingValues: PaddingValues,
            composer: Composer,
            flags: Int,
        ) {
            // When bits 1 to 3 (mask 0xe) are all clear, 4 or 2 is ORed in depending on
            // composer.M(paddingValues); otherwise the flags pass through unchanged.
            val changed =
                if (flags and 0xe == 0) {
                    flags or (if (composer.M(paddingValues)) 4 else 2)
                } else {
                    flags
                }
            // 0x5b keeps bits 0, 1, 3, 4 and 6, and the test needs exactly bits 1 and 4. Starting
            // from flags 16: if M returns false, changed is 18 and composer.t() decides; if M
            // returns true, changed is 20, which masks to 16, so the body always runs.
            if (changed and 0x5b == 18 && composer.t()) {
                composer.x()
            } else {
                val backgroundModifier =
                    androidx.compose.foundation.a_2.b(Modifier, AppColors.BackgroundColor, Shapes.RectangleShape)
                val windowInsets = SystemInsets.windowInsets(composer)
                // Only the InsetSides.PaddingSides part of the window insets is applied, and the
                // top edge also gets paddingValues.topPadding(), while the other explicit edges
                // are 0.
                val modifier =
                    androidx.compose.foundation.layout.e_2.i(
                        InsetsPadding.windowInsetsPadding(
                            backgroundModifier,
                            LimitedInsets(windowInsets, InsetSides.PaddingSides),
                        ),
                        0.0f,
                        paddingValues.topPadding(),
                        0.0f,
                        0.0f,
                        13,
                    ).then(androidx.compose.foundation.layout.f_2.c)
                val columnMeasurePolicy =
                    ColumnPolicies.columnMeasurePolicy(
                        Arrangements.Top,
                        Alignment.Companion.Start,
                        composer,
                        0,
                    )
                // Here the names match their use: G() feeds the key-hash check and A() feeds the
                // resolved-locals setter.
                val compositeKeyHash = composer.G()
                val compositionLocalMap = composer.A()
                val materializedModifier = androidx.compose.ui.c_2.c(composer, modifier)
                val constructor = ComposeUiNode.Companion.Constructor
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
                w4_2.b(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                w4_2.b(composer, compositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                if (composer.n() || composer.g() != compositeKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                w4_2.b(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                // The footer content is the column's only child.
                FinanceAppsScreen.AppsScreenFooter(0, composer)
                composer.K()
            }
        }
    }
}
