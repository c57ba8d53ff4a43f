/*
 * Loads the country list through the remote data source, adding a language code query parameter
 * only when one is supplied.
 */
package app.organization.remote

import app.settings.ui.isNotBlankString

class InitCountriesLambda(private val dataSource: RemoteDataSourceHolder, private val languageCode: String? = null) {
    suspend operator fun invoke(): InitCountriesResponse {
        // When isNotBlankString is false for the code, the map stays empty and no languagecode
        // parameter is sent.
        return dataSource.remoteDataSource.initCountries(HashMap<String, String>().apply { if(languageCode.isNotBlankString()) { put("languagecode", languageCode ?: "") } })
    }
}
