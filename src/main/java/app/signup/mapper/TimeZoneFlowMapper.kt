/*
 * Turns a flow of nullable time zone entity lists into lists of TimeZoneEntry: collect wraps the
 * downstream collector in a TimeZoneCollector, which maps each upstream emission as it arrives.
 */
package app.signup.mapper

import app.entity.TimeZoneEntity
import app.organization.TimeZoneEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeZoneFlowMapper(
    private val upstream: Flow<List<TimeZoneEntity?>>
) : Flow<List<TimeZoneEntry?>> {

    override suspend fun collect(collector: FlowCollector<List<TimeZoneEntry?>>) {
        upstream.collect(TimeZoneCollector(collector))
    }

    private class TimeZoneCollector(
        private val downstream: FlowCollector<List<TimeZoneEntry?>>
    ) : FlowCollector<List<TimeZoneEntity?>> {

        override suspend fun emit(value: List<TimeZoneEntity?>) {
            // A null entity maps to a null entry at the same index; others keep only id and text.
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
