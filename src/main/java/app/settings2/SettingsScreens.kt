/*
 * Builds the settings list rows, the contact-support form with file attachments and the main
 * settings screen with its logout confirmation. A row tap reaches SettingsMenuClickHandler, and
 * confirming logout makes the view model clear local data. The screen then sees the
 * deleted-details flag and restarts the app. The support form keeps its attachment count in
 * Compose state and starts the file picker through launchFilePicker. That call either opens the
 * system picker or raises the permission dialog.
 */
package app.settings2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.invoice.details2.ToastUtils
import app.invoice.ui2.CustomSpacedText
import app.invoice.ui2.LabeledTextField
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.TextButton
import app.invoice.ui2.TextFieldWithDefaults
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.showConfirmationDialog
import app.invoice.ui2.showImage
import app.settings.ui.NumberFormatUtil
import utils.TrackScreen
import app.settings.ui.StoragePermissionRequester
import app.transaction.TextChangeHandler
import com.zoho.invoicegenerator.R
import androidx.compose.runtime.LaunchedEffect
import com.zoho.activities.MainNavigationActivity

object SettingsScreens {
/**
 * Selected attachments live in this process-wide list, so they outlast ContactUsScreen and seed
 * its attachment count when it is composed again.
 */
@JvmField
val selectedImageUris = ArrayList<Uri>()

/**
 * Draws one row with the icon and title on the left and the optional subtitle plus an arrow on the
 * right; the whole row is the click target.
 */
@JvmStatic
@Composable
fun SettingsItem(
    title: String,
    subtitle: String,
    @DrawableRes iconResId: Int,
    onTitleSelected: SettingsMenuClickHandler
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onTitleSelected(title) }
            .padding(dimensionResource(R.dimen.padding_15dp))
            .padding(start = dimensionResource(R.dimen.padding_5dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            showImage(Modifier.size(dimensionResource(R.dimen.padding_30dp)), iconResId)
            VerticalSpacer()
            LineSpacedText(title, Modifier.padding(bottom = dimensionResource(R.dimen.padding_2dp)))
        }
        Row(
            modifier = Modifier.padding(end = dimensionResource(R.dimen.common_layout_inner_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank subtitle is left out, so the arrow sits alone on the right.
            if (subtitle.isNotBlank()) {
                CustomSpacedText(subtitle, Modifier.padding(bottom = dimensionResource(R.dimen.padding_2dp)))
            }
            VerticalSpacer()
            showImage(Modifier, R.drawable.ic_arrow_right)
        }
    }
}

@JvmStatic
@Composable
fun ContactUsScreen(viewModel: SettingsViewModel) {
    val context = LocalContext.current
    // The typed message uses rememberSaveable and survives configuration changes, while the error,
    // dialog and count states are reset when the screen is recreated.
    val supportText = rememberSaveable { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf<Int?>(null) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    // Starts from the shared list size, for example 2 when two files were picked earlier, and is
    // then updated by AttachmentPickResult.
    val attachmentCount = remember { mutableStateOf(selectedImageUris.size) }
    val attachmentPickResult = AttachmentPickResult(context, attachmentCount)
    // The launcher delivers the picker result to AttachmentPickResult, which updates the count.
    val pickFileLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        attachmentPickResult
    )
    val supportTxt = stringResource(R.string.contact_us)
    LabeledTextField(
        Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.padding_25dp)),
        supportTxt
    ) {
        val text = supportText.value
        val modifier = Modifier.fillMaxWidth()
        val supportHint = stringResource(R.string.support_hint)
        val padding = dimensionResource(R.dimen.padding_90dp)
        val isError = errorMessage.value != null
        val errorMesg = errorMessage.value
        TextFieldWithDefaults(
            modifier,
            text,
            TextChangeHandler(1, supportText),
            false,
            null,
            { AttachmentCountBadge(attachmentCount, context, showPermissionDialog, pickFileLauncher) },
            supportHint,
            0L,
            false,
            0L,
            null,
            0,
            isError,
            errorMesg,
            null,
            null,
            padding
        )
        VerticalSpacer()
        val strings = stringResource(R.string.send)
        val modifier1 = Modifier.fillMaxWidth()
        // Send stays disabled until the message has non-blank text.
        val isSendEnabled = NumberFormatUtil.isNotBlankString(supportText.value)
        TextButton(
            strings,
            modifier1,
            enabled = isSendEnabled,
            onClick = ContactSupportAction(context, viewModel, supportText, errorMessage)
        )
        // Handles the permission dialog raised by launchFilePicker; its result handler gets the
        // same launcher so picking can continue after the user answers.
        StoragePermissionRequester.requestStoragePermission(
            context,
            showPermissionDialog,
            PermissionResultHandler(context, showPermissionDialog, pickFileLauncher)
        )
    }
}

@JvmStatic
@Composable
fun SettingsScreen(navController: NavController) {
    // The view model is scoped by Hilt to this navigation destination, so the logout dialog action
    // and the scaffold content share one instance.
    val viewModel: SettingsViewModel = hiltViewModel()
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val showLogoutDialog = remember { mutableStateOf(false) }
    TrackScreen("settings_i_lite")
    // Once the user signed out and the local data is cleared, the app starts again at sign-in.
    val isSignedOut = uiState.value.apiState.isDetailsSavedOrDeleted
    // Keyed on the flag, so the restart runs once when it turns true rather than on every
    // recomposition; clearing the task stops Back from returning to settings.
    LaunchedEffect(isSignedOut) {
        if (isSignedOut) {
            context.startActivity(
                Intent(context, MainNavigationActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
    val containerColor = MaterialTheme.colorScheme.primary
    Scaffold(
        topBar = { SettingsTopBar(navController) },
        containerColor = containerColor
    ) { paddingValues ->
        SettingsScaffoldContent(navController, uiState, context, viewModel, showLogoutDialog)(paddingValues)
    }
    // The dialog shows while showLogoutDialog is true; confirming runs ShowDialogAction against
    // the view model, and cancelling does nothing.
    showConfirmationDialog(
        stringResource(R.string.logout_warning),
        null,
        stringResource(R.string.logout),
        stringResource(R.string.cancel),
        ShowDialogAction(context, viewModel),
        {},
        showLogoutDialog
    )
}

/**
 * Opens the system file picker when storage access is allowed, otherwise asks for the permission
 * dialog to be shown.
 */
@JvmStatic
fun launchFilePicker(
    context: Context,
    showPermissionDialog: MutableState<Boolean>,
    pickFileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val checkSelfPermission: Int = ContextCompat.checkSelfPermission(
        context,
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    // Up to Android 10 the storage permission has to be granted before picking files
    if (Build.VERSION.SDK_INT > 29 || checkSelfPermission == 0) {
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        // Lets the user return several files in one pick.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
        try {
            pickFileLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, context.getString(R.string.file_manager_not_found))
        }
        return
    }
    showPermissionDialog.value = true
}
}
