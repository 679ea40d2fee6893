package app.images;

/**
 * The options a bitmap was loaded with, handed back through app.callbacks.BitmapLoadCallback;
 * callers read no member of it.
 */
public class ImageRequestOptions {
}
