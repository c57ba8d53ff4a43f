/*
 * Binds ItemEntity fields to the six placeholders of an INSERT OR REPLACE into items, which Room's
 * insertion adapter runs once per entity.
 */
package app.invoice.dao;

import app.entity.ItemEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class ItemInsertAdapter extends EntityInsertionAdapter {
    
    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes on a key replaces the stored one, so inserting an
        // existing item updates it.
        String query = "INSERT OR REPLACE INTO `items` (`itemId`,`itemName`,`itemDescription`,`salesRateFormatted`,`hsnOrSac`,`offsetValue`) VALUES (?,?,?,?,?,?)";
        return query;
    }
    
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        ItemEntity itemEntity = (ItemEntity) obj;
        // itemId is bound directly. The four optional text fields each bind NULL when absent, and
        // offsetValue is bound as a long.
        stmt.bindString(1, itemEntity.itemId);
        if (itemEntity.itemName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, itemEntity.itemName);
        }
        if (itemEntity.itemDescription == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, itemEntity.itemDescription);
        }
        if (itemEntity.salesRateFormatted == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, itemEntity.salesRateFormatted);
        }
        if (itemEntity.hsnOrSac == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, itemEntity.hsnOrSac);
        }
        stmt.bindLong(6, itemEntity.offsetValue);
    }

    public ItemInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
