package app.network2;

/**
 * The reply of a request: onSuccess with the parsed data, onFailure with the error code and
 * message. onError (a message and the API that failed) goes to onFailure unless overridden.
 */
public interface ResponseCallback<T> {

    void onSuccess(T data);

    default void onFailure(int code, String message) {
    }

    default void onError(String message, String api) {
        onFailure(0, message);
    }

    /** An error object (the live poll's request and listener errors); ignored unless overridden. */
    default void onError(Object error) {
    }
}
