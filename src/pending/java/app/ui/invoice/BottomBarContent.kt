/*
 * BottomBarContent lays out the bottom bar's row and then emits the caller's content into it. The
 * row's height is the current bottomBarOffset value plus the padding_60dp dimension. A node is
 * then set up from rowPolicy, the composer's locals and that modifier, and content runs last. The
 * whole body is bypassed only when the change flags and composer.t() select the skip branch.
 */
package app.ui.invoice

import androidx.compose.runtime.w4_2
import androidx.compose.runtime.y1_2

class BottomBarContent(val bottomBarOffset: y1_2<Float>, val content: z0.e_2) : ph.p_2<Any?, Any?, Any?> {
    override fun k(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.k_2
        // Masking with 0xb keeps bits 0, 1 and 3; for example, changedArg 6 gives 2 and can skip,
        // while 3 gives 3 and always runs the body.
        if (((changedArg as Number).toInt() and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            val barModifier = b0.f1_2.a(androidx.compose.foundation.layout.f_2.d(androidx.compose.ui.e_2.a_2.a,
                1.0f), p0.n0_2.a(composer))
            val barHeight = a7.w0_2.c(com.zoho.invoicegenerator.R.dimen.padding_60dp, composer)
            // The bar grows by the current scroll offset
            val sizedModifier = k2.q_2.a(androidx.compose.foundation.layout.f_2.e(barModifier,
                bottomBarOffset.getValue() + barHeight), false, f0.a_2.e)
            val rowPolicy = b0.o0_2.a(b0.b_2.a, d1.d_2.a_2.k, composer, 48)
            val keyHash = composer.G()
            val locals = composer.A()
            val materialized = androidx.compose.ui.c_2.c(composer, sizedModifier)
            val constructor = c2.g_2.a_2.b_4
            if (composer.v() == null) {
                androidx.compose.runtime.h_2.b()
            }
            composer.s()
            // The same composer.n() result also forces the keyHash write further down.
            if (composer.n()) {
                composer.L(constructor)
            } else {
                composer.B()
            }
            w4_2.b(composer, rowPolicy, c2.g_2.a_2.f_3)
            w4_2.b(composer, locals, c2.g_2.a_2.e_4)
            val setKeyHash = c2.g_2.a_2.i
            // keyHash is written when composer.n() is true or when the value from composer.g()
            // differs from it; otherwise the write is left out.
            if (composer.n() || composer.g() != keyHash) {
                t.o0_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            w4_2.b(composer, materialized, c2.g_2.a_2.c_4)
            // Content runs only after the policy, the locals and the modifier have been passed
            // through w4_2.b.
            content.c(b0.s0_2.a, composer, 6)
            composer.K()
        }
        return ch.c0_2.a
    }
}
