/*
 * Room table "countries", keyed by the non-null countryCode.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * searchText is declared with NOCASE collation, so SQLite compares and sorts that column ignoring
 * ASCII letter case.
 */
@Entity(tableName = "countries", indices = [Index(value = ["countryCode"], unique = true)])
data class CountryEntity(
    @PrimaryKey
    @JvmField
    val countryCode: String = "",
    @JvmField
    val id: String ?= null,
    @JvmField
    val country: String ?= null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    @JvmField
    val searchText:String ?= null
)
