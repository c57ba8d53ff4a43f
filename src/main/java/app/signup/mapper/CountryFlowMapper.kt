package app.signup.mapper

import app.entity.CountryEntity
import app.organization.Country
import kotlinx.coroutines.flow.Flow as d_2
import kotlinx.coroutines.flow.FlowCollector as e_2

class CountryFlowMapper(
    private val upstream: d_2<List<CountryEntity>>
) : d_2<List<Country>> {

    override suspend fun collect(collector: e_2<List<Country>>) {
        // Each list from upstream is converted and passed downstream as it arrives.
        upstream.collect(CountryCollector(collector))
    }

    private class CountryCollector(
        private val downstream: e_2<List<Country>>
    ) : e_2<List<CountryEntity>> {

        /**
         * Order and size are kept. Entity id becomes countryId, and country becomes countryName.
         */
        override suspend fun emit(value: List<CountryEntity>) {
            downstream.emit(
                value.map {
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
