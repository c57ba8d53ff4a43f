/*
 * When invoked, hands the semantics receiver and the stored properties to f3.x_2.a.
 */
package app.invoice.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda(
            private val properties: f3.v_2,

    ) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        f3.x_2.a(semantics, properties)
    }
}
