package app.invoice.dao;

import android.database.Cursor;

import app.entity.ItemEntity;

import b6.CursorUtil;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;

import x5.t_2;

import z5.e_2;

/**
 * Maps each items row to an ItemEntity and keeps the cursor's order.
 */
public final class ItemsQuery extends e_2<ItemEntity> {
    @Override // z5.e_2
    public final ArrayList e(Cursor cursor) {
        int itemIdIndex = CursorUtil.a(cursor, "itemId");
        int itemNameIndex = CursorUtil.a(cursor, "itemName");
        int itemDescriptionIndex = CursorUtil.a(cursor, "itemDescription");
        int salesRateFormattedIndex = CursorUtil.a(cursor, "salesRateFormatted");
        int hsnOrSacIndex = CursorUtil.a(cursor, "hsnOrSac");
        int offsetValueIndex = CursorUtil.a(cursor, "offsetValue");
        // Sized to the row count, so an empty table gives an empty list, not null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // The nullable text columns become null. offsetValue is read as an int, so it is never
            // null.
            arrayList.add(new ItemEntity(cursor.getString(itemIdIndex), cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex), cursor.isNull(itemDescriptionIndex) ? null : cursor.getString(itemDescriptionIndex), cursor.isNull(salesRateFormattedIndex) ? null : cursor.getString(salesRateFormattedIndex), cursor.isNull(hsnOrSacIndex) ? null : cursor.getString(hsnOrSacIndex), cursor.getInt(offsetValueIndex)));
        }
        return arrayList;
    }

    public ItemsQuery(t_2 query, InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl, String[] strArr) {
        super(query, invoiceLiteDatabase_Impl, strArr);
    }
}
