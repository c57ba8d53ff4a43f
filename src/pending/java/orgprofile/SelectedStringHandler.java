/*
 * Turns a selected date string into a tax registration date update for the view model.
 */
package orgprofile;

import app.core.functions.ComposeFunction1;
import app.core.lang.UnitObject;
import app.form.state.FormEvent;

public final class SelectedStringHandler implements ComposeFunction1 {
   public final BusinessDetailsViewModel viewModel;

   public SelectedStringHandler(BusinessDetailsViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      // A non-String value throws ClassCastException here. A null passes the cast and is wrapped
      // unchanged.
      String date = (String)value;
      FormEvent.TaxRegDateUpdated event = new FormEvent.TaxRegDateUpdated(date);
      this.viewModel.onEvent(event);
      return UnitObject.INSTANCE;
   }
}
