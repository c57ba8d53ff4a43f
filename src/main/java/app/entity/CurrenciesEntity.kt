package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room assigns a new _id on insert when _id is left at 0. SQLite allows several NULL currencyCode
 * rows despite the unique index.
 */
@Entity(tableName = "currencies", indices = [Index(value = ["currencyCode"], unique = true)])
data class CurrenciesEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val _id: Int = 0,
    @JvmField
    val currencyCode: String? = null,
    @JvmField
    val currencyName: String? = null,
    @JvmField
    val currencyId: String? = null
)
