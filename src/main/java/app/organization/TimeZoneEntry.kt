package app.organization

/**
 * Mutable time zone entry pairing a nullable id with nullable display text.
 */
data class TimeZoneEntry (var id : String ?=null, var text : String ?=null) {
    override fun toString(): String {
        return "TimeZones(id=$id, text=$text)"
    }
}
