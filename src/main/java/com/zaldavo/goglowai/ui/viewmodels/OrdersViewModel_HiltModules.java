/*
 * Registers OrdersViewModel with Hilt through two nested modules: BindsModule, installed in the
 * view-model component, maps the view model into Hilt's view-model map, while KeyModule, installed
 * in the activity-retained component, marks its key through a key-set provider that returns true.
 */
package com.zaldavo.goglowai.ui.viewmodels;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = OrdersViewModel.class
)
public final class OrdersViewModel_HiltModules {
  private OrdersViewModel_HiltModules() {
  }

  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract androidx.lifecycle.ViewModel binds(OrdersViewModel vm);
  }

  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
