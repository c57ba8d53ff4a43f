/*
 * Holds the remote data source shared by the invoice creation calls.
 */
package invoicecreation

class InvoiceCreationRemoteHolder(val remoteDataSource: InvoiceCreationRemoteDataSource)
