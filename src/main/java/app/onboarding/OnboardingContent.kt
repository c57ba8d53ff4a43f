/*
 * Supplies Compose content for the onboarding screens as lambdas held on one object. Two lambdas
 * show only the logo header or only the intro. One lists three onboarding steps. The last stacks
 * the header and intro into a full-screen scrolling page that takes padding from its host. No
 * state is kept here, and each lambda reads its dimensions and strings from resources when it is
 * composed.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.invoice.ui2.VerticalSpacer
import com.zoho.invoicegenerator.R

internal object OnboardingContent {

    val emptyContentOne: @Composable () -> Unit = {
        OnboardingLogoHeader()
    }

    val emptyContentTwo: @Composable () -> Unit = {
        OnboardingIntro()
    }

    val onboardingStepsContent: @Composable () -> Unit = {
        Column(
            Modifier.padding(
                dimensionResource(R.dimen.padding_25dp)
            ).padding(
                top = dimensionResource(R.dimen.padding_10dp),
                bottom = dimensionResource(R.dimen.padding_10dp)
            ),
            Arrangement.Center
        ) {
            // The three steps share one call shape and differ only in icon, static icon, title,
            // text and duration. The durations rise from 500L to 3000L to 6000L, so each later
            // step gets a larger value.
            DelayedLoadingScreen(
                icon = R.drawable.ic_organisation_gif,
                staticIcon = R.drawable.ic_organisation_static,
                title = stringResource(
                    R.string.add_business_details
                ),
                text = stringResource(R.string.onboarding_add_bussiness_description),
                duration = 500L
            )
            VerticalSpacer(
                dimensionResource(R.dimen.padding_15dp)
            )
            DelayedLoadingScreen(
                icon = R.drawable.ic_invoice_gif,
                staticIcon = R.drawable.ic_invoice_static,
                title = stringResource(R.string.onboarding_add_transaction_details),
                text = stringResource(R.string.onboarding_add_transaction_description),
                duration = 3000L
            )
            VerticalSpacer(
                dimensionResource(R.dimen.padding_15dp)
            )
            DelayedLoadingScreen(
                icon = R.drawable.ic_share_gif,
                staticIcon = R.drawable.ic_share_static,
                title = stringResource(R.string.onboarding_share_and_preview_transaction),
                text = stringResource(
                    R.string.onboarding_share_and_preview_transaction_description
                ),
                duration = 6000L
            )
        }
    }

    /**
     * Modifier order matters here. The host's paddingValues are applied before verticalScroll, so
     * those insets stay fixed outside the scrolling region. The later padding sits inside the
     * scrolled content and moves with it.
     */
    val businessDetailsContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Column(
            Modifier.fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(
                    top = dimensionResource(R.dimen.padding_30dp),
                    bottom = dimensionResource(R.dimen.common_layout_padding),
                    start = dimensionResource(R.dimen.common_layout_padding)
                )
        ) {
            // The header is limited to 40% of the column's width.
            OnboardingLogoHeader(
                Modifier.fillMaxWidth(
                    0.4f
                )
            )
            OnboardingIntro(Modifier.fillMaxSize())
        }
    }
}
