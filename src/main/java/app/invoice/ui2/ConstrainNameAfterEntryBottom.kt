package app.invoice.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the reference between [entry] and the parent's end and centres it vertically in the parent.
 */
class ConstrainNameAfterEntryBottom(
    private val entry: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(
            entry.end
        )
        // Start and end are both linked, so a narrower child sits centred in the gap between entry
        // and the parent's end.
        scope.end.linkTo(
            parent.end
        )
        scope.centerVerticallyTo(parent)
    }
}
