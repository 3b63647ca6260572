package io.openim.android.sdk.listener;

/** Stand-in for the OpenIM Android SDK's listener OnBase (see ImServer): the answer of one call, exactly one of the two, on the SDK's thread. */
public interface OnBase<T> {
    default void onError(int code, String error) {}
    default void onSuccess(T data) {}
}
