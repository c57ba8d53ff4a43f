/*
 * Rethrows if obj holds a failed Kotlin Result; otherwise returns a new HashMap that holds only
 * the given key and value.
 */
package app.customer.remote;

import kotlin.ResultKt;

import java.util.HashMap;

public final class FormUtils {
    public static HashMap<String, String> buildMap(Object obj, String key, String value) {
        ResultKt.throwOnFailure(obj);
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
