/*
 * Shares one UTC TimeZone and zero-pads integers into a StringBuilder.
 */
package app.util.time;

import java.util.TimeZone;

public final class TimeFormatter {

    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /** StringBuilder 填充工具：将不足 {@code width} 位的十进制表示左补 '0'。 */
    public static void appendPadded(StringBuilder builder, int value, int width) {
        String str = Integer.toString(value);
        // Value 7 with width 3 appends "007". A value with width digits or more gets no padding.
        for (int i = width - str.length(); i > 0; i--) {
            builder.append('0');
        }
        builder.append(str);
    }
}
