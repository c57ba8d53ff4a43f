package app.invoice.dao;

import autocomplete.AutocompleteInsertContinuation;
import autocomplete.AutocompleteQueryContinuation;
import app.invoice.data.ClearLocalDataContinuation;
import app.entity.AutoCompleteEntity;

/**
 * clearAll, insert and loadItems complete through continuations; observeName and searchItems
 * return query objects at once.
 */
public interface AutocompleteDao {
    Object clearAll(ClearLocalDataContinuation clearLocalDataContinuation);

    Object insert(AutoCompleteEntity autoCompleteEntity, AutocompleteInsertContinuation autocompleteInsertContinuation);

    Object loadItems(String str, AutocompleteQueryContinuation autocompleteQueryContinuation);

    AutocompleteNameQuery observeName(String str, String str2);

    ItemListQuery searchItems(String str);
}
