/*
 * Finishes the hosting activity; context must be a MainNavigationActivity, otherwise the cast
 * throws ClassCastException.
 */
package app.transaction

import android.content.Context
import com.zoho.activities.MainNavigationActivity

class FinishActivityAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        (context as MainNavigationActivity).finish()
    }
}
