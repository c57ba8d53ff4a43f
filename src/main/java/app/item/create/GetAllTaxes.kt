/*
 * Wraps one repository.listTaxGroups call in a cold flow, which runs it again for each collector.
 */
package app.item.create

import kotlinx.coroutines.flow.flow

fun CreateItemViewModel.getAllTaxes() = flow {
    emit(repository.listTaxGroups())
}
