/*
 * Timer task that clears a Compose boolean state when its timer fires. If writing the state
 * throws, it launches ResetFlagLambda in the given coroutine scope with the same state. When
 * Apptics is enabled, it also records the exception as a non-fatal.
 */
package app.transaction;

import androidx.compose.runtime.MutableState;
import app.ui.base.CrashReporter;
import com.zoho.AppDelegate;
import com.zoho.apptics.core.exceptions.ExceptionManager;
import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.apptics.crash.StackTrace;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.TimerTask;

public final class ResetFlagTask extends TimerTask {
   public final MutableState<Boolean> stateHolder;
   public final CoroutineScope scope;

   public ResetFlagTask(MutableState stateHolder, CoroutineScope scope) {
      this.stateHolder = stateHolder;
      this.scope = scope;
   }

   public final void run() {
      MutableState stateHolder = this.stateHolder;
      try {
         // Runs on the Timer's own thread, not in a coroutine; the catch path moves further work
         // onto scope.
         stateHolder.setValue(Boolean.FALSE);
      } catch (Exception exception) {
         ResetFlagLambda resetLambda = new ResetFlagLambda(stateHolder, null);
         BuildersKt.launch$default(this.scope, null, null, resetLambda, 3, null);
         AppDelegate appDelegate = AppDelegate.instance;
         // Report the failure as a non-fatal when Apptics is enabled
         if (AppDelegate.Companion.getInstance().isAppticsEnabled) {
            AppticsNonFatals.INSTANCE.getClass();
            AppticsCrashTracker.INSTANCE.getClass();
            // The exception manager is fetched at report time and passed with the exception to
            // CrashReporter.recordNonFatal.
            ExceptionManager manager = AppticsCrashTracker.getExceptionManager();
            CrashReporter.recordNonFatal(StackTrace.Companion, exception, manager);
         }
      }
   }
}
