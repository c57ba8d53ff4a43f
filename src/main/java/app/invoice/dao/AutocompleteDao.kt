/*
 * Declares the autocomplete table's operations: clearing, inserting and deleting by module
 * suspend, while both module lookups, one also matching a name, return query objects directly.
 */
package app.invoice.dao;

import app.entity.AutoCompleteEntity;

/**
 * The autocomplete table: writes suspend, while the two module queries return paging sources at
 * once.
 */
public interface AutocompleteDao {
    suspend fun clearAll()

    suspend fun insert(autoCompleteEntity: AutoCompleteEntity)

    suspend fun deleteByModule(moduleConstant: String?)

    fun autocompleteByModuleAndName(moduleConstant: String?, name: String): AutocompleteNameQuery

    fun autocompleteByModule(moduleConstant: String?): ItemListQuery
}
