package formatter

/** An invoice number from the numbering settings: the prefix followed by the next number. */
fun toNumberFormat(prefixString: String?, nextNumber: String?) = prefixString.orEmpty() + nextNumber.orEmpty()
