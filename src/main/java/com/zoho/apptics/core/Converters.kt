package com.zoho.apptics.core

class Converters {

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

    /**
     * The reverse of [join]: "a,b" gives ["a","b"] and "" gives an empty list.
     */
    fun split(joined: String): ArrayList<String> =
        if (joined.isEmpty()) ArrayList() else ArrayList(joined.split(","))
}
