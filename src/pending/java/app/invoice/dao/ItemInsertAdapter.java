package app.invoice.dao;

import app.entity.ItemEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class ItemInsertAdapter extends h_2 {
    
    @Override
    public final String b() {
        // With REPLACE, a row that conflicts on a unique key is deleted and this one is written in
        // its place.
        String query = "INSERT OR REPLACE INTO `items` (`itemId`,`itemName`,`itemDescription`,`salesRateFormatted`,`hsnOrSac`,`offsetValue`) VALUES (?,?,?,?,?,?)";
        return query;
    }
    
    @Override
    public final void d(f_2 stmt, Object obj) {
        ItemEntity itemEntity = (ItemEntity) obj;
        // Positions are 1-based and follow the column list. itemId and offsetValue have no null
        // branch, unlike the other fields.
        stmt.h(1, itemEntity.itemId);
        if (itemEntity.itemName == null) {
            stmt.Y(2);
        } else {
            stmt.h(2, itemEntity.itemName);
        }
        if (itemEntity.itemDescription == null) {
            stmt.Y(3);
        } else {
            stmt.h(3, itemEntity.itemDescription);
        }
        if (itemEntity.salesRateFormatted == null) {
            stmt.Y(4);
        } else {
            stmt.h(4, itemEntity.salesRateFormatted);
        }
        if (itemEntity.hsnOrSac == null) {
            stmt.Y(5);
        } else {
            stmt.h(5, itemEntity.hsnOrSac);
        }
        stmt.y(6, itemEntity.offsetValue);
    }

    public ItemInsertAdapter(o_2 database) {
        super(database);
    }
}
