/*
 * Reads the current InvoiceDetailsUiState from the state delegate. When isInvoiceUpdated is true,
 * it stores Boolean.TRUE under update_outstanding_amount in the saved state of the entry returned
 * by l(). It then always calls r() on the same nav controller.
 */
package app.invoice.details2;

import androidx.compose.runtime.y1_2;

import app.core.lang.c0_2;

import ph.a_2;

public final class OutstandingAmountRefresher implements a_2 {
    public final androidx.navigation.e_2 $navController;
    public final y1_2 $state$delegate;

    public OutstandingAmountRefresher(androidx.navigation.e_2 navController, y1_2 stateDelegate) {
        this.$navController = navController;
        this.$state$delegate = stateDelegate;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.p0_2 savedState;
        y1_2 stateDelegate = this.$state$delegate;
        // Flags the outstanding amount for refresh when the invoice was updated
        if (((InvoiceDetailsUiState) stateDelegate.getValue()).isInvoiceUpdated) {
            androidx.navigation.d_2 entry = this.$navController.l();
            // A null entry or a null saved state skips the write without error, and r() below
            // still runs.
            if (!(entry == null || (savedState = entry.c()) == null)) {
                savedState.d(Boolean.TRUE, "update_outstanding_amount");
            }
        }
        // Runs last and unconditionally, after any flag write, whether or not the invoice was
        // updated.
        this.$navController.r();
        return c0_2.a;
    }
}
