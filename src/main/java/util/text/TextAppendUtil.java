/*
 * Returns str followed by the string form of fileImageSource. A null source appends the text null.
 */
package util.text;

import coil.decode.FileImageSource;

public final class TextAppendUtil {
    public static String concat(FileImageSource fileImageSource, String str) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(fileImageSource);
        return builder.toString();
    }
}
