/*
 * Room table "emirate", with a non-unique index on countryCode.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * countryCode is not generated, so the caller must set it. Two rows left at the empty default
 * would clash on the key.
 */
@Entity(tableName = "emirate", indices = [Index(value = ["countryCode"])])
data class EmiratesEntity(
    @PrimaryKey(autoGenerate = false)
    @JvmField
    val countryCode: String  = "",
    @JvmField
    val emirateName:String ?= null,
    @JvmField
    val country:String ? = null,
    @JvmField
    val isEmirate:Boolean = false,
)
