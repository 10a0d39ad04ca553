/*
 * Offers a guard that throws a ValidationException when a condition is false, using a message
 * formatted from msg and one argument.
 */
package validation;

public final class Preconditions2 {

    /**
     * 检查condition为true，如果为false，抛出一个ValidationException
     *
     * @param condition 可以是字面量true、false，也可以是条件
     * @param msg       异常的消息
     */
    public static void check(boolean condition, String msg, Object arg) {
        if (!condition) {
            // The message is formatted only when the check fails, so a passing check does no
            // formatting work.
            throw new ValidationException(ErrorMessages.format(msg, arg));
        }
    }
}
