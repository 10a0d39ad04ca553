/*
 * Supplies, when invoked, the log text for a screenshot event that was skipped as a duplicate. The
 * text holds the page given at construction plus the last route and page-show name from the
 * ScreenshotPageContext.
 */
package app.di;

import com.zaldavo.goglowai.MainActivity;

import app.analytics2.ScreenshotPageContext;

import kotlin.jvm.functions.Function0;

public final class IgnoredDuplicateScreenShotLog implements Function0 {
    public final String page;
    public final ScreenshotPageContext pageContext;

    public IgnoredDuplicateScreenShotLog(String page, ScreenshotPageContext pageContext) {
        this.page = page;
        this.pageContext = pageContext;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity.Companion companion = MainActivity.Companion;
        // Both context values are read here, at invoke time, not in the constructor, so the text
        // shows their latest state. A null value is appended as the text null.
        String route = this.pageContext.getLastRoute();
        String pageShow = this.pageContext.getLastPageShowName();
        StringBuilder sb = new StringBuilder("Ignore duplicated screen_shot event, page=");
        sb.append(this.page).append(", route=").append(route).append(", pageShow=").append(pageShow);
        return sb.toString();
    }
}
