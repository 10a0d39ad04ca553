/*
 * Collects a SavedStateHandle and a ViewModelLifecycle, both required, then passes the app
 * component, itself and the handle to a new ViewModelComponentImpl.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Preconditions;

/**
 * Builds one ViewModelComponentImpl per view model that HiltViewModelFactory creates, handing it the
 * view model's SavedStateHandle.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppComponent singletonC;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilder(AppComponent singletonC) {
    this.singletonC = singletonC;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Both setters must run before build, in either order. A missing value throws here, and a null
    // passed to either setter is rejected even earlier.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // Makes a new component on each call, built from the handle supplied for that one view model.
    return new ViewModelComponentImpl(singletonC, this, savedStateHandle);
  }
}
