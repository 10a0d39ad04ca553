/*
 * Collects the Activity, then builds an ActivityComponentImpl bound to the given app component and
 * activity-retained component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final AppComponent singletonC;

  public final ActivityRetainedComponentImpl activityRetainedC;

  public Activity activity;

  public ActivityComponentBuilderImpl(AppComponent singletonC, ActivityRetainedComponentImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  @Override
  public ActivityComponentBuilderImpl activity(Activity activity) {
    // Rejects a null activity at once, before build is reached.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // build throws if activity was never set. Each call creates a new ActivityComponentImpl.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(singletonC, activityRetainedC, activity);
  }
}
