/*
 * Shows ScreenComponents.BackButton with the stored onClick only when visible is true; otherwise k
 * draws nothing.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.a_2;
import ph.p_2;

public final class OptionalAction implements p_2 {
    public final boolean visible;
    public final a_2<c0_2> onClick;
    public OptionalAction(a_2 onClick, boolean visible) {
        this.visible = visible;
        this.onClick = onClick;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        // Either way k returns c0_2.a; when the 0xb-masked bits equal 2 and composer.t() is true,
        // only composer.x() runs, whatever visible holds.
        if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.t()) {
            composer.x();
        } else if (visible) {
            ScreenComponents.BackButton(null, onClick, 0, composer, 0, 5);
        }
        return c0_2.a;
    }
}
