/*
 * Room table of tax authorities keyed by taxAuthorityId, each with an optional name.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TaxAuthorityEntity")
data class TaxAuthorityEntity(
    @PrimaryKey
    @JvmField
    val taxAuthorityId: String = "",
    @JvmField
    val taxAuthorityName: String? = null
)
