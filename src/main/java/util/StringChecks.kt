package util

/** True when the text is neither null nor empty ("" is empty, " " is not). */
fun String?.isNotNullNorEmpty(): Boolean = !isNullOrEmpty()
