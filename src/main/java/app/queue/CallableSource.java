/*
 * Narrows Callable.call so that implementations return a value without declaring checked
 * exceptions.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface CallableSource<T> extends Callable<T> {

    @Override
    T call();

}
