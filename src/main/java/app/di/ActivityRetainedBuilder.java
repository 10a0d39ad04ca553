/*
 * Gathers the SavedStateHandleHolder, then builds the activity-retained component from that holder
 * and the app component.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Handed out by AppComponent.retainedComponentBuilder(); builds the component that lives as long as
 * an activity's view-model store.
 */
public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent singletonC;

  public SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedBuilder(AppComponent singletonC) {
    this.singletonC = singletonC;
  }

  @Override
  public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    // A null holder is rejected here, at the setter, rather than later at build.
    this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    // build throws if savedStateHandleHolder was never supplied. Each call makes a new
    // ActivityRetainedComponentImpl from the same holder.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ActivityRetainedComponentImpl(singletonC, savedStateHandleHolder);
  }
}
