/*
 * Receives either a loaded Bitmap with its request options, source label and address, or the
 * exception when loading fails.
 */
package app.callbacks;

import android.graphics.Bitmap;

import app.images.ImageRequestOptions;

public interface BitmapLoadCallback {

    void onBitmapReady(Bitmap bitmap, ImageRequestOptions opt, String from, String address);

    void onFailure(Exception ex);

}
