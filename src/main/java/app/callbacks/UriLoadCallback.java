/*
 * Receives a resolved Uri with its size, orientation and load option, or the error.
 */
package app.callbacks;

import android.net.Uri;

public interface UriLoadCallback {

    void onUriReady(Uri bitmapUri, int sWidth, int sHeight, int sOrientation, int bitmapLoadOption);

    void onError(Throwable e);

}
