/*
 * Returns the result of repository.fetchTaxComponents for the given item id.
 */
package app.item.create

suspend fun CreateItemViewModel.loadDetails(itemId: String) = repository.fetchTaxComponents(itemId)
