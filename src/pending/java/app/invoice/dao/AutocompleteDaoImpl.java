package app.invoice.dao;

import app.autocomplete.datasource.DeleteAutocompleteContinuation;

import app.autocomplete.datasource.InsertAutocompleteContinuation;

import app.entity.AutoCompleteEntity;

import app.invoice.data.ClearLocalDataContinuation;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.TreeMap;

import app.settings.ui.f0_2;

import x5.t_2;

/**
 * Gives access to the autocomplete table. Queries bind moduleConstant so that each one returns a
 * single module's entries.
 */
public final class AutocompleteDaoImpl implements AutocompleteDao {
    public final AutocompleteDeleteAll clearAutocomplete;
    public final AutocompleteDeleteByModule deleteAutocomplete;
    public final InvoiceLiteDatabase_Impl database;
    public final AutocompleteInsertAdapter insertAutocomplete;

    public AutocompleteDaoImpl(InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        this.database = invoiceLiteDatabase_Impl;
        this.insertAutocomplete = new AutocompleteInsertAdapter(invoiceLiteDatabase_Impl);
        this.deleteAutocomplete = new AutocompleteDeleteByModule(invoiceLiteDatabase_Impl);
        this.clearAutocomplete = new AutocompleteDeleteAll(invoiceLiteDatabase_Impl);
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final ItemListQuery autocompleteByModule(String str) {
        TreeMap treeMap = t_2.m;
        // The 1 matches the single ? placeholder, and the name query uses 2 for its two
        // placeholders.
        t_2 query = t_2.a_2.a(1, "SELECT * FROM autocomplete WHERE moduleConstant = ? ORDER BY offsetValue COLLATE NOCASE ASC");
        // A null module binds SQL NULL. Since moduleConstant = NULL matches no row, the result is
        // then empty.
        if (str == null) {
            query.Y(1);
        } else {
            query.h(1, str);
        }
        // Returns an ItemListQuery, not an AutocompleteNameQuery, so these rows are mapped by
        // ItemListQuery.
        return new ItemListQuery(query, this.database, new String[]{"autocomplete"});
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final Object deleteByModule(String str, DeleteAutocompleteContinuation continuation) {
        return f0_2.d(this.database, new ItemDeleteTask(this, str), continuation);
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final AutocompleteNameQuery autocompleteByModuleAndName(String str, String name) {
        TreeMap treeMap = t_2.m;
        // name is matched as a substring: for "ac", both "Jack" and "Acme" match, because SQLite
        // LIKE ignores ASCII case by default. A % or _ inside name also acts as a wildcard.
        t_2 query = t_2.a_2.a(2, "SELECT * FROM autocomplete WHERE moduleConstant = ? AND name LIKE '%' || ? || '%' ORDER BY offsetValue COLLATE NOCASE ASC");
        if (str == null) {
            query.Y(1);
        } else {
            query.h(1, str);
        }
        query.h(2, name);
        return new AutocompleteNameQuery(query, this.database, new String[]{"autocomplete"});
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final Object insert(AutoCompleteEntity autoCompleteEntity, InsertAutocompleteContinuation continuation) {
        return f0_2.d(this.database, new ItemInsertTask(this, autoCompleteEntity), continuation);
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final Object deleteAll(ClearLocalDataContinuation clearLocalDataContinuation) {
        return f0_2.d(this.database, new ItemTableClearTask(this), clearLocalDataContinuation);
    }
}
