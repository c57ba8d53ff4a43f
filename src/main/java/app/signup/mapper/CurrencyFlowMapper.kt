/*
 * Adapts a flow of nullable currency entity lists into lists of CurrencyObj: collect passes the
 * upstream a CurrencyCollector that converts and forwards each emitted list in the same order as
 * it arrives.
 */
package app.signup.mapper

import app.entity.CurrenciesEntity
import app.organization.CurrencyObj
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrencyFlowMapper(
    private val upstream: Flow<List<CurrenciesEntity?>>
) : Flow<List<CurrencyObj?>> {

    override suspend fun collect(collector: FlowCollector<List<CurrencyObj?>>) {
        upstream.collect(CurrencyCollector(collector))
    }

    private class CurrencyCollector(
        private val downstream: FlowCollector<List<CurrencyObj?>>
    ) : FlowCollector<List<CurrenciesEntity?>> {

        override suspend fun emit(value: List<CurrenciesEntity?>) {
            // Null entries stay null in place, so the output list keeps the input's length and
            // positions.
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
