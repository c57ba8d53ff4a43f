/*
 * Holds one composable lambda, created once, that draws the loading content. The content is a
 * column with a spinner, a large loading title and a smaller subtitle, with spacers between them.
 * The lambda first sets up the column node with its policy, locals, composite hash and modifier.
 * It then emits the children in order inside that node.
 */
package app.invoice.ui

import a7.w0_2
import androidx.compose.runtime.w4_2
import app.invoice.ui2.CustomSpacedText
import app.invoice.ui2.DisplayText
import app.invoice.ui2.VerticalSpacer
import com.zoho.invoicegenerator.R
import k1.z1_2
import app.ui.anim.e1_2
import app.ui.anim.h1_2

object ComposableSingletons {
    // Loading content shown inside an AnimatedVisibility block: spinner followed by two centred texts.
    @JvmField
    val loadingLambda = z0.e_2(
        -1344112792,
        { _: t.d0_2, composer: androidx.compose.runtime.k_2, _: Int ->
            val columnPolicy = b0.j_2.a(b0.b_2.e, d1.d_2.a_2.n, composer, 54)
            val compositeHash = composer.G()
            val localMap = composer.A()
            val modifierCompanion = androidx.compose.ui.e_2.a_2.a
            val materializedModifier = androidx.compose.ui.c_2.c(composer, modifierCompanion)
            val nodeConstructor = c2.g_2.a_2.b_4
            // When composer.v() returns null, androidx.compose.runtime.h_2.b() is called and a
            // NullPointerException follows. In that case nothing in the block is emitted.
            if (composer.v() == null) {
                androidx.compose.runtime.h_2.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.L(nodeConstructor)
            } else {
                composer.B()
            }
            w4_2.b(composer, columnPolicy, c2.g_2.a_2.f_3)
            w4_2.b(composer, localMap, c2.g_2.a_2.e_4)
            val setCompositeHash = c2.g_2.a_2.i
            // The composite hash is written only when composer.n() is true or composer.g() differs
            // from compositeHash; otherwise the stored value is left alone.
            if (composer.n() || composer.g() != compositeHash) {
                t.o0_2.a(compositeHash, composer, compositeHash, setCompositeHash)
            }
            w4_2.b(composer, materializedModifier, c2.g_2.a_2.c_4)
            // The spinner is sized from padding_150dp and takes its colour from field f of the
            // e1_2 read via h1_2.a.
            LoadingSpinner(
                androidx.compose.foundation.layout.f_2.i(modifierCompanion, w0_2.c(R.dimen.padding_150dp, composer)),
                (composer.O(h1_2.a) as e1_2).f,
                w0_2.c(R.dimen.padding_18dp, composer),
                false,
                composer,
                0,
                8,
            )
            // This spacer and the final one use the same arguments, so they frame the spinner and
            // both texts.
            VerticalSpacer(0.0F, composer, 0, 1)
            val loadingText = i2.f_2.b(R.string.transaction_loading_text, composer)
            val loadingTextSize = z1_2.a(R.dimen.text_size_25sp, composer)
            // The title and the subtitle each get their own spacing value, both built from -0.5,
            // so they match.
            val loadingTextSpacing = z2.r_2.a(-0.5)
            DisplayText(loadingText, null, y2.h_2(3), 0L, z2.q_2(loadingTextSize), loadingTextSpacing, 1, composer, 1572864, 10)
            VerticalSpacer(w0_2.c(R.dimen.padding_3dp, composer), composer, 0, 0)
            val loadingText1 = i2.f_2.b(R.string.transaction_loading_text1, composer)
            val loadingText1Size = z1_2.a(R.dimen.medium_text_size, composer)
            val loadingText1Spacing = z2.r_2.a(-0.5)
            // The subtitle uses the smaller medium_text_size but the same y2.h_2(3) argument as
            // the title.
            CustomSpacedText(loadingText1, null, y2.h_2(3), loadingText1Size, loadingText1Spacing, 0, composer, 0, 34)
            VerticalSpacer(0.0F, composer, 0, 1)
            composer.K()
        },
        false,
    )
}
