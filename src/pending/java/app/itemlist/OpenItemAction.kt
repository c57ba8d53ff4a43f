package app.itemlist

import app.common.list.openDetailsScreen
import app.entity.ItemEntity
import d2.y4_2

// Hides the keyboard and opens the details of the clicked item.
class OpenItemAction(
    val keyboardController: y4_2?,
    val navController: androidx.navigation.e_2,
    val item: ItemEntity,
) : () -> Unit {
    override fun invoke() {
        val controller = keyboardController
        // Without a controller the first step is skipped, but navigation to the item's details
        // still happens.
        if (controller != null) {
            controller.c()
        }
        val id = item.id
        openDetailsScreen(navController, "items", id, null, 4)
    }
}
