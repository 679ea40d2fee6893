/*
 * Reports, as a boolean, whether a network connection is currently available.
 */
package app.bookmark;

public interface ConnectionChecker {

    public boolean isConnected();
}
