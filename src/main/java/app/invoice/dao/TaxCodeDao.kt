package app.invoice.dao;

import java.util.ArrayList;

import app.entity.TaxGroupEntity;

/**
 * insertCodes and loadCodes take specific routine types, while clearCodes takes a general c_2.
 */
public interface TaxCodeDao {
    suspend fun clearCodes()

    suspend fun insertCodes(taxGroups: ArrayList<TaxGroupEntity>)

    suspend fun loadCodes(): List<TaxGroupEntity>
}
