/*
 * Registers PaywallNavigationViewModel with Hilt: BindsModule, installed in the view-model
 * component, enters the view model into Hilt's view-model map, and KeyModule, installed in the
 * activity-retained component, adds its key through a provider that returns true.
 */
package com.zaldavo.goglowai.ui.viewmodels;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PaywallNavigationViewModel.class
)
public final class PaywallNavigationViewModel_HiltModules {
  private PaywallNavigationViewModel_HiltModules() {
  }

  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract androidx.lifecycle.ViewModel binds(PaywallNavigationViewModel vm);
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
