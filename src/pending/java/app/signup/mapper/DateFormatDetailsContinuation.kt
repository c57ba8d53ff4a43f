package app.signup.mapper

import app.entity.DateFormatsEntity
import app.organization.DateFormatDetails
import ci.d_2
import ci.e_2
import ci.f_2

suspend fun d_2<List<DateFormatsEntity>>.collectDateFormatDetails(
    collector: e_2<List<DateFormatDetails>>
) {
    val data = f_2.g(this)

    // The collector receives exactly one list, mapped one-to-one from data in order.
    collector.g(
        data.map {
            DateFormatDetails(
                group = it.dateFormatGroup,
                id = it.dateFormatId,
                name = it.dateFormatName
            )
        }
    )
}
