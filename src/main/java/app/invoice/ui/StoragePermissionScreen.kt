/*
 * Builds the storage permission screen from remembered state. A flag set by Allow starts the
 * system request through a LaunchedEffect, and the request's result handler decides what follows.
 * A second launcher catches the return from the settings page that the snackbar's action opens.
 * Both launchers share the coroutine scope and the snackbar host remembered at the top, so every
 * message lands in the one SnackbarHost.
 */
package app.invoice.ui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import app.invoice.ui2.DisplayText
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.showClickableImageGrid
import app.invoice.ui2.showImage
import app.settings.ui.PermissionLauncherFactory
import app.settings.ui.ScreenTracker
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

/**
 * The source form of the storage permission screen that RequestStoragePermission.kt holds in
 * compiled form: a close row, a centred explanation with an Allow button, and a snackbar host. Allow
 * asks for the permission; a grant goes on to the preview, a denial offers the app's settings page.
 */
@Composable
fun RequestStoragePermission(navController: NavController, sharedViewModel: TransactionViewModel) {
    val context = LocalContext.current
    // Remembered so the flag survives recomposition. It is the only link between the Allow button
    // and the permission launcher.
    val showPermissionAlertDialog = remember { mutableStateOf(false) }
    val snackBarHostState = remember { SnackbarHostState() }
    // Both the settings launcher and the permission result handler receive this scope and the host
    // above, so their snackbars appear in the SnackbarHost below.
    val coroutineScope = rememberCoroutineScope()
    ScreenTracker("request_storage")
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.common_layout_padding))) {
            // Close only pops the back stack and makes no request.
            showClickableImageGrid(image = R.drawable.ic_close_without_bg, onImageClick = { navController.popBackStack() })
        }
        Box(Modifier.fillMaxSize().padding(dimensionResource(R.dimen.common_layout_padding))) {
            Column(
                Modifier.align(Alignment.Center),
                Arrangement.Center,
                Alignment.CenterHorizontally
            ) {
                showImage(
                    Modifier.size(dimensionResource(R.dimen.padding_40dp), dimensionResource(R.dimen.padding_40dp)),
                    R.drawable.ic_warning
                )
                VerticalSpacer(dimensionResource(R.dimen.padding_5dp))
                DisplayText(stringResource(R.string.storage_permission_needed))
                VerticalSpacer(dimensionResource(R.dimen.padding_5dp))
                LineSpacedText(stringResource(R.string.storage_permission_desc), textAlign = TextAlign.Center)
                VerticalSpacer()
                // Allow only raises the flag. permissionLauncher is declared after this lambda, so
                // the lambda cannot launch it directly.
                TextButton(stringResource(R.string.allow), onClick = { showPermissionAlertDialog.value = true })
            }
            // Back from the settings page with the permission granted goes on as a grant here does.
            val settingsLauncher = PermissionLauncherFactory.getSettingsLauncherForPermissionHandling(
                context, coroutineScope, snackBarHostState, NavigateAndShareAction(navController, sharedViewModel)
            )
            // The host is pinned to the bottom of the box. Each snackbar's action opens the
            // settings page through settingsLauncher.
            SnackbarHost(snackBarHostState, Modifier.align(Alignment.BottomCenter)) { snackBarData ->
                StoragePermissionSnackbarContent(snackBarData, context, settingsLauncher)
            }
        }
    }
    // The handler clears the flag on grant and on denial, so each Allow asks once.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        StoragePermissionResultHandler(showPermissionAlertDialog, navController, sharedViewModel, coroutineScope, snackBarHostState, context)
    )
    // Keyed on the flag's value, the effect reruns on every change but launches only when the
    // change is to true. A flag left true would not relaunch on a second tap.
    LaunchedEffect(showPermissionAlertDialog.value) {
        if (showPermissionAlertDialog.value) {
            // WRITE_EXTERNAL_STORAGE is the single permission requested. Its Boolean result goes
            // to StoragePermissionResultHandler.
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
