package app.invoice.dao;

import app.entity.AutoCompleteEntity;

/**
 * clearAll, insert and loadItems complete through continuations; observeName and searchItems
 * return query objects at once.
 */
public interface AutocompleteDao {
    suspend fun clearAll()

    suspend fun insert(autoCompleteEntity: AutoCompleteEntity)

    suspend fun deleteByModule(moduleConstant: String?)

    fun autocompleteByModuleAndName(moduleConstant: String?, name: String): AutocompleteNameQuery

    fun autocompleteByModule(moduleConstant: String?): ItemListQuery
}
