/*
 * Builds the settings screen in Compose. It shows a header card that opens the subscription route,
 * a list of rows read from a string-array resource with matching icons, a contact-us card, and the
 * edition, language and rate dialogs. Edition and language choices live in remembered state. A
 * language pick in the dialog changes only the displayed name; on the next recomposition, a code
 * comparison saves the new code, applies the locale and logs an analytics event. Attachments
 * gathered for a support request sit in the top-level selectedImages list, which handleBack
 * empties when leaving. On API 29 and below, pickImages checks write-storage permission before it
 * launches a multi-select content picker.
 */
package app.settings

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.zoho.invoicegenerator.R
import components.AppIcon
import app.invoice.ui2.BorderedSurface
import components.HomeIcon
import components.ListDivider
import components.SelectionDialog
import components.buttonComps
import components.cardHs
import components.hintTextComp
import components.horizontalSpace
import components.supportBox
import components.textComp
import app.invoice.events.TransactionEvent
import app.prefs.getAppLanguageCode
import app.prefs.getInvoiceEdition
import app.prefs.getPreferences
import app.prefs.setAppLanguageCode
import app.prefs.setInvoiceEdition
import app.navigation.SetupRoutes as Screen
import utils.RateUsDialog
import app.settings.ui.ScreenTracker
import app.settings.ui.StoragePermissionRequester
import app.settings.ui.LocaleUtils.applyLocale
import app.settings.ui.isNotBlankString
import app.settings.ui.AppticsHelper.logAnalyticsEvent
import utils.showToast
import ui.transaction.TransactionViewModel
import java.util.ArrayList
import java.util.HashMap

/**
 * The list is a process-wide property, so it outlives recompositions and screen visits. contactUs
 * seeds its attachment counter from its size, and handleBack clears it so a later visit starts
 * with no attachments.
 */
val selectedImages = ArrayList<Uri>()

/**
 * Draws one tappable row with the icon and title on the left and an optional hint and a right
 * arrow on the right. The whole row passes its title text to clickAction, so that action has to
 * tell rows apart by their localized title.
 */
@Composable
fun settingsItem(
    title: String,
    subtitle: String,
    icon: Int,
    clickAction: SettingsItemClickAction,
) {
    // The two paddings add up: 15dp on every side plus another 10dp on the start edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { clickAction(title) }
            .padding(dimensionResource(R.dimen.padding_15dp))
            .padding(start = dimensionResource(R.dimen.padding_10dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppIcon(modifier = Modifier.size(dimensionResource(R.dimen.padding_30dp)), id = icon)
            horizontalSpace()
            textComp(
                text = title,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_2dp)),
            )
        }
        Row(
            modifier = Modifier.padding(end = dimensionResource(R.dimen.common_layout_inner_padding)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank subtitle is skipped, so only rows given a status value show hint text; the
            // arrow is drawn either way.
            if (subtitle.isNotBlank()) {
                hintTextComp(
                    text = subtitle,
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_2dp)),
                )
            }
            horizontalSpace()
            AppIcon(id = R.drawable.ic_arrow_right)
        }
    }
}

/**
 * Holds the support text, attachment count and permission flag. The text uses rememberSaveable, so
 * it survives configuration changes, while the other states are plain remember and reset.
 */
@Composable
fun contactUs(
) {
    val context = LocalContext.current
    val supportText = rememberSaveable { mutableStateOf("") }

    // Error message resource shown under the support text field, null when there is none
    val selectedPath = remember { mutableStateOf<Int?>(null) }
    // This flag is shared by pickImages and the permission requester. pickImages sets it to true
    // when write permission is missing, which starts the request.
    val hasStoragePermissions = remember { mutableStateOf(false) }
    // The counter starts from the shared list, so files picked on an earlier visit that was not
    // left through handleBack still show in the count.
    val listSize = remember { mutableStateOf(selectedImages.size) }

    // The picker's result goes to AttachmentPickResultHandler, which is handed the count state.
    val pickResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AttachmentPickResultHandler(context, listSize)
    )

    cardHs(
        title = stringResource(id = R.string.contact_us),
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.padding_25dp)),
    ) {
        supportBox(
            modifier = Modifier.fillMaxWidth(),
            value = supportText.value,
            onValueChange = { supportText.value = it },
            trailingIcon = {
                AttachmentIcon(listSize.value) { pickImages(context, hasStoragePermissions, pickResultLauncher) }
            },
            placeholder = stringResource(id = R.string.support_hint),
            minHeight = dimensionResource(R.dimen.padding_90dp),
            isError = selectedPath.value != null,
            errorMessage = selectedPath.value,
        )

        horizontalSpace()

        // The button stays disabled until the text passes isNotBlankString. The action gets both
        // the text state and the error state.
        buttonComps(
            text = stringResource(id = R.string.send),
            modifier = Modifier.fillMaxWidth(),
            enable = supportText.value.isNotBlankString(),
            action = SendSupportRequestAction(context, supportText, selectedPath)
        )

        // This runs on every composition of the card. Its result handler gets the same launcher as
        // the attachment icon, so a grant can lead on to the picker.
        StoragePermissionRequester.requestStoragePermission(
            context,
            hasStoragePermissions,
            StoragePermissionResultHandler(context, hasStoragePermissions, pickResultLauncher)
        )
    }
}

@Composable
fun settingsScreen(
    backStack: NavController,
    sharedViewModel: TransactionViewModel
) {
    val context = LocalContext.current

    // The stored edition index picks the label from the edition array and also decides whether the
    // language row is shown; index 0 counts as the permanent edition.
    val editionIndex = getInvoiceEdition(context)
    val selectedEditionPlan = remember { mutableStateOf(context.resources.getStringArray(R.array.edition)[editionIndex]) }
    // Maps the saved code to its native display name. Both "id" and "in" map to Bahasa Indonesia,
    // and any other or blank code falls back to English. These names are later looked up in the
    // languages array, so they must match its entries exactly.
    val selectedLanguage = remember{mutableStateOf(
        when(getAppLanguageCode(context)){
            "bg" -> "български"
            "de" -> "Deutsch"
            "es" -> "español"
            "fr" -> "français"
            "hr" -> "hrvatski"
            "id", "in" -> "Bahasa Indonesia"
            "it" -> "italiano"
            "ja" -> "日本語"
            "nl" -> "Nederlands"
            "pt" -> "português"
            "sv" -> "svenska"
            "th" -> "ไทย"
            "vi" -> "Tiếng Việt"
            "zh" -> "中文"
            else -> "English"
        }
    ) }
    val usePermanentEdition = remember{mutableStateOf(editionIndex==0)}
    val isLanguageChanged = remember { mutableStateOf(false) }

    // This runs once per context. It refreshes transaction details when none are loaded or when
    // currency has been synced.
    LaunchedEffect(context) {
        if (!sharedViewModel.hasTransactionDetails() || sharedViewModel.currencySynced) {
            sharedViewModel.onMainScreenEvent(TransactionEvent.UpdateTransactionDetails(context))
        }
    }

    // This runs on every composition. It turns the display name into its position in languages,
    // then takes the code at that same position in language_codes, so the two arrays must share
    // one order. For example, if "Deutsch" is at position k, code k is compared with the stored
    // one; on a mismatch the code is saved, the locale applied and the event logged with that
    // code.
    val index = stringArrayResource(R.array.languages).indexOf(selectedLanguage.value)
    val code = stringArrayResource(R.array.language_codes)[index]
    if (code != getAppLanguageCode(context)) {
        setAppLanguageCode(context, code)
        applyLocale(context)

        val properties = HashMap<String, Any>()
        properties["Changed Language"] = code
        logAnalyticsEvent("Language_Changed", "Settings", properties)

        // The edition label is read again after the locale changes, because the array's text now
        // comes from the new locale. The index used is the one read at the top of this
        // composition.
        selectedEditionPlan.value = context.resources.getStringArray(R.array.edition)[editionIndex]
        isLanguageChanged.value = true
    }
    ScreenTracker("settings")
    Scaffold(
        topBar = {
            HomeIcon(stringResource(R.string.settings), action = SettingsNavigationAction(context, backStack))
        },
    ) { paddingValues ->
        val showEditionDialog= remember{mutableStateOf(false)}
        val showLanguageDialog= remember{mutableStateOf(false)}
        val showRateDialog= remember{mutableStateOf(false)}

        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues)
        ) {
            // Rows come from the settings_options array. The icons match rows only by position, so
            // the two lists must stay in the same order.
            val settingsConstants = listOf<String>(*context.resources.getStringArray(R.array.settings_options))
                val stringList:MutableList<String> = ArrayList(settingsConstants)
                val settingsIcons= arrayListOf<Int>(R.drawable.ic_edition_icon,
                    R.drawable.ic_privacy_icon,R.drawable.ic_rate_us_icon,
                    R.drawable.ic_more_features_icon,R.drawable.ic_tell_about_us_icon,R.drawable.ic_other_apps_icon)

            //Language Management Code

            if(usePermanentEdition.value){
                // Language is inserted at position 1 in both lists, which keeps each row paired
                // with its icon.
                stringList.add(1, context.getString(R.string.language))
                settingsIcons.add(1,R.drawable.ic_language_icon)
            }else{
                // Outside the permanent edition, the displayed language is forced to English. On
                // the next pass, the code comparison then stores English's code if it differs from
                // the saved one.
                if(selectedLanguage.value!="English"){selectedLanguage.value="English"}
            }

                // Tapping the header navigates to the subscription route.
                BorderedSurface(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.padding_15dp))
                        .padding(
                            start = dimensionResource(R.dimen.padding_10dp),
                            top = dimensionResource(R.dimen.padding_10dp),
                        ),
                    onClick = { backStack.navigate(Screen.Subscription.route) },
                    color = MaterialTheme.colorScheme.onBackground,
                    border = BorderStroke(dimensionResource(R.dimen.padding_0dp), Color.Transparent),
                ) {
                    SettingsSwitchHeader(transactionViewModel = sharedViewModel, backStack = backStack)
                }

                // Only the edition and language rows get a status value. They are found by
                // comparing each row's text with the localized resource strings.
                stringList.forEachIndexed { index, item ->
                    val status = when(item){
                        context.getString(R.string.settings_switch_edition)->selectedEditionPlan.value
                        context.getString(R.string.language)->selectedLanguage.value
                        else -> ""}
                    // Every row gets its own click action object, built from the same shared
                    // dialog flags and navigation controller.
                    settingsItem(item,status,settingsIcons[index],SettingsItemClickAction (context,showEditionDialog,showLanguageDialog,backStack,showRateDialog))
                    ListDivider(modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_27dp),
                        end = dimensionResource(R.dimen.padding_27dp)))
                }

                contactUs()
        }
                // Kept across recompositions, so the dialog highlights the last edition chosen on
                // this screen.
                val selectedEditionIndex = remember{mutableStateOf(editionIndex)}
                val editions = stringArrayResource(id = R.array.edition)

                val editionTitle = stringResource(id = R.string.settings_switch_edition)

                // Choosing an edition saves it, closes the dialog and updates the label. Only
                // index 0 shows the language row. The view model is also told about the new
                // edition.
                SelectionDialog(showEditionDialog,
                    dialogTitle = editionTitle,
                    dialogItems = editions,
                    selectedItemIndex = selectedEditionIndex.value,
                    onSelect = { selected, _ ->
                        setInvoiceEdition(context, selected)
                        showEditionDialog.value=false
                        selectedEditionIndex.value = selected

                        selectedEditionPlan.value = context.resources.getStringArray(R.array.edition)[selected]
                        usePermanentEdition.value = ((selected == 0))
                        sharedViewModel.onMainScreenEvent(TransactionEvent.ChangeTransactionEdition(selected))
                    })

                val languages = stringArrayResource(id = R.array.languages)
                // Picks the first language to highlight. It uses the saved app code, or else the
                // stored device_lang_code preference, and looks it up in language_codes. A blank
                // value or a code not found in that array gives index 0.
                val languageIndex = remember{mutableStateOf(
                    (getAppLanguageCode(context).ifBlank {
                        getPreferences(context).getString("device_lang_code", "")!!
                    }).takeIf { it.isNotBlank() }?.let { resolvedLang ->
                        context.resources.getStringArray(R.array.language_codes).indexOfFirst { code -> code == resolvedLang }
                            .takeIf { it >= 0 }
                    } ?: 0) }
                val languageTitle = stringResource(id = R.string.language)

                // Choosing a language only updates state here. Saving the code and applying the
                // locale happen in the code comparison near the top of settingsScreen, during the
                // recomposition this triggers.
                SelectionDialog(
                    showLanguageDialog,
                    dialogTitle = languageTitle,
                    dialogItems = languages,
                    selectedItemIndex = languageIndex.value,
                    onSelect = { selected, language ->
                        showLanguageDialog.value=false
                        languageIndex.value = selected
                        selectedLanguage.value=language
                    }
                )

                // The rate dialog is tied to showRateDialog and is given the settings route.
                RateUsDialog.show(backStack, showRateDialog, Screen.Settings.route)

                // System back goes through handleBack, so attachments are cleared and the edition
                // flag is set just as on any exit through it.
                BackHandler { handleBack(context, backStack) }
    }
}

/**
 * If the previous entry is Home and the stored edition is not 1, handleBack sets
 * is_edition_changed in that entry's saved state for Home to read. It then clears attachments. It
 * pops back when a previous entry exists and otherwise navigates to Home. The non-null assertion
 * holds because a matching route implies the entry exists.
 */
fun handleBack(context: Context, backStack: NavController) {
    val backStackEntry = backStack.previousBackStackEntry
    val route = backStackEntry?.destination?.route

    if (route == Screen.Home.route && getInvoiceEdition(context) != 1) {
        backStackEntry!!.savedStateHandle["is_edition_changed"] = true
    }

    selectedImages.clear()

    if (backStackEntry != null) backStack.popBackStack()
    else backStack.navigate(Screen.Home.route)
}

fun pickImages(
    context: Context,
    showStoragePermDialog: MutableState<Boolean>,
    activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    // On API 29 and lower, missing WRITE_EXTERNAL_STORAGE only raises the flag and returns,
    // leaving the request to StoragePermissionRequester. Newer API levels skip this check.
    if (Build.VERSION.SDK_INT <= 29 && writePermission != PackageManager.PERMISSION_GRANTED) {
        showStoragePermDialog.value = true
        return
    }

    val attachmentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
        setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    // If no app can handle the intent, launch throws ActivityNotFoundException, and this is shown
    // as a toast.
    try {
        activityLauncher.launch(attachmentIntent)
    } catch (e: ActivityNotFoundException) {
        context.showToast(context.getString(R.string.file_manager_not_found))
    }
}
