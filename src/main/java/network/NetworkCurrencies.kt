package network

/**
 * The meta settings' "currencies" list.
 */
typealias NetworkCurrencies = ArrayList<NetworkCurrencyObj>
