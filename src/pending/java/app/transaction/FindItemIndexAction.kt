package app.transaction

import app.company.details.ItemDetailsScreenData

class FindItemIndexAction(
	private val onIndexChanged: RemoveLineItemAction,
	private val itemsList: List<ItemDetailsScreenData>,
	private val lineItem: ItemDetailsScreenData
) : () -> Boolean {
	/**
	 * Matching uses identity, so an equal copy of lineItem is not found.
	 */
	override fun invoke(): Boolean {
		// -1 when the item is no longer in the list
		val index = itemsList.indexOfFirst { it === lineItem }

		return onIndexChanged(index)
	}
}
