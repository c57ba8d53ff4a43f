/*
 * Composable lambda that renders LineItemBottomSheet with the captured store owner, route, item
 * index, navigation controller and close callback. Its flags are changedBits OR 1 through
 * updateChangedFlags, for example 0x30 becomes 0x31, instead of the invocation's p2.
 */
package app.promotion

import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.runtime.Composer

class LineItemScreenWrapper(
    val viewModelStoreOwner: ViewModelStoreOwner,
    val route: String,
    val itemIndex: Int?,
    val navController: androidx.navigation.e_2,
    val onCloseClick: () -> Unit,
    val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        LineItemBottomSheet(this.viewModelStoreOwner, this.route, this.itemIndex, this.navController, this.onCloseClick, p1, androidx.compose.runtime.updateChangedFlags(this.changedBits or 0x00000001))
    }
}
