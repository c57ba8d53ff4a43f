/*
 * Wraps an HTTP status and the parsed answer, and counts as success only when both agree. The
 * companion supplies fixed responses for calls that got no server answer.
 */
package com.zoho.apptics.core.network

import org.json.JSONObject

/**
 * The answer of the analytics server: its "result" ("success" or "failure"), the "data" object and
 * the HTTP status mapped to [StatusCodes]. A request that never reached the server carries
 * [StatusCodes.UNKNOWN_HOST].
 */
class AppticsResponse(val statusCode: Int, private val answer: JSONObject) {

    /**
     * Both must hold: status 200 with result failure is not a success, and neither is result
     * success with status 401.
     */
    val isSuccess: Boolean
        get() = statusCode == StatusCodes.SUCCESS && answer.optString("result") == "success"

    val success: Boolean get() = isSuccess

    /** The "data" object of the answer; empty when the answer has none. */
    val dataJson: JSONObject get() = answer.optJSONObject("data") ?: JSONObject()

    val jsonObject: JSONObject get() = dataJson

    /** The "data" object too: the device registration reads the server's ids from it. */
    val responseJson: JSONObject get() = dataJson

    object StatusCodes {
        const val SUCCESS = 200
        const val SESSION_TOKEN_EXPIRED = 401
        const val URL_THROTTLING_ERROR = 429
        /**
         * -1 and -2 never come from HTTP; only the factories below and the network layer's
         * IOException path use them.
         */
        const val UNKNOWN_HOST = -1
        const val UNKNOWN_ERROR = -2
    }

    override fun toString(): String = "AppticsResponse(statusCode=$statusCode, response=$answer)"

    companion object {
        /**
         * One shared instance, and because it holds no data, dataJson on it always yields a new
         * empty object.
         */
        val EMPTY = AppticsResponse(StatusCodes.UNKNOWN_ERROR, JSONObject())

        fun empty() = EMPTY

        fun errorResponse() = AppticsResponse(StatusCodes.UNKNOWN_ERROR, JSONObject().put("result", "failure"))

        fun failure() = errorResponse()

        fun success() = AppticsResponse(StatusCodes.SUCCESS, JSONObject().put("result", "success"))

        fun unknownHost() = AppticsResponse(StatusCodes.UNKNOWN_HOST, JSONObject().put("result", "failure"))
    }
}
