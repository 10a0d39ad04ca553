package app.compose.runtime;

/** Ends a message built with {@link MessageFormatter}: the value, then the suffix. */
public final class PercentFormatter {
    public static String finish(int value, String suffix, StringBuilder sb) {
        return sb.append(value).append(suffix).toString();
    }
}
