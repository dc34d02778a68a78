/*
 * Pairs a load status with optional data, built only through the static factories because the
 * constructor is private. The no-argument forms carry null data. Instances never change, so a new
 * state means a new object.
 */
package org.syvirel.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The state of data loaded from the server: loading, loaded or failed, with the data known so far.
 */
public class RemoteData<T> {

    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    @NonNull private final Status status;
    /**
     * Null is allowed in every status, so SUCCESS does not imply data: success() with no argument
     * carries none.
     */
    @Nullable private final T data;

    private RemoteData(@NonNull Status status, @Nullable T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> RemoteData<T> loading() {
        return loading(null);
    }

    /**
     * loading(data) lets data already known travel along with the LOADING status.
     */
    public static <T> RemoteData<T> loading(@Nullable T data) {
        return new RemoteData<>(Status.LOADING, data);
    }

    public static <T> RemoteData<T> success() {
        return success(null);
    }

    public static <T> RemoteData<T> success(@Nullable T data) {
        return new RemoteData<>(Status.SUCCESS, data);
    }

    public static <T> RemoteData<T> error() {
        return error(null, null);
    }

    /**
     * The message is not kept: nothing reads it.
     */
    public static <T> RemoteData<T> error(@Nullable T data, @Nullable String message) {
        return new RemoteData<>(Status.ERROR, data);
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public T getData() {
        return data;
    }

    /**
     * There is no success test. A caller compares getStatus() with SUCCESS or checks that both
     * isLoading and isError are false.
     */
    public boolean isLoading() {
        return status == Status.LOADING;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }
}
