/*
 * Declares two calls: one that stops the object and one that signals it has stopped.
 */
package app.bookmark;

public interface Stoppable {

    public void stop();

    public void notifyStop();

}
