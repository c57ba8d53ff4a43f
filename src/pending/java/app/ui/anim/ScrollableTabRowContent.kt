/*
 * A composable lambda that emits one layout node and places content inside it. The node's modifier
 * chain starts from the caller's modifier, adds MenuDimensions.verticalInset, and ends with
 * scrollState. When the change flags allow skipping, nothing is emitted and only x() is called.
 */
package app.ui.anim

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.k_2

class ScrollableTabRowContent(val modifier: androidx.compose.ui.e_2, val scrollState: ScrollState, val content: z0.e_2) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as k_2
        // Only the low two bits of the change flags decide the branch. For example, changed 2
        // gives (2 and 3) == 2, so the second argument to D is false.
        val changed = (p2 as Number).toInt()
        if (composer.D(changed and 1, (changed and 3) != 2)) {
            val inset = MenuDimensions.verticalInset
            val columnModifier = v.x1_2.b(
                androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.e_2.g(modifier, 0.0f, inset, 1),
                    b0.a0_2.Max
                ),
                scrollState,
                true
            )
            // The measure policy and the key hash are read before the node starts. Both are later
            // written into the node through the w4_2 and o0_2 helpers.
            val measurePolicy = b0.j_2.a(b0.b_2.c, d1.d_2.a_2.m, composer, 0)
            val keyHash = composer.G()
            val locals = composer.A()
            val nodeModifier = androidx.compose.ui.c_2.c(composer, columnModifier)
            val nodeFactory = c2.g_2.a_2.b_4
            if (composer.v() == null) {
                androidx.compose.runtime.h_2.b()
            }
            composer.s()
            // The n() result picks between passing nodeFactory to L and calling B. The same call
            // also forces the key hash to be written further down, even when it matches g().
            if (composer.n()) {
                composer.L(nodeFactory)
            } else {
                composer.B()
            }
            androidx.compose.runtime.w4_2.b(composer, measurePolicy, c2.g_2.a_2.f_3)
            androidx.compose.runtime.w4_2.b(composer, locals, c2.g_2.a_2.e_4)
            val setKeyHash = c2.g_2.a_2.i
            if (composer.n() || composer.g() != keyHash) {
                t.o0_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.compose.runtime.w4_2.b(composer, nodeModifier, c2.g_2.a_2.c_4)
            // Content gets the fixed flags 6 rather than the incoming changed value.
            content.c(b0.n_2.a, composer, 6)
            composer.K()
        } else {
            composer.x()
        }
        return Unit
    }
}
