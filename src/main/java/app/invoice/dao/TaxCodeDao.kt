/*
 * Tax group rows: all cleared together, inserted as an ArrayList batch, and loaded back as a full
 * list of entities.
 */
package app.invoice.dao;

import java.util.ArrayList;

import app.entity.TaxGroupEntity;

/**
 * Whatever its name says, this is the tax group DAO; every call suspends.
 */
public interface TaxCodeDao {
    suspend fun clearCodes()

    suspend fun insertCodes(taxGroups: ArrayList<TaxGroupEntity>)

    suspend fun loadCodes(): List<TaxGroupEntity>
}
