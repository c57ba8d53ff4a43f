/*
 * Timer task that sets a Compose boolean state to true when fired. If the write throws, it
 * launches SetFlagLambda in the scope, passing the exception and the state, and nothing is
 * rethrown to the timer thread.
 */
package app.transaction;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.TimerTask;

public final class SetFlagTask extends TimerTask {
   public final CoroutineScope scope;
   public final MutableState<Boolean> stateHolder;

   public SetFlagTask(MutableState stateHolder, CoroutineScope scope) {
      this.scope = scope;
      this.stateHolder = stateHolder;
   }

   public final void run() {
      MutableState stateHolder = this.stateHolder;
      try {
         stateHolder.setValue(Boolean.TRUE);
      } catch (Exception exception) {
         SetFlagLambda setLambda = new SetFlagLambda(exception, stateHolder, null);
         BuildersKt.launch$default(this.scope, null, null, setLambda, 3, null);
      }
   }
}
