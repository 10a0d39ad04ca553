/*
 * Joins fixed text pieces and values into log messages in a fixed order, either as a finished
 * String or as a StringBuilder that the caller keeps appending to. Several entry points share the
 * same few shapes and differ only in parameter order. The builder starters pass their work to
 * create, and appendPair backs append. A message can begin with a builder method and end with
 * finish or with PercentFormatter.finish, both of which append to that same builder.
 */
package app.compose.runtime;

/**
 * 日志消息拼接工具：把文字片段与取值按顺序拼成一条消息。
 * 取值按 String.valueOf 追加，null 追加为 "null"。
 */
public final class MessageFormatter {

    /**
     * The private constructor means the class cannot be instantiated from outside, so its static
     * methods are its only use.
     */
    private MessageFormatter() {
    }

    // ---- prefix + value ----

    public static String concat(String prefix, Object value) {
        // Java string concatenation produces the result, so a null prefix also becomes "null". For
        // example, concat(null, 5) gives "null5".
        return prefix + value;
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    public static String formatPair(String prefix, Object value) {
        return prefix + value;
    }

    public static String join(String prefix, Object value) {
        return prefix + value;
    }

    /** The value comes first in the arguments, but the prefix leads the message. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Gives the same result as withPrefix and takes the same swapped argument order.
     */
    public static String formatWithPrefix(Object value, String prefix) {
        return prefix + value;
    }

    // ---- text + value + text ... ----

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** text + value + suffix, e.g. ("评分: ", ")") around a score. */
    public static String format(Object value, String text, String suffix) {
        return text + value + suffix;
    }

    public static String concat(String text1, Object value1, String text2, Object value2) {
        return text1 + value1 + text2 + value2;
    }

    /** text1 + value + text2 + count: the count is the first argument but ends the message. */
    public static String concat(int count, String text1, Object value, String text2) {
        // Example: concat(3, "a=", "x", " n=") returns "a=x n=3".
        return text1 + value + text2 + count;
    }

    public static String format(Object value1, String text1, String text2, Object value2, String text3) {
        return text1 + value1 + text2 + value2 + text3;
    }

    // ---- StringBuilder starters: the caller keeps appending ----

    public static StringBuilder start(Object value, String text, String suffix) {
        // Returns the builder itself so the caller can chain more appends and end with finish or
        // PercentFormatter.finish. For example, start(7, "x=", ";") holds "x=7;".
        return new StringBuilder(text).append(value).append(suffix);
    }

    public static StringBuilder create(String text1, Object value1, String text2, Object value2, String text3) {
        return new StringBuilder(text1).append(value1).append(text2).append(value2).append(text3);
    }

    public static StringBuilder concat(String text1, Object value1, String text2, Object value2, String text3) {
        // Passes to create. For the same text and value arguments, concat, concatToBuilder,
        // startMessage, startPairs, begin and startRect all produce the same builder content; they
        // differ only in parameter order.
        return create(text1, value1, text2, value2, text3);
    }

    public static StringBuilder concatToBuilder(String text1, Object value1, String text2, Object value2, String text3) {
        return create(text1, value1, text2, value2, text3);
    }

    public static StringBuilder startMessage(String text1, Object value1, String text2, Object value2, String text3) {
        return create(text1, value1, text2, value2, text3);
    }

    /** text1 + value1 + text2 + value2 + text3, the values given after the texts. */
    public static StringBuilder startPairs(String text1, String text2, String text3, Object value1, Object value2) {
        return create(text1, value1, text2, value2, text3);
    }

    public static StringBuilder begin(Object value1, String text1, String text2, Object value2, String text3) {
        return create(text1, value1, text2, value2, text3);
    }

    public static StringBuilder startRect(Object value1, String text1, String text2, Object value2, String text3) {
        return create(text1, value1, text2, value2, text3);
    }

    // ---- appending to a caller's StringBuilder ----

    /** Appends value1, separator, value2, suffix. */
    public static void appendPair(Object value1, Object value2, String separator, String suffix, StringBuilder sb) {
        // Appends to the caller's builder in place and returns nothing. With values 3 and 4,
        // separator ", " and suffix ")", it adds "3, 4)".
        sb.append(value1).append(separator).append(value2).append(suffix);
    }

    public static void append(Object value1, Object value2, String separator, String suffix, StringBuilder sb) {
        appendPair(value1, value2, separator, suffix, sb);
    }

    public static void append(StringBuilder sb, String text, Object value, String suffix) {
        sb.append(text).append(value).append(suffix);
    }

    public static String finish(StringBuilder sb, String text, String suffix) {
        // Appends the closing text and the suffix, then returns the whole builder content as a
        // String. The builder still holds that content afterwards.
        return sb.append(text).append(suffix).toString();
    }
}
