/*
 * Outcome type with two cases: Success carries a value of type T, which may be null, and Error
 * carries a Throwable, which may not. Each case defines value-based equals(), hashCode() and
 * toString().
 */
package com.misanix.thememe.model.result;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    private Result(){
    }

    /**
     * The byte argument is ignored; it only forwards to the private constructor.
     */
    public Result(byte b) {
        this();
    }

    public static final class Success<T> extends Result<T> {
        public final T data;

        public Success(T data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Success(t=" + data + ")";
        }

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Success && Intrinsics.areEqual(data, ((Success) other).data);
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, and two Success(null) instances are equal.
            return data != null ? data.hashCode() : 0;
        }
    }

    public static final class Error<T> extends Result<T> {
        public final Throwable throwable;

        public Error(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");

            this.throwable = throwable;
        }

        @Override
        public String toString() {
            return "Error(throwable=" + throwable + ")";
        }

        @Override
        public boolean equals(Object other) {
            // Throwable does not override equals(), so two Errors are equal only when they hold
            // the same Throwable instance.
            return this == other || other instanceof Error && Intrinsics.areEqual(throwable, ((Error) other).throwable);
        }

        @Override
        public int hashCode() {
            return throwable != null ? throwable.hashCode() : 0;
        }
    }
}
