package app.signup.mapper

import app.entity.CountryEntity
import app.organization.Country
import ci.d_2
import ci.e_2

class CountryFlowMapper(
    private val upstream: d_2<List<CountryEntity>>
) : d_2<List<Country>> {

    override suspend fun c(collector: e_2<List<Country>>) {
        // Each list from upstream is converted and passed downstream as it arrives.
        upstream.c(CountryCollector(collector))
    }

    private class CountryCollector(
        private val downstream: e_2<List<Country>>
    ) : e_2<List<CountryEntity>> {

        /**
         * Order and size are kept. Entity id becomes countryId, and country becomes countryName.
         */
        override suspend fun g(value: List<CountryEntity>) {
            downstream.g(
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
