/*
 * Stores a batch of EmiratesEntity rows and reads one nullable string by country code or by
 * emirate name; two further calls hand back lists of strings.
 */
package app.invoice.dao;

import app.entity.EmiratesEntity;

/**
 * Whatever its names say, these methods read and write the emirates table (GCC countries and UAE
 * emirates); every one suspends.
 */
public interface InvoiceDao5 {
    suspend fun clearInvoices(): List<String>

    suspend fun findInvoice(countryCode: String): String?

    suspend fun insertInvoice(): List<String>

    suspend fun insertInvoices(emirates: ArrayList<EmiratesEntity>)

    suspend fun loadInvoices()

    suspend fun updateInvoice(emirateName: String?): String?
}
