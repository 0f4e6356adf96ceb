/*
 * Wraps a result with a Status, optional data and a message, and compares and hashes by all three
 * fields. The only constructor leaves message null, and Companion.success builds a SUCCESS value
 * around the given data.
 */
package com.misanix.meme.data.resource;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    public static final Companion Companion = new Companion((byte) 0);
    public final T data;
    private final String message;
    public final Status status;

    public Resource(Status status, T data) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references are equal at once; otherwise the other object must be a Resource
        // whose status, data and message all match by null-safe equals.
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource resource = (Resource) obj;
                if (Intrinsics.areEqual(this.status, resource.status) && Intrinsics.areEqual(this.data, resource.data) && Intrinsics.areEqual(this.message, resource.message)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int statusHash;
        Status status = this.status;
        int dataHash = 0;
        if (status != null) {
            statusHash = status.hashCode();
        } else {
            statusHash = 0;
        }
        // Example: with message null, the hash is (statusHash * 31 + dataHash) * 31, and null data
        // counts as 0.
        int partial = statusHash * 31;
        T data = this.data;
        if (data != null) {
            dataHash = data.hashCode();
        }
        int withData = (partial + dataHash) * 31;
        String message = this.message;
        return withData + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * Wraps data, which may be null, in a SUCCESS resource with no message.
         */
        public static <T> Resource<T> success(T data) {
            return new Resource<>(Status.SUCCESS, data);
        }
    }
}
