/*
 * Reads only the first list the receiver flow emits, then emits one mapped list of
 * DateFormatDetails to the given collector.
 */
package app.signup.mapper

import app.entity.DateFormatsEntity
import app.organization.DateFormatDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

suspend fun Flow<List<DateFormatsEntity>>.collectDateFormatDetails(
    collector: FlowCollector<List<DateFormatDetails>>
) {
    // first stops collecting after one value and throws NoSuchElementException if the flow
    // completes empty.
    val data = this.first()

    collector.emit(
        data.map {
            DateFormatDetails(
                group = it.dateFormatGroup,
                id = it.dateFormatId,
                name = it.dateFormatName
            )
        }
    )
}
