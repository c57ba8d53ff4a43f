/*
 * Holds one device's stored token: the token text, when it was fetched, whether it is anonymous,
 * plus anonymousIdTime, mappedIdForRefresh and a list of mapped user ids. Equality, hashing and
 * the text form use only the four constructor values. So two records that differ only in
 * anonymousIdTime, mappedIdForRefresh or mappedUserIds compare equal.
 */
package com.zoho.apptics.core.jwt

class AppticsJwtInfo(
    @JvmField val mappedDeviceId: String,
    var authToken: String,
    var fetchedTimeInMillis: Long,
    @JvmField val isAnonymous: Boolean
) {
    var anonymousIdTime: Long = 0
    var mappedIdForRefresh: String = ""
    var mappedUserIds: ArrayList<String> = ArrayList()

    /**
     * Mixes the same four values that equals compares, so records that are equal also have equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = mappedDeviceId.hashCode()
        result = 31 * result + authToken.hashCode()
        result = 31 * result + fetchedTimeInMillis.hashCode()
        // The flag adds 1 when anonymous and 0 otherwise.
        result = 31 * result + (if (isAnonymous) 1 else 0)
        return result
    }
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is AppticsJwtInfo) return false

        if(this.mappedDeviceId != other.mappedDeviceId) return false
        if(this.authToken != other.authToken) return false
        if(this.fetchedTimeInMillis != other.fetchedTimeInMillis) return false
        if(this.isAnonymous != other.isAnonymous) return false

        return true
    }

    override fun toString(): String {
        return "AppticsJwtInfo(mappedDeviceId=$mappedDeviceId, authToken=$authToken, fetchedTimeInMillis=$fetchedTimeInMillis, isAnonymous=$isAnonymous)"
    }
}

/**
 * The device's token, fetched anew when [forceRefresh] is set.
 */
internal suspend fun AppticsJwtManager.getJwtTokenWithDefaults(deviceId: String, forceRefresh: Boolean): String? =
    getJwtToken(deviceId, forceRefresh, false) as String?
