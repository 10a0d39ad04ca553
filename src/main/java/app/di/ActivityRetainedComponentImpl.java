/*
 * Holds the app component and the saved-state holder for one retained scope. It creates its
 * ActivityRetainedLifecycle once at construction and returns that same object on every request. It
 * also hands each activity a builder that points back to this component.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component: survives configuration changes, owns the retained lifecycle
 * that Hilt clears with the activity's view-model store, and builds the activity components.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  public final AppComponent singletonC;

  public final SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Initialized along with the instance, so each retained component has exactly one lifecycle
   * object for its whole life.
   */
  public final ActivityRetainedLifecycle activityRetainedLifecycle =
      ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

  public ActivityRetainedComponentImpl(AppComponent singletonC, SavedStateHandleHolder savedStateHandleHolder) {
    this.singletonC = singletonC;
    this.savedStateHandleHolder = savedStateHandleHolder;
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Passing this means every activity component built here shares this retained component. A new
    // builder is made on each call.
    return new ActivityComponentBuilderImpl(singletonC, this);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return activityRetainedLifecycle;
  }
}
