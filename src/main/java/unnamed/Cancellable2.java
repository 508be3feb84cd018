package unnamed;

/**
 * A cancellable source that delivers its result or an error to a callback.
 *
 * @param <T> The type of data the source will provide.
 */
public interface Cancellable2<T> {
    /**
     * Outcome of enqueue: onSuccess with the result, or onFailure with the exception.
     */
    interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(Exception e);
    }

    DataSource getResult();

    Class<T> getType();

    /**
     * Starts loading and reports the outcome to the given callback.
     */
    void enqueue(Priority priority, ResultCallback<? super T> callback);

    void execute();

    void cancel();
}
