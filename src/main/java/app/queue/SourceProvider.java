package app.queue;

import gm0.d_2;

/**
 * Returns a d_2 for values of type T; declares nothing else.
 */
public interface SourceProvider<T> {

    d_2<T> getSource();
}
