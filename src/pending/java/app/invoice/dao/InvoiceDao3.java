package app.invoice.dao;

import app.customer.datasource.DeleteCustomerContinuation;

import app.entity.CustomerEntity;

import ih.c_2;

import ih.i_2;

/**
 * Whatever its name says, every method here deals with customer data.
 */
public interface InvoiceDao3 {
    CustomerLiveData invoiceById();

    Object insert(CustomerEntity customerEntity, i_2 continuation);

    Object deleteById(String str, DeleteCustomerContinuation continuation);

    Object deleteAll(c_2 continuation);
}
