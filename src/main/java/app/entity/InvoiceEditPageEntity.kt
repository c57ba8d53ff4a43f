/*
 * Room table "invoiceEditPage", storing invoice numbering, tax, discount and note settings.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room stores the Boolean fields as 0 or 1. isDiscountBeforeTax defaults to true, while
 * autoGenerate and isInclusiveTax default to false. Leaving _id at 0 lets Room assign the key on
 * insert.
 */
@Entity(tableName = "invoiceEditPage", indices = [Index(value = ["_id"], unique = true)])
data class InvoiceEditPageEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val _id: Int  = 0,
    @JvmField
    val autoGenerate:Boolean = false,
    @JvmField
    val nextNumber: String ?= null,
    @JvmField
    val prefix: String ?= null,
    @JvmField
    val salesTaxType:String ?= null,
    @JvmField
    val isInclusiveTax: Boolean = false,
    @JvmField
    val discountType:String ?= null,
    @JvmField
    val isDiscountBeforeTax: Boolean = true,
    @JvmField
    val taxRounding:String ?= null,
    @JvmField
    val customerNotes: String ?= null,
    @JvmField
    val termsAndConditions: String ?= null)
