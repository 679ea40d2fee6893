/*
 * Download formats with their file extensions; toString returns the extension, and getTempName
 * gives names such as ".temp.zip".
 */
package download2;

public enum FileFormat {
    JSON(".json"), ZIP(".zip");

    final public String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }

    public String getTempName() {
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
