/*
 * Implements the autocomplete data-access interface over the autocomplete table. The constructor
 * ties one insert adapter and two shared delete statements to the same database. Each write method
 * wraps a small task object, built with a reference back to this instance, in
 * CoroutinesRoom.execute, which runs it inside a transaction and suspends the caller until it
 * finishes. The two read methods return paging sources filtered by module, and optionally by a
 * name fragment, ordered by offsetValue ascending.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import kotlin.coroutines.Continuation;

import app.entity.AutoCompleteEntity;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.TreeMap;


import androidx.room.*;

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
        // acquire takes a pooled query with one argument slot. A null module is bound as NULL, and
        // moduleConstant = NULL is never true in SQL, so a null module yields no rows.
        var query = RoomSQLiteQuery.acquire("SELECT * FROM autocomplete WHERE moduleConstant = ? ORDER BY offsetValue COLLATE NOCASE ASC", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The table list tells the paging source which table's changes make it invalidate and
        // reload its pages.
        return new ItemListQuery(query, this.database, new String[]{"autocomplete"});
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final Object deleteByModule(String str, Continuation continuation) {
        // true asks execute to run the task inside a transaction. The module string is passed to
        // the task unchanged.
        return execute(this.database, true, new ItemDeleteTask(this, str), continuation);
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final AutocompleteNameQuery autocompleteByModuleAndName(String str, String name) {
        // The name is wrapped in % on both sides, so it matches anywhere in the stored name. For
        // example, "an" matches both "Anand" and "Jordan", and a % or _ inside the input acts as a
        // wildcard.
        var query = RoomSQLiteQuery.acquire("SELECT * FROM autocomplete WHERE moduleConstant = ? AND name LIKE '%' || ? || '%' ORDER BY offsetValue COLLATE NOCASE ASC", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        query.bindString(2, name);
        return new AutocompleteNameQuery(query, this.database, new String[]{"autocomplete"});
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final Object insert(AutoCompleteEntity autoCompleteEntity, Continuation continuation) {
        return execute(this.database, true, new ItemInsertTask(this, autoCompleteEntity), continuation);
    }

    @Override // app.invoice.dao.AutocompleteDao
    public final Object clearAll(Continuation clearLocalDataContinuation) {
        return execute(this.database, true, new ItemTableClearTask(this), clearLocalDataContinuation);
    }
}
