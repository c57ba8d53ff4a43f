/*
 * Holds one request as its Builder assembled it; the network layer reads these fields to make the
 * HTTP call.
 */
package com.zoho.apptics.core.network

import java.io.File

/**
 * One call to the analytics server: a path under its base URL, headers, query parameters and a
 * body, which is a form ([postParams]), a text payload ([body]) or a file ([multiPart]).
 */
class AppticsRequest private constructor(
    val path: String,
    val method: String,
    val headers: Map<String, String>,
    val params: Map<String, String>,
    val postParams: Map<String, String>,
    val body: String?,
    val multiPart: AppticsMultiPartFormData?
) {

    class AppticsMultiPartFormData(
        val name: String,
        val fileName: String,
        val contentType: String,
        val file: File
    )

    /**
     * Starts as POST with empty maps. build hands these same maps to the request, so changing the
     * builder afterwards changes requests already built.
     */
    class Builder(url: String) {
        val path: String = url
        var method: String = "POST"
        var headers: HashMap<String, String> = hashMapOf()
        var params: HashMap<String, String> = hashMapOf()
        var postParams: HashMap<String, String> = hashMapOf()
        var body: String? = null
        var multiPart: AppticsMultiPartFormData? = null

        /**
         * putAll keeps earlier entries and replaces those with the same key.
         */
        fun headers(headers: Map<String, String>) {
            this.headers.putAll(headers)
        }

        fun queries(queries: Map<String, String>) {
            params.putAll(queries)
        }

        fun body(body: String) {
            this.body = body
        }

        fun build() = AppticsRequest(path, method, headers, params, postParams, body, multiPart)
    }

    /**
     * Leaves out headers, parameters and body.
     */
    override fun toString(): String = "AppticsRequest($method $path)"
}
