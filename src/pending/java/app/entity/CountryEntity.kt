package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * countryCode is the primary key. searchText ignores case in comparisons, but SQLite NOCASE folds
 * ASCII letters only.
 */
@Entity(tableName = "countries", indices = [Index(value = ["countryCode"], unique = true)])
data class CountryEntity(
    @PrimaryKey
    val countryCode: String = "",
    val id: String ?= null,
    val country: String ?= null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val searchText:String ?= null
)
