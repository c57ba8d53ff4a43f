/*
 * Constraint block for constrainAs that pins the constrained composable's top and start anchors to
 * the parent's top and start.
 */
package app.invoice.ui2

import androidx.constraintlayout.compose.ConstrainScope

object ConstraintAnchorSetter : Function1<ConstrainScope, Unit> {
    override fun invoke(anchorSetter: ConstrainScope) {
        val receiverAnchor = anchorSetter.top
        val decorAnchor = anchorSetter.parent
        receiverAnchor.linkTo(decorAnchor.top)
        // pin to the parent's top-start corner
        anchorSetter.start.linkTo(decorAnchor.start)
    }
}
