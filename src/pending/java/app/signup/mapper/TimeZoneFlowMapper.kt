package app.signup.mapper

import app.entity.TimeZoneEntity
import app.organization.TimeZoneEntry
import ci.d_2
import ci.e_2

class TimeZoneFlowMapper(
    private val upstream: d_2<List<TimeZoneEntity?>>
) : d_2<List<TimeZoneEntry?>> {

    override suspend fun c(collector: e_2<List<TimeZoneEntry?>>) {
        // Each list from upstream is converted and passed downstream as it arrives.
        upstream.c(TimeZoneCollector(collector))
    }

    private class TimeZoneCollector(
        private val downstream: e_2<List<TimeZoneEntry?>>
    ) : e_2<List<TimeZoneEntity?>> {

        /**
         * Null entries stay null in the same position. zoneId becomes id, and text is copied as
         * is.
         */
        override suspend fun g(value: List<TimeZoneEntity?>) {
            downstream.g(
                value.map { q ->
                    q?.let {
                        TimeZoneEntry(
                            id = it.zoneId,
                            text = it.text
                        )
                    }
                }
            )
        }
    }
}
