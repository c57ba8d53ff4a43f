/*
 * Stores the sections of a network contact-edit page in the local database through the metadata
 * and address DAOs. It first makes three DAO calls that take no page data. It then inserts each
 * non-null section: two emirate lists, taxes, tax authorities and tax exemptions. Both emirate
 * lists become the same entity type and differ only in their isEmirate flag.
 */
package app.customer.datasource

class ProcessContactEditPageJob(private val dataSource: CustomerLocalDataSource, private val page: app.network.model.NetworkContactEditPage) {
    suspend fun execute() {
        val meta = dataSource.metadataDao
        val addr = dataSource.addressDao
        
        // These calls run before any insert, so they always come ahead of the page's rows.
        meta.clearTaxAuthorities()
        meta.clearByModule("customer")
        addr.loadInvoices()

        page.gccCountries?.let { list ->
            val entries = list.mapTo(ArrayList()) {
                // A null country code is stored as an empty string.
                app.entity.EmiratesEntity(
                    countryCode = it.countryCode ?: "",
                    emirateName = it.emirateName,
                    country = it.country,
                    isEmirate = false
                )
            }
            addr.insertInvoices(entries)
        }

        page.uaeEmirates?.let { list ->
            val entries = list.mapTo(ArrayList()) {
                app.entity.EmiratesEntity(
                    countryCode = it.countryCode ?: "",
                    emirateName = it.emirateName,
                    country = it.country,
                    isEmirate = true
                )
            }
            addr.insertInvoices(entries)
        }

        page.taxes?.let { list ->
            meta.insertTaxes(ArrayList(list.map { app.mapper.AddressMapper.toTaxEntity(it) }))
        }
        page.taxAuthorities?.let { list ->
            meta.insertTaxAuthorities(list.mapTo(ArrayList()) { 
                app.entity.TaxAuthorityEntity(
                    taxAuthorityId = it.taxAuthorityId,
                    taxAuthorityName = it.taxAuthorityName
                )
            })
        }
        page.taxExemptions?.let { list ->
            meta.insertTaxExemptions(ArrayList(list.map { app.mapper.AddressMapper.mapTaxExemption(it) }))
        }
    }
}
