/*
 * Draws the attachment button of the support form: an attachments icon centred in a padded box,
 * with a round badge in the top-right corner showing how many files are picked. Tapping the icon
 * goes to SettingsScreens.launchFilePicker with the caller's permission-dialog flag and launcher.
 * Picking files and changing the count happen in whatever handles that launcher's result, not
 * here.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import app.invoice.ui2.showClickableImageGrid
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.circleBg
import app.settings.ui.AppticsHelper
import app.ui.theme.LocalAppColors
import com.zoho.invoicegenerator.R

/**
 * count is only read here; because it is Compose state, a new value written elsewhere recomposes
 * the badge. innerPadding is applied before the fixed 30dp padding, so the two add up.
 */
@Composable fun AttachmentCountBadge(
    count: MutableState<Int>,
    mContext: Context,
    showPermissionDialog: MutableState<Boolean>,
    pickFileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    innerPadding: PaddingValues = PaddingValues()
    ) {
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(dimensionResource(R.dimen.padding_30dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Badge with the number of picked files
            if (count.value > 0) {
                // At zero or below, no badge is drawn at all. Any positive count is shown as its
                // plain number in a 25f circle in the theme's badge colour.
                LineSpacedText(
                    text = count.value.toString(),
                    modifier = Modifier
                        .circleBg(LocalAppColors.current.badgeColor, 25f)
                        .align(Alignment.TopEnd),
                    fontSize = dimensionResource(R.dimen.extra_small_text_size).value.sp,
                    color = LocalAppColors.current.textColor
                )
            }
            // The picker launch runs first. The add_attachment_for_support event is then logged on
            // every tap, whether or not a file is later chosen.
            showClickableImageGrid(
                mainModifier = Modifier
                    .padding(dimensionResource(R.dimen.padding_25dp))
                    .align(Alignment.Center),
                image = R.drawable.ic_attachments_icon,
                padding = dimensionResource(R.dimen.padding_2dp),
                onImageClick = {
                    SettingsScreens.launchFilePicker(
                        mContext,
                        showPermissionDialog,
                        pickFileLauncher
                    )
                    AppticsHelper.logAnalyticsEvent(
                        "add_attachment_for_support",
                        "settings_screen_i_lite", null
                    )
                }
            )
        }
    }
