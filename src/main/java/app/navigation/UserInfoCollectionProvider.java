/*
 * Returns UserInfoCollection.createSerializer() on each invoke. Nothing is cached here, so whether
 * calls share one instance depends on that method.
 */
package app.navigation;

import com.zaldavo.goglowai.navigation.UserInfoCollection;

import kotlin.jvm.functions.Function0;

public final class UserInfoCollectionProvider implements Function0 {
    public UserInfoCollectionProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return UserInfoCollection.createSerializer();
    }
}
