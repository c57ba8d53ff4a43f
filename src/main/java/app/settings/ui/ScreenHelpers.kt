/*
 * Thin composable and object wrappers that give the tracking, navigation and permission helpers
 * the names that various screens call; ScreenTracker and both ScreenTracker2 methods all end in
 * TrackScreen.
 */
package app.settings.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/** TrackScreen under the name some screens call it by. */
@Composable
fun ScreenTracker(screenName: String) = TrackScreen(screenName)

/** ScreenTracker under the names some screens call it by. */
object ScreenTracker2 {
    @Composable
    fun track(screenName: String) = ScreenTracker(screenName)

    @Composable
    fun trackScreen(screenName: String) = ScreenTracker(screenName)
}

object NavigationHandler {
    /** Navigates to route once trigger turns true, and clears it so the move happens only once. */
    @Composable
    fun NavigateOnTrigger(navController: NavController, trigger: MutableState<Boolean>, route: String) {
        // Setting trigger to true composes the effect, which sets trigger back to false and
        // navigates. The false value drops the effect on the next recomposition, but both steps
        // run without suspending, so navigate happens before that cancellation could stop it.
        // Keying on route keeps the effect from restarting while the trigger stays true.
        if (trigger.value) {
            LaunchedEffect(route) {
                trigger.value = false
                navController.navigate(route)
            }
        }
    }
}

object PermissionHandler {
    /**
     * Forwards unchanged to StoragePermissionRequester; a null context is passed on as is.
     */
    @Composable
    fun RequestStoragePermission(context: Context?, isAlertVisible: MutableState<Boolean>, onPermissionResult: (Boolean) -> Unit) =
        StoragePermissionRequester.requestStoragePermission(context, isAlertVisible, onPermissionResult)
}

/** The launcher of this app's settings page, whose return checks the storage permission again. */
@Composable
fun rememberStoragePermissionLauncher(
    context: Context,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState
): ManagedActivityResultLauncher<Intent, ActivityResult> =
    PermissionLauncherFactory.getSettingsLauncherForPermissionHandling(context, scope, snackBarHostState)
