/*
 * Forwards onboarding calls to shared composables under other names and argument labels, adding no
 * state or layout.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The shared image component under the argument name the onboarding screens use. */
@Composable
internal fun showImage(modifier: Modifier = Modifier, resId: Int) = app.invoice.ui2.showImage(modifier, resId)

/** OnboardingHeader and ContentLayout under the names OnboardingContent gives them. */
@Composable
internal fun OnboardingLogoHeader(modifier: Modifier = Modifier) = OnboardingHeader(modifier)

/**
 * All arguments pass to ContentLayout in the same order and unchanged, duration included.
 */
@Composable
internal fun DelayedLoadingScreen(icon: Int, staticIcon: Int, title: String, text: String, duration: Long) =
    ContentLayout(icon, staticIcon, title, text, duration)
