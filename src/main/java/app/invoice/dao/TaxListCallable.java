/*
 * Runs a prepared query against the owner's database and maps every row into a TaxEntity,
 * returning them in cursor order. A query with no rows gives an empty list. Both the cursor and
 * the query are released in the finally block, so each instance is meant for one call.
 */
package app.invoice.dao;

import android.database.Cursor;

import app.entity.TaxEntity;

import androidx.room.util.*;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.*;

public final class TaxListCallable implements Callable<List<? extends TaxEntity>> {
    public final TaxDaoImpl owner;
    /**
     * The prepared query to run. It is released at the end of call.
     */
    public final RoomSQLiteQuery roomDatabase;

    public TaxListCallable(TaxDaoImpl taxDaoImpl, RoomSQLiteQuery query) {
        this.owner = taxDaoImpl;
        this.roomDatabase = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends TaxEntity> call() {
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.owner.database, this.roomDatabase, false, null);
        try {
            // All thirteen indices are resolved by column name before reading, so a missing column
            // throws IllegalArgumentException instead of misreading data.
            int taxIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxID");
            int taxNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxName");
            int taxPercentageFormattedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxPercentageFormatted");
            int taxPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxPercentage");
            int taxTypeFormattedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxTypeFormatted");
            int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
            int taxAuthorityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxAuthorityName");
            int isValueAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isValueAdded");
            int taxSpecificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxSpecification");
            int taxSpecificTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxSpecificType");
            int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int isDefaultTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultTax");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // taxID is read with no null check, and the other text columns turn SQL NULL into
                // null. The three flags are stored as integers and compared with zero, so a stored
                // 1 in isDefaultTax yields true, matching the 1 or 0 written by TaxInsert.
                arrayList.add(new TaxEntity(cursor.getString(taxIdIndex), cursor.isNull(taxNameIndex) ? null : cursor.getString(taxNameIndex), cursor.isNull(taxPercentageFormattedIndex) ? null : cursor.getString(taxPercentageFormattedIndex), cursor.isNull(taxPercentageIndex) ? null : cursor.getString(taxPercentageIndex), cursor.isNull(taxTypeFormattedIndex) ? null : cursor.getString(taxTypeFormattedIndex), cursor.isNull(taxTypeIndex) ? null : cursor.getString(taxTypeIndex), cursor.isNull(taxAuthorityNameIndex) ? null : cursor.getString(taxAuthorityNameIndex), cursor.getInt(isValueAddedIndex) != 0, cursor.isNull(taxSpecificationIndex) ? null : cursor.getString(taxSpecificationIndex), cursor.isNull(taxSpecificTypeIndex) ? null : cursor.getString(taxSpecificTypeIndex), cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex), cursor.getInt(deletedIndex) != 0, cursor.getInt(isDefaultTaxIndex) != 0));
            }
            return arrayList;
        } finally {
            // Closing the cursor before releasing the query keeps the query from going back to the
            // pool while its results are still open.
            cursor.close();
            this.roomDatabase.release();
        }
    }
}
