package app.customer.remote

/**
 * Gives the paging source and the mediator one shared handle on the customer API.
 */
class CustomerRemoteHolder(val remoteDataSource: CustomerApi)
