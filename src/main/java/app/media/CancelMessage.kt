/*
 * Supplies the fixed log message that is used when cancelling an export throws.
 */
package app.media

object CancelMessage : Function0<String> {
    override fun invoke(): String {
        return "取消视频导出时发生异常"
    }
}
