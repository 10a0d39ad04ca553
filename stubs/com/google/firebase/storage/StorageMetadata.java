// Stand-in for Firebase Cloud Storage (not served here): upload metadata as the app builds it. Local files carry
// no metadata, so the content type is only kept here.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StorageMetadata {
    private String contentType;

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        @NonNull
        public Builder setContentType(@Nullable String contentType) {
            metadata.contentType = contentType;
            return this;
        }

        @NonNull
        public StorageMetadata build() {
            return metadata;
        }
    }
}
