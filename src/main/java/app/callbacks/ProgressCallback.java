/*
 * Receives loading progress as a float percentage.
 */
package app.callbacks;

public interface ProgressCallback {

    void onProgress(float percentage);

}
