/*
 * Closes the host activity, which must be a MainNavigationActivity or the cast throws.
 */
package app.invoice.create

import android.content.Context
import com.zoho.activities.MainNavigationActivity

class FinishActivityAction(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        (context as MainNavigationActivity).finish()
        return Unit
    }
}
