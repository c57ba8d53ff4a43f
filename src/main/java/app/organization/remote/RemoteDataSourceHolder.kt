/*
 * Wraps the OrganizationApi that the request functions here call through.
 */
package app.organization.remote

class RemoteDataSourceHolder(val remoteDataSource: OrganizationApi)
