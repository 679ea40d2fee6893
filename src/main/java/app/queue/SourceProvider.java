package app.queue;

import io.reactivex.Flowable;

/**
 * Returns a Flowable for values of type T; declares nothing else.
 */
public interface SourceProvider<T> {

    Flowable<T> getSource();
}
