/*
 * Serves one activity inside an activity-retained component. It fills MainActivity's three
 * injected fields from providers on the app component, and it gives Hilt's view-model factory
 * support what that support needs. getHiltInternalFactoryFactory joins the view-model key map with
 * a fresh ViewModelComponentBuilder. A class found in that map is created through a view-model
 * component built from the app component.
 */
package app.di;

import android.app.Activity;

import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.theme.ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.DressingRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.HairstyleStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.MakeupStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PhotoDanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.RecentVideosViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.UsageGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.UserContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * The component of one activity: fills MainActivity's injected fields and gives Hilt's view-model
 * factories the set of @HiltViewModel classes and a builder for their components.
 */
public final class ActivityComponentImpl implements ActivityComponent, MainActivity_GeneratedInjector,
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    GeneratedComponent {
  /**
   * The app component. It is the source of MainActivity's dependencies and the parent passed to
   * each ViewModelComponentBuilder.
   */
  public final AppComponent singletonC;

  /**
   * The retained component this activity component was built from, set through
   * ActivityComponentBuilderImpl.
   */
  public final ActivityRetainedComponentImpl activityRetainedC;

  /**
   * The activity this component serves. The builder checks that it is non-null before
   * construction.
   */
  public final Activity activity;

  public ActivityComponentImpl(AppComponent singletonC, ActivityRetainedComponentImpl activityRetainedC,
      Activity activity) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
    this.activity = activity;
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    // Each field takes one get() from a provider on the app component, so whether repeated calls
    // share an instance depends on how those providers are scoped. The fields are assigned in this
    // order, so a provider that throws leaves the later fields unset.
    mainActivity.deepLinkManager = singletonC.getDeepLinkManagerProvider().get();
    mainActivity.analyticsManager = singletonC.getAnalyticsManagerProvider().get();
    mainActivity.playBillingInAppMessageManager = singletonC.getPlayBillingInAppMessageManagerProvider().get();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Calls both of the other methods on every call, so each call produces a new key map and a new
    // builder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  /**
   * The same class names as the keys of ViewModelComponentImpl.getHiltViewModelMap(); a class listed
   * here is created by Hilt, any other by the default factory.
   */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // The capacity of 33 matches the put calls below, one per view model class. The keys are class
    // names held as Strings, and every value is TRUE.
    MapBuilder<String, Boolean> keys = MapBuilder.newMapBuilder(33);
    // Each lazyClassKeyName is a String constant naming a view model class, so the keys here are
    // names rather than Class objects.
    keys.put(AnalyticsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(CoinPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(CreateProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(DressingRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(DuplicatePhotoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(HairstyleStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(ImageCreatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(MakeupStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(MovieMakerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(PaywallNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(PaywallViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(PhotoDanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(PhotoGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(PhotoSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(PhotoSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(RecentPhotosViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(RecentVideosViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    // This entry and the last one use literal class names rather than LazyMapKey constants. Each
    // literal must stay equal to its class's fully qualified name, because nothing in this code
    // ties the literal to the class.
    keys.put("com.zaldavo.goglowai.ads.RewardedAdViewModel", Boolean.TRUE);
    keys.put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(SingleTaskViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(TaskResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(TasksViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(TemplateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(UpdateSubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(UsageGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put(UserContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
    keys.put("com.zaldavo.goglowai.auth.UserViewModel", Boolean.TRUE);
    // LazyClassKeyMap.of wraps the name-keyed map so that Hilt can look it up by Class, matching
    // on the class name.
    return LazyClassKeyMap.of(keys.build());
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // The qualified name selects this package's builder over the imported Hilt interface that has
    // the same simple name. The builder receives only the app component, so view-model components
    // hang off the app component, and each call makes a new builder.
    return new app.di.ViewModelComponentBuilder(singletonC);
  }
}
