/*
 * Keeps a modifier, an enabled flag, a label, an Integer badge count and an a_2 callback, and k
 * calls TextComponentsKt.BorderedSelectableItem with them and the composer it is given.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.a_2;
import ph.p_2;

public final class ActionableField implements p_2 {
    public final androidx.compose.ui.e_2 modifier;
    public final boolean enabled;
    public final String label;
    public final Integer badgeCount;
    public final a_2 onClick;
    public ActionableField(androidx.compose.ui.e_2 modifier, boolean enabled, String label, Integer badgeCount, a_2 onClick, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.badgeCount = badgeCount;
        this.onClick = onClick;
    }
    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // The flags passed come from v2_2.a(49) alone; the second argument of k is only cast to
        // Integer, which throws on null.
        int changedFlags = androidx.compose.runtime.v2_2.a(49);
        TextComponentsKt.BorderedSelectableItem(modifier, enabled, label, badgeCount, onClick, composer, changedFlags);
        return c0_2.a;
    }
}
