package app.invoice.ui2

import app.core.lang.c0_2
import f3.d_2
import f3.e_2
import f3.t_2
import f3.y_2
import ph.l_2

/**
 * Anchors the constrained element to [constraintRef] and to the scope's reference.
 */
class ConstraintAsLambda(
    val constraintRef: e_2
) : l_2<d_2, c0_2> {
    override fun invoke(p1: d_2): c0_2 {
        // Links p1.e to constraintRef.e first, then p1.d to p1.c.b.
        t_2.a_2.a(p1.e, constraintRef.e)
        y_2.a_2.a(p1.d, p1.c.b)
        return c0_2.a
    }
}
