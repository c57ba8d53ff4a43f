/*
 * Paging source over the items table that maps each page of cursor rows to ItemEntity objects.
 * LimitOffsetPagingSource runs the paged query and reloads when the table list reports a change,
 * and convertRows only does the row-to-object mapping.
 */
package app.invoice.dao;

import android.database.Cursor;

import app.entity.ItemEntity;

import androidx.room.util.*;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;

import androidx.room.*;

import androidx.room.paging.LimitOffsetPagingSource;

public final class ItemsQuery extends LimitOffsetPagingSource<ItemEntity> {
    @Override // z5.e_2
    public final ArrayList convertRows(Cursor cursor) {
        // Column indices come from names, not positions, so a change in column order does not
        // break the mapping, while a missing column throws.
        int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
        int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
        int itemDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemDescription");
        int salesRateFormattedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesRateFormatted");
        int hsnOrSacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hsnOrSac");
        int offsetValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offsetValue");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // itemId is read with no null check. The four text columns turn SQL NULL into null,
            // and offsetValue is read as an int, giving one entity per row in cursor order.
            arrayList.add(new ItemEntity(cursor.getString(itemIdIndex), cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex), cursor.isNull(itemDescriptionIndex) ? null : cursor.getString(itemDescriptionIndex), cursor.isNull(salesRateFormattedIndex) ? null : cursor.getString(salesRateFormattedIndex), cursor.isNull(hsnOrSacIndex) ? null : cursor.getString(hsnOrSacIndex), cursor.getInt(offsetValueIndex)));
        }
        return arrayList;
    }

    public ItemsQuery(RoomSQLiteQuery query, InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl, String[] strArr) {
        super(query, invoiceLiteDatabase_Impl, strArr);
    }
}
