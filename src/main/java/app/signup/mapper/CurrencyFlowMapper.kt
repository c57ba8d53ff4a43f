package app.signup.mapper

import app.entity.CurrenciesEntity
import app.organization.CurrencyObj
import kotlinx.coroutines.flow.Flow as d_2
import kotlinx.coroutines.flow.FlowCollector as e_2

class CurrencyFlowMapper(
    private val upstream: d_2<List<CurrenciesEntity?>>
) : d_2<List<CurrencyObj?>> {

    override suspend fun collect(collector: e_2<List<CurrencyObj?>>) {
        // Each list from upstream is converted and passed downstream as it arrives.
        upstream.collect(CurrencyCollector(collector))
    }

    private class CurrencyCollector(
        private val downstream: e_2<List<CurrencyObj?>>
    ) : e_2<List<CurrenciesEntity?>> {

        /**
         * Null entries stay null in the same position, so the output keeps the input's size and
         * indexes.
         */
        override suspend fun emit(value: List<CurrenciesEntity?>) {
            downstream.emit(
                value.map { c ->
                    c?.let {
                        CurrencyObj(
                            currencyCode = it.currencyCode,
                            currencyName = it.currencyName,
                            currencyId = it.currencyId
                        )
                    }
                }
            )
        }
    }
}
