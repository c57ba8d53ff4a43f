/*
 * Calls repository.fetchTaxName with itemId, and throws when itemId is null.
 */
package app.item.create

suspend fun CreateItemViewModel.deleteItem() = repository.fetchTaxName(itemId!!)
