/*
 * One k implementation that serves two composables, picked by the variant stored at construction.
 * $text holds either an InvoiceDetailsViewModel or a String, so the object passed in must match
 * the variant, or the cast fails during composition.
 */
package app.invoice.details2;

import androidx.compose.runtime.v2_2;

import app.core.lang.c0_2;

import ph.p_2;

public final class SwitchableContent implements p_2 {
    public final androidx.navigation.e_2 $navController;
    public final int variant;
    public final Object $text;

    /**
     * The variant is the fourth parameter, not the third; the third int is not stored.
     */
    public SwitchableContent(Object text, androidx.navigation.e_2 navController, int i, int variant) {
        this.$text = text;
        this.$navController = navController;
        this.variant = variant;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                int changed = v2_2.a(73);
                // Variant 0 renders InvoiceDetailsScreen with the flag v2_2.a(73).
                InvoiceDetailsScreenKt.InvoiceDetailsScreen((InvoiceDetailsViewModel) this.$text, this.$navController, composer, changed);
                return c0_2.a;
            default:
                ((Number) obj2).intValue();
                int changed2 = v2_2.a(65);
                // Every other variant casts $text to String and passes it, with the nav
                // controller, to t5.e0_2.a using the flag v2_2.a(65).
                t5.e0_2.a((String) this.$text, this.$navController, (androidx.compose.runtime.k_2) obj, changed2);
                return c0_2.a;
        }
    }
}
