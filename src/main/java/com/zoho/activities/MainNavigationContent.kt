/*
 * Builds the app's root UI: one modal sheet layout around a navigation controller whose sheet
 * destinations share a single navigator. The screen tree is chosen from the SDK's sign-in state
 * when this composes. The outside-click flag is remembered here and passed to both screen trees,
 * so either one can keep the sheet open.
 */
package com.zoho.activities

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.navigation.MainScreen
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import invoices.ui.CompanySetupScreen

/**
 * The activity's content: the signed-in graph while the sign-in SDK has a signed-in user, else the
 * guest graph. Both graphs' bottom sheets hang on one sheet navigator, whose sheet an outside click
 * closes only while canCloseBottomSheetOnOutsideClick is set.
 */
@OptIn(ExperimentalMaterialApi::class, com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
@Composable
fun MainNavigationActivity.MainNavigationContent() {
    val canCloseBottomSheetOnOutsideClick = remember { mutableStateOf(true) }
    // Only a move to Hidden can be refused. While the flag is false, a tap outside or a swipe down
    // leaves the sheet open, and opening the sheet is always allowed.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.Hidden || canCloseBottomSheetOnOutsideClick.value },
        skipHalfExpanded = true,
    )
    // Keyed on sheetState, so the navigator is rebuilt only when the sheet state object changes.
    val bottomSheetNavigator = remember(sheetState) { BottomSheetNavigator(sheetState) }
    val navController = rememberNavController(bottomSheetNavigator)
    ModalBottomSheetLayout(bottomSheetNavigator) {
        if (IAMOAuth2SDK.getInstance(this).isUserSignedIn()) {
            MainScreen(navController, this, canCloseBottomSheetOnOutsideClick)
        } else {
            CompanySetupScreen(viewModel, navController, canCloseBottomSheetOnOutsideClick, this)
        }
    }
}
