/*
 * Holds the editable state of one line item. Plain values change only by building a new instance
 * with copy(), while Compose MutableState holders are changed in place.
 */
package app.company.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.tax.ArabTax
import app.tax.IndianGstTax

/**
 * A copy() passes the same MutableState objects to the new instance, so the quantity, focus,
 * delete and selection flags stay shared between copies. Quantity starts as the text "1.0".
 */
data class ItemDetailsScreenData(

    val itemName: String? = null,
    val itemDescription: String? = null,
    val itemNameError: Int? = null,

    val itemPrice: String? = null,
    val itemPriceError: Int? = null,

    val itemQuantity: MutableState<String?> = mutableStateOf("1.0"),
    val itemQuantityError: Int? = null,

    val requestFocus: MutableState<Boolean> = mutableStateOf(false),
    val indianGSTTax: IndianGstTax = IndianGstTax(),
    val arabTax: ArabTax = ArabTax(),

    //UI state
    val deleteItem: MutableState<Boolean> = mutableStateOf(false),
    val itemPosition: Int? = null,
    val isSelected: MutableState<Boolean> = mutableStateOf(false)
)
