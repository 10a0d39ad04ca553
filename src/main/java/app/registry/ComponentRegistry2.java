/*
 * Collects Provider instances from a set of ComponentProvider wrappers into a public HashMap keyed
 * by class, doing all its work in the constructor.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ComponentRegistry2 {
    public final HashMap componentMap = new HashMap();
    
    @KeepForSdk
    public ComponentRegistry2(@NonNull Set<ComponentProvider> set) {
        // An empty set leaves the map empty. Otherwise each put replaces the previous value, so
        // the map ends with a single entry.
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            ComponentProvider provider = (ComponentProvider) iterator.next();
            // Every provider is registered under the same key class.
            componentMap.put(ComponentKey.class, provider.provider);
        }
    }

    @KeepForSdk
    public static final class ComponentProvider {
        public final Provider provider;

        @KeepForSdk
        public ComponentProvider(@NonNull Provider provider) {
            this.provider = provider;
        }
    }
}
