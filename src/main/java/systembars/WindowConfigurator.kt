/*
 * One stateless call for an activity's window, made once edge-to-edge is enabled.
 */
package systembars

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/**
 * 全面屏窗口配置：enableEdgeToEdge() 之后关闭系统为导航栏/状态栏加的对比度遮罩，
 * 使透明的系统栏保持透明（API 29+）。
 */
object WindowConfigurator {
    /**
     * Callers must check for API 29 first, because both setters exist only from that level.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun configure(window: Window) {
        window.isNavigationBarContrastEnforced = false
        window.isStatusBarContrastEnforced = false
    }
}
