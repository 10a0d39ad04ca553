/*
 * Holds the SDK version string as a compile-time constant.
 */
package app.version;

import androidx.annotation.NonNull;

public final class SdkVersion {
    @NonNull
    public static final String version = "8.3.0";
}
