/*
 * A composable lambda that emits one layout node with no modifier of its own and puts content
 * inside it. The node uses a fixed measure policy and the current local values.
 */
package app.ui.anim

import androidx.compose.runtime.k_2

class TabContentSlot(val content: z0.e_2) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as k_2
        val changed = (p2 as Number).toInt()
        // Skipping depends only on the low two bits of the change flags. For example, changed 2
        // skips the node setup and calls x() instead.
        if (composer.D(changed and 1, (changed and 3) != 2)) {
            val measurePolicy = b0.j_2.a(b0.b_2.c, d1.d_2.a_2.m, composer, 0)
            val keyHash = composer.G()
            val locals = composer.A()
            val nodeModifier = androidx.compose.ui.c_2.c(composer, androidx.compose.ui.e_2.a_2.a)
            val nodeFactory = c2.g_2.a_2.b_4
            // When v() returns null, h_2.b() is called before the node starts.
            if (composer.v() == null) {
                androidx.compose.runtime.h_2.b()
            }
            composer.s()
            if (composer.n()) {
                composer.L(nodeFactory)
            } else {
                composer.B()
            }
            androidx.compose.runtime.w4_2.b(composer, measurePolicy, c2.g_2.a_2.f_3)
            androidx.compose.runtime.w4_2.b(composer, locals, c2.g_2.a_2.e_4)
            val setKeyHash = c2.g_2.a_2.i
            // The key hash is written whenever n() is true or the stored value differs from the
            // one read before the node started.
            if (composer.n() || composer.g() != keyHash) {
                t.o0_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.compose.runtime.w4_2.b(composer, nodeModifier, c2.g_2.a_2.c_4)
            // Content always receives flags 6, whatever changed was passed in.
            content.c(b0.n_2.a, composer, 6)
            composer.K()
        } else {
            composer.x()
        }
        return Unit
    }
}
