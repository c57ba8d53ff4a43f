package app.invoice.dao;

import app.entity.EmiratesEntity;

/**
 * Every method returns Object, and the last argument has a fixed job or fetch type, so callers
 * must pass exactly that type.
 */
public interface InvoiceDao5 {
    suspend fun clearInvoices(): List<String>

    suspend fun findInvoice(countryCode: String): String?

    suspend fun insertInvoice(): List<String>

    suspend fun insertInvoices(emirates: ArrayList<EmiratesEntity>)

    suspend fun loadInvoices()

    suspend fun updateInvoice(emirateName: String?): String?
}
