/*
 * Opens a stream over a directory's entries using the glob "*"; the caller must close the returned
 * stream.
 */
package app.platform;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class DirectoryStreamOpener {
    public static DirectoryStream openDirectoryStream(Path path) throws IOException {
        return Files.newDirectoryStream(path, "*");
    }
}
