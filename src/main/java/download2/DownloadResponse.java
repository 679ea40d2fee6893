/*
 * Result of a download: a success flag, a body stream, error text and a file name; closable when
 * finished.
 */
package download2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface DownloadResponse extends Closeable {

    boolean isSuccessful();

    InputStream openStream() throws IOException;

    String getErrorMessage();

    String getFileName();
}
