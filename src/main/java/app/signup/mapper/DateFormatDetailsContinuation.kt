package app.signup.mapper

import app.entity.DateFormatsEntity
import app.organization.DateFormatDetails
import kotlinx.coroutines.flow.Flow as d_2
import kotlinx.coroutines.flow.FlowCollector as e_2
import kotlinx.coroutines.flow.first

suspend fun d_2<List<DateFormatsEntity>>.collectDateFormatDetails(
    collector: e_2<List<DateFormatDetails>>
) {
    val data = this.first()

    // The collector receives exactly one list, mapped one-to-one from data in order.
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
