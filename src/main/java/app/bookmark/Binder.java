/*
 * Attaches an owner, bounded to Stoppable, to the implementing binder.
 */
package app.bookmark;

public interface Binder<T extends Stoppable> {

    public void attach(T owner);
}
