/*
 * Validation outcome: a success flag, plus an optional numeric error message and error entity.
 */
package app.validation

data class ValidationResult(val successful: Boolean, val errorMessage: Int? = null,val errorEntity:String?=null)
