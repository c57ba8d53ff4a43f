/*
 * Callback bound to one list position: invoking it boxes the stored index and passes it to the
 * UpdateItemAmountAction callback, then returns Unit.
 */
package app.transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionIndexAction implements Function0 {
   public final UpdateItemAmountAction callback;
   public final int index;

   public SelectionIndexAction(UpdateItemAmountAction callback, int index) {
      this.callback = callback;
      this.index = index;
   }

   public final Object invoke() {
      Integer boxedIndex = this.index;
      this.callback.invoke(boxedIndex);
      return Unit.INSTANCE;
   }
}
