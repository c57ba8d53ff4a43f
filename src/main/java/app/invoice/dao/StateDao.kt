package app.invoice.dao;

import app.entity.TaxAuthorityEntity;
import app.entity.TaxEntity;
import app.entity.TaxExemptionEntity;

import java.util.ArrayList;

/**
 * clearStates, clearTaxCodes and loadTaxCodes take ih.c_2; lookups and inserts take ih.i_2;
 * updateStates takes ProcessContactEditPageJob.
 */
public interface StateDao {
    suspend fun clearTaxes()

    suspend fun clearTaxExemptions()

    suspend fun insertTaxes(taxes: ArrayList<TaxEntity>)

    suspend fun clearByModule(type: String?)

    suspend fun getTaxExemptions(type: String): List<String>

    suspend fun insertTaxExemptions(exemptions: ArrayList<TaxExemptionEntity>)

    suspend fun getAllTaxes(): List<TaxEntity>

    suspend fun getTaxAuthorities(): List<String>

    suspend fun clearTaxAuthorities()

    suspend fun insertTaxAuthorities(authorities: ArrayList<TaxAuthorityEntity>)
}
