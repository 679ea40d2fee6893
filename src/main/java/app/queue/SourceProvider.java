package app.queue;

import io.reactivex.Flowable;

/**
 * Returns a d_2 for values of type T; declares nothing else.
 */
public interface SourceProvider<T> {

    Flowable<T> getSource();
}
