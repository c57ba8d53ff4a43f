/*
 * Suspending helper that checks AppticsInAppUpdates.d(). When it returns non-null, the helper
 * switches to the main dispatcher and calls AppticsInAppUpdates.b with its a field and
 * updateManager.
 */
package app.transaction

import com.zoho.apptics.appupdates.AppticsInAppUpdates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowInAppUpdateCoroutine(
	private val updateManager: qc.a_2
) {
	suspend fun run() {
		if (AppticsInAppUpdates.d() != null) {
			withContext(Dispatchers.Main) {
				ShowInAppUpdateDialogCoroutine(updateManager).show()
			}
		}
	}

	class ShowInAppUpdateDialogCoroutine(
		private val updateManager: qc.a_2
	) {
		fun show() {
			AppticsInAppUpdates.b(AppticsInAppUpdates.a, updateManager)
		}
	}
}
