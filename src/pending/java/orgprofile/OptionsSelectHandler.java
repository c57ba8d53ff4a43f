/*
 * Handles a chosen option by sending it to the view model and clearing the "options" entry from a
 * saved state handle.
 */
package orgprofile;

import app.core.functions.ComposeFunction1;
import app.core.lang.UnitObject;
import app.form.state.FormEvent;
import app.settings.ui.NumberFormatUtil;

public final class OptionsSelectHandler implements ComposeFunction1 {
   public final BusinessDetailsViewModel viewModel;
   public final androidx.lifecycle.p0_2 savedStateHandle;

   public OptionsSelectHandler(BusinessDetailsViewModel viewModel, androidx.lifecycle.p0_2 savedStateHandle) {
      this.viewModel = viewModel;
      this.savedStateHandle = savedStateHandle;
   }

   @Override
   public final Object invoke(Object value) {
      String selection = (String)value;
      // A selection that NumberFormatUtil.isNotBlankString rejects is ignored completely: no event
      // is sent and the handle is left unchanged.
      if (NumberFormatUtil.isNotBlankString(selection)) {
         FormEvent.ChangeBottomSheetRequest request = new FormEvent.ChangeBottomSheetRequest(selection);
         this.viewModel.onEvent(request);
         // This runs only after the event has been sent, so the stored "options" entry is cleared
         // only for selections that were accepted.
         this.savedStateHandle.c("options");
      }

      return UnitObject.INSTANCE;
   }
}
