/*
 * Supplies, when invoked, the log text for a detected screenshot. The text holds the page given at
 * construction followed by the ScreenshotPageContext's last route and page-show name, both read at
 * invoke time rather than when the object is made.
 */
package app.di;

import com.zaldavo.goglowai.MainActivity;

import app.analytics2.ScreenshotPageContext;

import kotlin.jvm.functions.Function0;

public final class ScreenShotDetectedLog implements Function0 {
    public final String page;
    public final ScreenshotPageContext pageContext;

    public ScreenShotDetectedLog(String page, ScreenshotPageContext pageContext) {
        this.page = page;
        this.pageContext = pageContext;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity.Companion companion = MainActivity.Companion;
        String route = this.pageContext.getLastRoute();
        String pageShow = this.pageContext.getLastPageShowName();
        StringBuilder sb = new StringBuilder("Screen shot detected, page=");
        sb.append(this.page).append(", route=").append(route).append(", pageShow=").append(pageShow);
        return sb.toString();
    }
}
