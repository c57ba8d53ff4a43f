/*
 * Starts MainNavigationActivity in a new task and then finishes the current screen.
 */
package orgprofile

import android.content.Context
import android.content.Intent
import app.ui.base.BaseActivity
import com.zoho.activities.MainNavigationActivity

class NavigateHomeAction(private val context: Context) : Function0<Unit> {
    /**
     * The context must be a BaseActivity, because it is cast to one to call finish; any other
     * context throws ClassCastException.
     */
    override fun invoke() {
        // Navigate back to the main screen
        context.apply {
            Intent(context, MainNavigationActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
            (this as BaseActivity).finish()
        }
    }
}
