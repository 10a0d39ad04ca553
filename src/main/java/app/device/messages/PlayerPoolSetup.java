package app.device.messages;

import app.text.PlayerPool;

import app.text.PoolProvider;

import app.compose.PoolOptions;

import androidx.window.extensions.layout.WindowLayoutComponent;

import com.zaldavo.goglowai.ui.components.CommonComponentsKt;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;

import app.window.adapter.WindowAdapterFactory;

import app.window.adapter.WindowAdapter;

import app.window.extensions.ClassLoaderHolder;

import app.window.extensions.ExtensionClassLoaderHolder;

import app.window.loader.ExtensionClassLoaderSource;

import kotlin.jvm.functions.Function0;

public final class PlayerPoolSetup implements Function0 {
    public final int variant;

    public PlayerPoolSetup(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each variant is an unrelated job: two fixed values, a fallback, a window adapter lookup,
        // or a new pool.
        switch (this.variant) {
            case 0:
                return "页面池创建播放器失败";
            case 1:
                return CommonComponentsKt.emptyClickAction();
            case 2:
                return CoinPurchaseViewModel.fallbackValue();
            case 3:
                Object result = null;
                // Any Throwable, such as a linkage error, is swallowed and this case returns null.
                try {
                    // getClassLoader returns null for bootstrap-loaded classes; then no holder is
                    // built and the result stays null.
                    ClassLoader classLoader = ExtensionClassLoaderHolder.class.getClassLoader();
                    ClassLoaderHolder extensionsClassLoaderHolder = classLoader != null ? new ClassLoaderHolder(classLoader, new ExtensionClassLoaderSource(classLoader)) : null;
                    if (extensionsClassLoaderHolder != null) {
                        WindowLayoutComponent extensionWindowLayoutComponent = extensionsClassLoaderHolder.windowLayoutComponent();
                        if (extensionWindowLayoutComponent != null) {
                            WindowAdapterFactory.WindowAdapterFactoryCompanion companion = WindowAdapterFactory.Companion;
                            ExtensionClassLoaderSource source = new ExtensionClassLoaderSource(classLoader);
                            // Only forces a null check on the companion; create is called
                            // statically.
                            companion.getClass();
                            WindowAdapter adapterImpl = WindowAdapterFactory.WindowAdapterFactoryCompanion.create(extensionWindowLayoutComponent, source);
                            result = adapterImpl;
                        }
                    }
                } catch (Throwable ignored) {
                }
                return result;
            default:
                // The pool must exist first because its state is derived from its own source.
                PlayerPool pool = new PlayerPool(new PoolOptions(2));
                pool.state = PoolProvider.Companion.stateFor(pool.source);
                return pool;
        }
    }
}
