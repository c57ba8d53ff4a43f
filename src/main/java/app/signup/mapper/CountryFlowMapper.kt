/*
 * Wraps a flow of country entity lists so collectors receive lists of Country instead: collect
 * hands the upstream a CountryCollector, which maps each emitted list element by element and
 * forwards it downstream.
 */
package app.signup.mapper

import app.entity.CountryEntity
import app.organization.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountryFlowMapper(
    private val upstream: Flow<List<CountryEntity>>
) : Flow<List<Country>> {

    override suspend fun collect(collector: FlowCollector<List<Country>>) {
        upstream.collect(CountryCollector(collector))
    }

    private class CountryCollector(
        private val downstream: FlowCollector<List<Country>>
    ) : FlowCollector<List<CountryEntity>> {

        override suspend fun emit(value: List<CountryEntity>) {
            downstream.emit(
                value.map {
                    // The entity's id becomes countryId and its country field becomes countryName.
                    Country(
                        countryCode = it.countryCode,
                        countryId = it.id,
                        countryName = it.country
                    )
                }
            )
        }
    }
}
