/*
 * Insertion adapter for the tax table. createQuery supplies a thirteen-column statement, and bind
 * copies one TaxEntity into the placeholders in the same order as the column list, so the two must
 * be changed together.
 */
package app.invoice.dao;

import app.entity.TaxEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.*;


public final class TaxInsert extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE replaces a row that clashes on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `tax` (`taxID`,`taxName`,`taxPercentageFormatted`,`taxPercentage`,`taxTypeFormatted`,`taxType`,`taxAuthorityName`,`isValueAdded`,`taxSpecification`,`taxSpecificType`,`country`,`deleted`,`isDefaultTax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // x5.h_2
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        TaxEntity taxEntity = (TaxEntity) obj;
        // taxID is bound with no null check, so it must be present. Each other text field is
        // stored as SQL NULL when it is null.
        statement.bindString(1, taxEntity.taxID);
        String taxName = taxEntity.taxName;
        if (taxName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, taxName);
        }
        String taxPercentageFormatted = taxEntity.taxPercentageFormatted;
        if (taxPercentageFormatted == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, taxPercentageFormatted);
        }
        String taxPercentage = taxEntity.taxPercentage;
        if (taxPercentage == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, taxPercentage);
        }
        String taxTypeFormatted = taxEntity.taxTypeFormatted;
        if (taxTypeFormatted == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, taxTypeFormatted);
        }
        String taxType = taxEntity.taxType;
        if (taxType == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, taxType);
        }
        String taxAuthorityName = taxEntity.taxAuthorityName;
        if (taxAuthorityName == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, taxAuthorityName);
        }
        // Booleans are stored as integers, with true as 1 and false as 0, which TaxListCallable
        // turns back into booleans by comparing with zero.
        statement.bindLong(8, taxEntity.isValueAdded ? 1L : 0L);
        String taxSpecification = taxEntity.taxSpecification;
        if (taxSpecification == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, taxSpecification);
        }
        String taxSpecificType = taxEntity.taxSpecificType;
        if (taxSpecificType == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, taxSpecificType);
        }
        String country = taxEntity.country;
        if (country == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, country);
        }
        // The deleted and isDefaultTax flags, in placeholders 12 and 13, follow the same 1 and 0
        // encoding as isValueAdded.
        statement.bindLong(12, taxEntity.deleted ? 1L : 0L);
        statement.bindLong(13, taxEntity.isDefaultTax ? 1L : 0L);
    }

    public TaxInsert(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
