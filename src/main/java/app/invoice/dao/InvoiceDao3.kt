/*
 * Customer rows: getCustomers returns CustomerLiveData directly, while inserting, deleting one by
 * contact id and deleting all suspend.
 */
package app.invoice.dao;

import app.entity.CustomerEntity;

/**
 * Whatever its name says, every method here deals with customer data.
 */
public interface InvoiceDao3 {
    fun getCustomers(): CustomerLiveData

    suspend fun insertCustomer(customerEntity: CustomerEntity)

    suspend fun deleteCustomer(contactId: String?)

    suspend fun deleteAllCustomers()
}
