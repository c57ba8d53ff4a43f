/*
 * Checkbox callback that writes the given flag into the line item's observable isSelected state.
 */
package app.transaction

import app.company.details.ItemDetailsScreenData

class SetItemSelectedLambda(
	private val lineItem: ItemDetailsScreenData
) : (Boolean) -> Unit {
	override fun invoke(isSelected: Boolean) {
		lineItem.isSelected.value = isSelected
	}
}
