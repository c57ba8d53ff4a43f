/*
 * Taxes are inserted in batches and read back as entities, while tax exemptions, filtered by type,
 * and tax authorities come back as plain strings. Each kind has its own clear call, and
 * clearByModule takes a module type.
 */
package app.invoice.dao;

import app.entity.TaxAuthorityEntity;
import app.entity.TaxEntity;
import app.entity.TaxExemptionEntity;

import java.util.ArrayList;

/**
 * Whatever its name says, this is the DAO of taxes, tax exemptions and tax authorities; every call
 * suspends.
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
