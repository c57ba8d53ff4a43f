package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room numbers these rows itself. isDiscountBeforeTax defaults to true and isInclusiveTax to
 * false. nextNumber and prefix are kept as nullable strings.
 */
@Entity(tableName = "invoiceEditPage", indices = [Index(value = ["_id"], unique = true)])
data class InvoiceEditPageEntity(
    @PrimaryKey(autoGenerate = true)
    val _id: Int  = 0,
    val autoGenerate:Boolean = false,
    val nextNumber: String ?= null,
    val prefix: String ?= null,
    val salesTaxType:String ?= null,
    val isInclusiveTax: Boolean = false,
    val discountType:String ?= null,
    val isDiscountBeforeTax: Boolean = true,
    val taxRounding:String ?= null,
    val customerNotes: String ?= null,
    val termsAndConditions: String ?= null)
