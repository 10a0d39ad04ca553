/*
 * Returns one fixed pending-navigation status message on every invoke(), using no arguments or
 * stored state.
 */
package app.media;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

public final class NavigationReadySupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StateFlow<Object> routeFlow = RouteNavigator.routeFlow;
        return "PendingNavigation: 导航系统已就绪";
    }
}
