/*
 * Writes DateFormatsEntity objects into date_formats through one prepared insert. bind copies the
 * id and the four string fields into the five placeholders in column order, and turns null strings
 * into SQL NULL.
 */
package app.invoice.dao;

import app.entity.DateFormatsEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class DateFormatInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // OR ABORT means a row that breaks a key constraint is not replaced; the statement fails
        // and the insert call throws.
        return "INSERT OR ABORT INTO `date_formats` (`_id`,`dateFormatID`,`dateFormatName`,`dateFormatGroup`,`dateFormatFieldSeparator`) VALUES (nullif(?, 0),?,?,?,?)";

    }

    @Override
    public final void bind(SupportSQLiteStatement statementObject, Object entity) {
        DateFormatsEntity object = (DateFormatsEntity) entity;
        // a row id of 0 becomes NULL in the query, so SQLite assigns one
        statementObject.bindLong(1, object._id);
        // A null field is bound with bindNull instead of bindString, so that column is stored as
        // SQL NULL.
        if (object.dateFormatId == null) {
            statementObject.bindNull(2);
        } else {
            statementObject.bindString(2, object.dateFormatId);
        }
        if (object.dateFormatName == null) {
            statementObject.bindNull(3);
        } else {
            statementObject.bindString(3, object.dateFormatName);
        }
        if (object.dateFormatGroup == null) {
            statementObject.bindNull(4);
        } else {
            statementObject.bindString(4, object.dateFormatGroup);
        }
        if (object.dateFormatFieldSeparator == null) {
            statementObject.bindNull(5);
        } else {
            statementObject.bindString(5, object.dateFormatFieldSeparator);
        }
    }

    public DateFormatInsertAdapter(final RoomDatabase db, final int strategy) {
        super(db);
    };
};
