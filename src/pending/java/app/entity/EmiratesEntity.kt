package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The caller supplies countryCode as the key, so each code holds at most one row.
 */
@Entity(tableName = "emirate", indices = [Index(value = ["countryCode"])])
data class EmiratesEntity(
    @PrimaryKey(autoGenerate = false)
    val countryCode: String  = "",
    val emirateName:String ?= null,
    val country:String ? = null,
    val isEmirate:Boolean = false,
)
