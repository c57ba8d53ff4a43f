/*
 * A composable body held as a callable object lays out one text item taken from the arguments map.
 * If the changed flags masked with 0xb equal 2 and composer.t() is true, it only calls
 * composer.x(). Otherwise it builds a measure policy, key hash, local map and modifier, creates or
 * reuses a node, and writes those values with w4_2.b. It then draws the text and ends with
 * composer.K().
 */
package app.invoice.ui2

import androidx.compose.runtime.h_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.w4_2
import c2.g_2
import java.util.HashMap

class DescriptionContent(val arguments: HashMap<String, Any>) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            val measurePolicy = b0.j_2.a(b0.b_2.c, d1.d_2.a_2.m, composer, 0)
            val compositeKeyHash = composer.G()
            val localMap = composer.A()
            val materialized = androidx.compose.ui.c_2.c(composer, androidx.compose.ui.e_2.a_2.a)
            val constructor = g_2.a_2.b_4
            // If composer.v() is null, h_2.b() runs and a NullPointerException is thrown before
            // any node work.
            if (composer.v() == null) {
                h_2.b()
                throw NullPointerException()
            }
            composer.s()
            // composer.n() chooses between creating the node with the constructor and calling
            // composer.B().
            if (composer.n()) {
                composer.L(constructor)
            } else {
                composer.B()
            }
            w4_2.b(composer, measurePolicy, g_2.a_2.f_3)
            w4_2.b(composer, localMap, g_2.a_2.e_4)
            val setCompositeKeyHash = g_2.a_2.i
            // Refresh the key hash of the layout node only when it changed
            if (composer.n() || composer.g() != compositeKeyHash) {
                t.o0_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            w4_2.b(composer, materialized, g_2.a_2.c_4)

            // The cast throws if "description" is missing or not a String.
            LineSpacedText(arguments["description"] as String, null, null, 0L, null, 0L, 0, null, composer, 0, 254)
            composer.K()
        }
    }
}
