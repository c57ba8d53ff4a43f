package com.zoho.apptics.core

object Converters {

    /**
     * Joins with commas and no trailing comma, e.g. ["a","b"] gives "a,b". An empty list gives "".
     * Commas inside items are not escaped.
     */
    fun join(list: ArrayList<String>): String {
        var newStr = ""
        list.forEachIndexed { index, str ->
            newStr += if (list.size - 1 != index) {
                "$str,"
            } else str
        }
        return newStr
    }
}
