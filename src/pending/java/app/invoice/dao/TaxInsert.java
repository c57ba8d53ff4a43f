package app.invoice.dao;

import app.entity.TaxEntity;

import g6.f_2;

import x5.RoomDatabase;

import x5.h_2;

public final class TaxInsert extends h_2 {
    @Override
    public final String b() {
        // OR REPLACE deletes a row that conflicts on a key and writes this one. The thirteen
        // columns are bound in this order as parameters 1 to 13.
        return "INSERT OR REPLACE INTO `tax` (`taxID`,`taxName`,`taxPercentageFormatted`,`taxPercentage`,`taxTypeFormatted`,`taxType`,`taxAuthorityName`,`isValueAdded`,`taxSpecification`,`taxSpecificType`,`country`,`deleted`,`isDefaultTax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // x5.h_2
    public final void d(f_2 statement, Object obj) {
        TaxEntity taxEntity = (TaxEntity) obj;
        // taxID is bound as it is, while each of the other text fields binds NULL when it is null.
        statement.h(1, taxEntity.taxID);
        String taxName = taxEntity.taxName;
        if (taxName == null) {
            statement.Y(2);
        } else {
            statement.h(2, taxName);
        }
        String taxPercentageFormatted = taxEntity.taxPercentageFormatted;
        if (taxPercentageFormatted == null) {
            statement.Y(3);
        } else {
            statement.h(3, taxPercentageFormatted);
        }
        String taxPercentage = taxEntity.taxPercentage;
        if (taxPercentage == null) {
            statement.Y(4);
        } else {
            statement.h(4, taxPercentage);
        }
        String taxTypeFormatted = taxEntity.taxTypeFormatted;
        if (taxTypeFormatted == null) {
            statement.Y(5);
        } else {
            statement.h(5, taxTypeFormatted);
        }
        String taxType = taxEntity.taxType;
        if (taxType == null) {
            statement.Y(6);
        } else {
            statement.h(6, taxType);
        }
        String taxAuthorityName = taxEntity.taxAuthorityName;
        if (taxAuthorityName == null) {
            statement.Y(7);
        } else {
            statement.h(7, taxAuthorityName);
        }
        // Booleans are stored as 1 or 0, and TaxListCallable reads any nonzero value back as true.
        statement.y(8, taxEntity.isValueAdded ? 1L : 0L);
        String taxSpecification = taxEntity.taxSpecification;
        if (taxSpecification == null) {
            statement.Y(9);
        } else {
            statement.h(9, taxSpecification);
        }
        String taxSpecificType = taxEntity.taxSpecificType;
        if (taxSpecificType == null) {
            statement.Y(10);
        } else {
            statement.h(10, taxSpecificType);
        }
        String country = taxEntity.country;
        if (country == null) {
            statement.Y(11);
        } else {
            statement.h(11, country);
        }
        statement.y(12, taxEntity.deleted ? 1L : 0L);
        statement.y(13, taxEntity.isDefaultTax ? 1L : 0L);
    }

    public TaxInsert(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
