package app.invoice.ui2

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainCenter : (ConstrainScope) -> Unit {

    /**
     * Links the reference to the parent's top and start and centres it vertically in the parent.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(
            parent.start
        )
        // centerVerticallyTo links top and bottom to the parent, replacing the earlier top link.
        scope.centerVerticallyTo(parent)
    }
}
