package app.network.exception

import java.io.IOException

/**
 * Thrown by the request interceptor when the device has no connection; safeApiCall reports it as a
 * connection problem.
 */
class NoNetworkException : IOException("No network connection")
