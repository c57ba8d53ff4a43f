package app.invoice.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the reference after [entry] and centres it vertically in the parent.
 */
class ConstrainNameAfterEntry(
    private val entry: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        // Only the start is tied to entry. The end stays free, so the width comes from the
        // modifier.
        scope.start.linkTo(
            entry.end
        )
        scope.centerVerticallyTo(parent)
    }
}
