/*
 * Wraps one JSON object from a dc_locations array. getDCLData scans the array in order and returns
 * the first entry whose location equals the one asked for.
 */
package com.zoho.accounts.zohoaccounts

import org.json.JSONArray
import org.json.JSONObject

/** The data-centre entry of a user's location, taken from the server's dc_locations array. */
internal class DCLData(val data: JSONObject) {
    companion object {
        fun getDCLData(dcLocations: JSONArray?, location: String?): DCLData? {
            // A null array gives null, just as a scan with no match does.
            if (dcLocations == null) return null
            for (i in 0 until dcLocations.length()) {
                val entry = dcLocations.getJSONObject(i)
                // The first match wins, so a duplicate location later in the array is never
                // returned.
                if (entry.optString("location") == location) return DCLData(entry)
            }
            return null
        }
    }
}
