/*
 * Serializable error holder with an optional numeric code and a mutable message.
 */
package app.error.state

import java.io.Serializable

data class ErrorState(
    val errorCode: Int? = 0,
    var message: String? = ""
): Serializable
