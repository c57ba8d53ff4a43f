/*
 * Builds the navigation graph for the invoice setup flow. It picks a start route from the
 * onboarding flag, the device type and the stored organisation name, then registers each route as
 * either a full screen or a bottom sheet. observeBackStack watches a back stack entry and, only
 * while that entry is resumed, keeps an activity listener that runs a finish action when the app
 * is sent to the background from that screen. CompanySetupScreen attaches that listener to the
 * business, company and contact routes and shares one MutableState with the sheets to control
 * whether tapping outside closes them.
 */
package invoices.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.composable
import app.invoice.ui.InvoicePreviewScreen
import app.invoice.ui.RequestStoragePermission
import app.invoice.ui2.KeyboardHider
import app.onboarding.OnboardingScreen
import app.prefs.getIsOnBoardingScreenShown
import app.prefs.getPreferences
import app.promotion2.PromotionPage
import app.promotion2.PromotionPage as PromotionScreen
import app.settings.AppsScreen
import app.settings.SafetyPrivacyScreen
import app.settings.settingsScreen
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import app.transaction.CompanyDetailsScreen
import app.transaction.TransactionCreateScreen
import com.google.accompanist.navigation.material.bottomSheet
import com.zoho.invoicegenerator.R
import config.ConfigHolder
import androidx.navigation.NavHostController as AppNavController
import androidx.navigation.compose.NavHost
import app.navigation.SetupRoutes
import ui.transaction.TransactionViewModel

/**
 * Runs finishAction once when the activity stops while this entry is the resumed screen, and keeps
 * at most one activity observer armed at a time.
 */
@Composable
fun observeBackStack(
    backStackEntry: NavBackStackEntry,
    activity: AppCompatActivity,
    finishAction: () -> Unit
) {
    // Capture the latest lambda so the listener isn't destroyed/recreated on every recomposition
    val currentFinishAction by rememberUpdatedState(finishAction)

    // Keyed on the entry and the activity, so a new entry or activity tears down the entry
    // observer and registers a fresh one. activityObserver lives inside this effect and holds the
    // stop listener that is currently registered.
    DisposableEffect(backStackEntry, activity) {
        var activityObserver: DefaultLifecycleObserver? = null
        // Only ON_RESUME and ON_PAUSE of the entry change whether the stop listener should be
        // armed.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_PAUSE) {
                // On ON_RESUME the entry is RESUMED, so the listener is armed. On ON_PAUSE the
                // entry has already dropped below RESUMED, so the else branch decides what
                // happens.
                if (backStackEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // We are currently looking at this screen.
                    // Now, check if the actual Android Activity is in the background.
                    val stopObserver = object : DefaultLifecycleObserver {
                        override fun onStop(owner: LifecycleOwner) {
                            // FIRE CONDITION MET:
                            // 1. User is on this screen.
                            // 2. User minimized the app or pressed Home.
                            currentFinishAction()
                            // Removing itself makes the listener one-shot, so a later stop does
                            // not call finishAction again unless the entry resumes and re-arms it.
                            activity.lifecycle.removeObserver(this)
                        }
                    }
                    // Drops any earlier listener before replacing it, so repeated resumes never
                    // stack duplicate onStop calls.
                    activityObserver?.let { activity.lifecycle.removeObserver(it) }
                    activityObserver = stopObserver
                    activity.lifecycle.addObserver(stopObserver)
                } else {
                    // If the activity is still resumed, we have left this screen.
                    // Stop listening for background events immediately to prevent this from
                    // firing incorrectly if the user returns later. If the activity itself is
                    // pausing, keep the observer so its onStop can still run.
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // Trace for pressing Home: the activity pauses first, so the entry pauses
                        // while the activity is only STARTED. The listener is kept, and the
                        // activity's onStop then runs finishAction. If the user navigates to
                        // another route instead, the activity is still RESUMED and the listener is
                        // removed.
                        activityObserver?.let { activity.lifecycle.removeObserver(it) }
                        activityObserver = null
                    }
                }
            }
        }

        // A lifecycle replays the events up to its current state to a newly added observer, so an
        // entry that is already resumed arms the listener at once.
        backStackEntry.lifecycle.addObserver(observer)

        onDispose {
            // Only the entry observer is removed here; a stop listener already on the activity
            // stays until its own onStop or a later replacement removes it.
            backStackEntry.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Hosts every setup route against one shared TransactionViewModel and one NavController.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
@Composable
fun CompanySetupScreen(
    sharedViewModel: TransactionViewModel,
    navController: AppNavController,
    canCloseBottomSheetOnOutsideClick: MutableState<Boolean>,
    activity: AppCompatActivity
) {
    // Read from preferences each time this function recomposes.
    val isOnBoarding = getIsOnBoardingScreenShown(activity)

    // Example: a phone user who has not seen onboarding starts on Phone. A tablet skips the first
    // case, and with the pre-estimate flag off and a blank org_name it starts on BusinessDetails.
    val startDestination = when {
        isOnBoarding.not() && activity.resources.getBoolean(R.bool.isTablet).not() -> SetupRoutes.Phone.route
        !ConfigHolder.isAttachPreEstimateOn && !NumberFormatUtil.isNotBlankString(activity.getPreferences().getString("org_name", "")) -> {
            // Sits inside the when, so it logs each time this case is chosen during composition.
            AppticsHelper.logAnalyticsEvent("existing_user_without_business_details", "business_details", null)
            SetupRoutes.BusinessDetails.route
        }
        else -> SetupRoutes.Home.route
    }

    // Example: at a counter of 5 while Home is showing, the counter is reset to 0 before
    // navigating. Because of that reset, the next recomposition does not navigate to Review again.
    if (sharedViewModel.reviewPromptCounter >= 5 && navController.currentDestination?.route == SetupRoutes.Home.route) {
        sharedViewModel.reviewPromptCounter = 0
        navController.navigate(SetupRoutes.Review.route, null)
    }

    // The graph mixes full screens with sheets that the accompanist bottomSheet builder shows over
    // the current screen.
    NavHost(navController, startDestination) {

        // ======================================================
        // ROUTES (SCREENS)
        // ======================================================

        composable(SetupRoutes.BusinessDetails.route) { entry ->
            observeBackStack(entry, activity, sharedViewModel::finishCompanyDetails)
            // A background exit from this screen also calls finishCompanyDetails through the
            // observer above.
            CompanyDetailsScreen(navController, sharedViewModel)
        }

        composable(SetupRoutes.Profile.route) {
            RouteContents.ProfileContent(navController = navController)
        }

        composable(SetupRoutes.Settings.route) {
            RouteContents.SettingsContent(activity = activity, navController = navController)
        }

        // ======================================================
        // ROUTES (BOTTOM SHEETS)
        // ======================================================

        bottomSheet(SetupRoutes.CompanyDetails.route) { entry ->
            observeBackStack(entry, activity, sharedViewModel::finishCompanyDetails)
            // Blocks dismissal by an outside tap while the sheet is shown. navEvent restores it
            // only after navigateUp.
            canCloseBottomSheetOnOutsideClick.value = false
            KeyboardHider.HideKeyboardContainer(
                uiContext = "company_details",
                activity = activity,
                navEvent = {
                    sharedViewModel.initialized = false
                    navController.navigateUp()
                    canCloseBottomSheetOnOutsideClick.value = true
                }
            )
        }

        // item_position arrives as a string, so itemPosition is null when the argument is missing
        // or is not a whole number.
        bottomSheet(SetupRoutes.ItemDetails.route) { navBackStack ->
            val itemPosition =
                navBackStack.arguments?.getString("item_position")?.toIntOrNull()

            canCloseBottomSheetOnOutsideClick.value = false
            KeyboardHider.HideKeyboardContainer(
                uiContext = "item_details",
                itemPosition = itemPosition,
                activity = activity,
                navEvent = {
                    navController.navigateUp()
                    canCloseBottomSheetOnOutsideClick.value = true
                }
            )
        }

        bottomSheet(SetupRoutes.ContactDetails.route) { entry ->
            observeBackStack(entry, activity, sharedViewModel::finishClientDetails)
            canCloseBottomSheetOnOutsideClick.value = false
            KeyboardHider.HideKeyboardContainer(
                uiContext = "contact_details",
                activity = activity,
                navEvent = {
                    sharedViewModel.finishClientDetails()
                    navController.navigateUp()
                    canCloseBottomSheetOnOutsideClick.value = true
                }
            )
        }

        // These two sheets leave the outside-click flag unchanged and only pop back.
        bottomSheet(SetupRoutes.MigrationDetails.route) {
            KeyboardHider.HideKeyboardContainer(
                uiContext = "migration_details",
                activity = activity,
                navEvent = { navController.navigateUp() }
            )
        }

        bottomSheet(SetupRoutes.CurrencySearch.route) {
            KeyboardHider.HideKeyboardContainer(
                uiContext = "currency_search",
                activity = activity,
                navEvent = { navController.navigateUp() }
            )
        }

        bottomSheet(SetupRoutes.Signup.route) {
            // Like the other detail sheets, this sheet sets the flag to false, but its navEvent
            // does not set it back.
            canCloseBottomSheetOnOutsideClick.value = false
            KeyboardHider.HideKeyboardContainer(
                uiContext = "signup_bottom_sheet",
                activity = activity,
                navController = navController,
                navEvent = { navController.navigateUp() }
            )
        }

        // ======================================================
        // ROUTES (SCREENS)
        // ======================================================

        composable(SetupRoutes.Phone.route) {
            OnboardingScreen(navController)
        }

        composable(SetupRoutes.Home.route) {
            TransactionCreateScreen(
                navController = navController,
                sharedViewModel = sharedViewModel
            )
        }

        composable(SetupRoutes.Preview.route) {
            // The content is drawn only while Preview is the current destination, so it is dropped
            // as soon as navigation moves elsewhere.
            if (navController.currentDestination?.route == SetupRoutes.Preview.route) {
                InvoicePreviewScreen(navController = navController, sharedViewModel = sharedViewModel)
            }
        }

        composable(SetupRoutes.SafetyPrivacy.route) {
            SafetyPrivacyScreen(navController = navController)
        }

        composable(SetupRoutes.InvoiceSettings.route) {
            settingsScreen(backStack = navController, sharedViewModel = sharedViewModel)
        }

        composable(SetupRoutes.Apps.route) {
            AppsScreen(navController = navController)
        }

        // PromotionPage and PromotionScreen are the same imported function, so both routes render
        // the same composable.
        composable(SetupRoutes.PromotionPage.route) {
            PromotionPage(navController = navController)
        }

        composable(SetupRoutes.Promotion.route) {
            PromotionScreen(navController = navController)
        }

        // Shares the view model so this screen can act on the current transaction.
        composable(SetupRoutes.StoragePermission.route) {
            RequestStoragePermission(
                navController = navController,
                sharedViewModel = sharedViewModel
            )
        }
    }
}
