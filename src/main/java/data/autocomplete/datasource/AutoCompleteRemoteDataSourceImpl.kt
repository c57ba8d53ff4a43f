/*
 * Wraps the remote autocomplete data source for passing to fetch helpers.
 */
package data.autocomplete.datasource

class AutoCompleteRemoteDataSourceImpl(
    val remoteDateSource: AutoCompleteRemoteDataSource
)
