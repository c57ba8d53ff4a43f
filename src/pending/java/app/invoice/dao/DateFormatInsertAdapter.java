package app.invoice.dao;

import app.entity.DateFormatsEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class DateFormatInsertAdapter extends h_2 {

    @Override
    public final String b() {
        // OR ABORT makes a key clash fail the statement instead of replacing the row, unlike the
        // OR REPLACE adapters.
        return "INSERT OR ABORT INTO `date_formats` (`_id`,`dateFormatID`,`dateFormatName`,`dateFormatGroup`,`dateFormatFieldSeparator`) VALUES (nullif(?, 0),?,?,?,?)";

    }

    @Override
    public final void d(f_2 statementObject, Object entity) {
        DateFormatsEntity object = (DateFormatsEntity) entity;
        // a row id of 0 becomes NULL in the query, so SQLite assigns one
        statementObject.y(1, object.rowId);
        if (object.dateFormatId == null) {
            statementObject.Y(2);
        } else {
            statementObject.h(2, object.dateFormatId);
        }
        if (object.dateFormatName == null) {
            statementObject.Y(3);
        } else {
            statementObject.h(3, object.dateFormatName);
        }
        if (object.dateFormatGroup == null) {
            statementObject.Y(4);
        } else {
            statementObject.h(4, object.dateFormatGroup);
        }
        if (object.dateFormatFieldSeparator == null) {
            statementObject.Y(5);
        } else {
            statementObject.h(5, object.dateFormatFieldSeparator);
        }
    }

    /**
     * strategy is passed straight to h_2, and this class never reads it.
     */
    public DateFormatInsertAdapter(final o_2 db, final int strategy) {
        super(db, strategy);
    };
};
