package app.signup.mapper

import app.entity.TimeZoneEntity
import app.organization.TimeZoneEntry
import kotlinx.coroutines.flow.Flow as d_2
import kotlinx.coroutines.flow.FlowCollector as e_2

class TimeZoneFlowMapper(
    private val upstream: d_2<List<TimeZoneEntity?>>
) : d_2<List<TimeZoneEntry?>> {

    override suspend fun collect(collector: e_2<List<TimeZoneEntry?>>) {
        // Each list from upstream is converted and passed downstream as it arrives.
        upstream.collect(TimeZoneCollector(collector))
    }

    private class TimeZoneCollector(
        private val downstream: e_2<List<TimeZoneEntry?>>
    ) : e_2<List<TimeZoneEntity?>> {

        /**
         * Null entries stay null in the same position. zoneId becomes id, and text is copied as
         * is.
         */
        override suspend fun emit(value: List<TimeZoneEntity?>) {
            downstream.emit(
                value.map { q ->
                    q?.let {
                        TimeZoneEntry(
                            id = it.id,
                            text = it.text
                        )
                    }
                }
            )
        }
    }
}
