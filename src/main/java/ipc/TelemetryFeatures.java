/*
 * Declares the client telemetry feature at version 1 and an array that lists it as the only entry.
 */
package ipc;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] TELEMETRY_FEATURES = {CLIENT_TELEMETRY_FEATURE};
}
