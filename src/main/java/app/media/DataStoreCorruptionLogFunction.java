/*
 * Callback that builds one report line about a deleted, corrupted DataStore file from values
 * captured at construction.
 */
package app.media;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class DataStoreCorruptionLogFunction implements Function0 {

    public final File file;
    public final long size;
    public final boolean deleted;
    public final String cause;

    public DataStoreCorruptionLogFunction(File file, long size, boolean deleted, String cause) {
        this.file = file;
        this.size = size;
        this.deleted = deleted;
        this.cause = cause;
    }

    @Override
    public final Object invoke() {
        // Only the file name is printed, not its path; size, deleted and cause appear exactly as
        // captured, even if the file has changed since.
        return "Deleted corrupted DataStore file: name=" + this.file.getName() + ", size=" + this.size + ", deleted=" + this.deleted + ", cause=" + this.cause;
    }
}
