/*
 * Creates the ViewModels of one ViewModel scope for Hilt. getHiltViewModelMap maps each
 * ViewModel's class name to one of 33 SwitchingProvider fields, and a provider's get() switches on
 * its integer id to call that ViewModel's constructor with dependencies pulled from the
 * AppComponent. Each instance carries the SavedStateHandle it was built with, which the
 * TemplateViewModel case reads. The providers hold no cached value, so every get() builds a new
 * ViewModel and fetches its dependencies again. For a lookup to build the right class, three
 * things must agree: the id given to each field in the constructor, the key it is paired with in
 * the map, and the case that handles that id.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.home.HomeTemplateLoader;
import app.home.ContentAssembler;

import com.zaldavo.goglowai.ads.RewardedAdViewModel;
import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel;
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.theme.ThemeViewModel;
import com.zaldavo.goglowai.ui.theme.ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel;
import com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.DressingRoomViewModel;
import com.zaldavo.goglowai.ui.viewmodels.DressingRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel;
import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.FeedbackViewModel;
import com.zaldavo.goglowai.ui.viewmodels.FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.HairstyleStudioViewModel;
import com.zaldavo.goglowai.ui.viewmodels.HairstyleStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel;
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.MakeupStudioViewModel;
import com.zaldavo.goglowai.ui.viewmodels.MakeupStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel;
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.OrdersViewModel;
import com.zaldavo.goglowai.ui.viewmodels.OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PhotoDanceViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PhotoDanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel;
import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.RecentVideosViewModel;
import com.zaldavo.goglowai.ui.viewmodels.RecentVideosViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel;
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel;
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel;
import com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.UsageGuideViewModel;
import com.zaldavo.goglowai.ui.viewmodels.UsageGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zaldavo.goglowai.ui.viewmodels.UserContentViewModel;
import com.zaldavo.goglowai.ui.viewmodels.UserContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements the two map methods of AbstractViewModelComponent; the fields and SwitchingProvider
 * below exist to back getHiltViewModelMap.
 */
public final class ViewModelComponentImpl extends AbstractViewModelComponent {
  /**
   * Component the dependencies come from. Every SwitchingProvider is built with this same
   * instance, so all cases read one AppComponent's providers.
   */
  public final AppComponent singletonC;

  /**
   * Handle this component was created with. Every TemplateViewModel built by this instance gets
   * this same object, so two TemplateViewModels from one component share it.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * One provider per ViewModel class. Which ViewModel a field builds comes only from the id the
   * constructor gives it, not from the field name. The fields are raw-typed, so the compiler does
   * not check what get() returns.
   */
  public final SwitchingProvider analyticsViewModelProvider;

  public final SwitchingProvider coinPurchaseViewModelProvider;

  public final SwitchingProvider createProductViewModelProvider;

  public final SwitchingProvider dressingRoomViewModelProvider;

  public final SwitchingProvider duplicatePhotoViewModelProvider;

  public final SwitchingProvider feedbackViewModelProvider;

  public final SwitchingProvider hairstyleStudioViewModelProvider;

  public final SwitchingProvider imageCreatorViewModelProvider;

  public final SwitchingProvider makeupStudioViewModelProvider;

  public final SwitchingProvider movieMakerViewModelProvider;

  public final SwitchingProvider notificationViewModelProvider;

  public final SwitchingProvider ordersViewModelProvider;

  public final SwitchingProvider paywallNavigationViewModelProvider;

  public final SwitchingProvider paywallViewModelProvider;

  public final SwitchingProvider photoDanceViewModelProvider;

  public final SwitchingProvider photoGalleryViewModelProvider;

  public final SwitchingProvider photoSelectionViewModelProvider;

  /**
   * Id 17 builds PhotoSelectorViewModel from the ui.components.photo package, not
   * PhotoSelectionViewModel, which is id 16.
   */
  public final SwitchingProvider photoSelectorViewModelProvider;

  public final SwitchingProvider photoUploadViewModelProvider;

  public final SwitchingProvider recentPhotosViewModelProvider;

  public final SwitchingProvider recentVideosViewModelProvider;

  /**
   * Id 21; in getHiltViewModelMap its key is a string literal rather than a LazyMapKey constant.
   */
  public final SwitchingProvider rewardedAdViewModelProvider;

  public final SwitchingProvider searchViewModelProvider;

  public final SwitchingProvider singleTaskViewModelProvider;

  public final SwitchingProvider subscriptionViewModelProvider;

  public final SwitchingProvider taskResultViewModelProvider;

  public final SwitchingProvider tasksViewModelProvider;

  public final SwitchingProvider templateViewModelProvider;

  public final SwitchingProvider themeViewModelProvider;

  public final SwitchingProvider updateSubscriptionViewModelProvider;

  public final SwitchingProvider usageGuideViewModelProvider;

  public final SwitchingProvider userContentViewModelProvider;

  /**
   * Id 32, the last one. Adding a ViewModel after it means id 33, a new case in get(), a new put
   * and a larger map size.
   */
  public final SwitchingProvider userViewModelProvider;

  /**
   * Builds all 33 providers up front. None of them creates a ViewModel until its get() is called,
   * so constructing this component costs only the provider objects.
   */
  public ViewModelComponentImpl(AppComponent singletonC,
      ViewModelComponentBuilder builder, SavedStateHandle savedStateHandle) {
    this.singletonC = singletonC;
    // Set before the providers below receive this, so savedStateHandle is already assigned
    // whenever a provider reads it through viewModelCImpl.
    this.savedStateHandle = savedStateHandle;
    // Ids run from 0 to 32 in field order and match the case labels in SwitchingProvider.get();
    // for example, id 0 selects case 0, which builds AnalyticsViewModel. Passing this lets a
    // provider reach the component's own state.
    this.analyticsViewModelProvider = new SwitchingProvider<>(singletonC, this, 0);
    this.coinPurchaseViewModelProvider = new SwitchingProvider<>(singletonC, this, 1);
    this.createProductViewModelProvider = new SwitchingProvider<>(singletonC, this, 2);
    this.dressingRoomViewModelProvider = new SwitchingProvider<>(singletonC, this, 3);
    this.duplicatePhotoViewModelProvider = new SwitchingProvider<>(singletonC, this, 4);
    this.feedbackViewModelProvider = new SwitchingProvider<>(singletonC, this, 5);
    this.hairstyleStudioViewModelProvider = new SwitchingProvider<>(singletonC, this, 6);
    this.imageCreatorViewModelProvider = new SwitchingProvider<>(singletonC, this, 7);
    this.makeupStudioViewModelProvider = new SwitchingProvider<>(singletonC, this, 8);
    this.movieMakerViewModelProvider = new SwitchingProvider<>(singletonC, this, 9);
    this.notificationViewModelProvider = new SwitchingProvider<>(singletonC, this, 10);
    this.ordersViewModelProvider = new SwitchingProvider<>(singletonC, this, 11);
    this.paywallNavigationViewModelProvider = new SwitchingProvider<>(singletonC, this, 12);
    this.paywallViewModelProvider = new SwitchingProvider<>(singletonC, this, 13);
    this.photoDanceViewModelProvider = new SwitchingProvider<>(singletonC, this, 14);
    this.photoGalleryViewModelProvider = new SwitchingProvider<>(singletonC, this, 15);
    this.photoSelectionViewModelProvider = new SwitchingProvider<>(singletonC, this, 16);
    this.photoSelectorViewModelProvider = new SwitchingProvider<>(singletonC, this, 17);
    this.photoUploadViewModelProvider = new SwitchingProvider<>(singletonC, this, 18);
    this.recentPhotosViewModelProvider = new SwitchingProvider<>(singletonC, this, 19);
    this.recentVideosViewModelProvider = new SwitchingProvider<>(singletonC, this, 20);
    // Id 21 makes get() take case 21 and build RewardedAdViewModel from six AppComponent
    // providers.
    this.rewardedAdViewModelProvider = new SwitchingProvider<>(singletonC, this, 21);
    this.searchViewModelProvider = new SwitchingProvider<>(singletonC, this, 22);
    this.singleTaskViewModelProvider = new SwitchingProvider<>(singletonC, this, 23);
    this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonC, this, 24);
    this.taskResultViewModelProvider = new SwitchingProvider<>(singletonC, this, 25);
    this.tasksViewModelProvider = new SwitchingProvider<>(singletonC, this, 26);
    this.templateViewModelProvider = new SwitchingProvider<>(singletonC, this, 27);
    this.themeViewModelProvider = new SwitchingProvider<>(singletonC, this, 28);
    this.updateSubscriptionViewModelProvider = new SwitchingProvider<>(singletonC, this, 29);
    this.usageGuideViewModelProvider = new SwitchingProvider<>(singletonC, this, 30);
    this.userContentViewModelProvider = new SwitchingProvider<>(singletonC, this, 31);
    this.userViewModelProvider = new SwitchingProvider<>(singletonC, this, 32);
  }

  /**
   * Returns the same empty map on every call. Unlike getHiltViewModelMap, nothing is built per call.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  /**
   * Builds a new map on every call, but its values are the same provider fields each time, so two
   * maps from one component create ViewModels through the same providers.
   */
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // The 33 here equals the number of put(...) calls below, one per provider field. Keep both
    // counts in step when ViewModels are added or removed.
    MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(33);
    // Keys are the class-name strings held by each ViewModel's LazyMapKey class, not Class
    // objects. Each string must equal the class's fully qualified name for LazyClassKeyMap to
    // match it.
    builder.put(AnalyticsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, analyticsViewModelProvider);
    builder.put(CoinPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, coinPurchaseViewModelProvider);
    builder.put(CreateProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, createProductViewModelProvider);
    builder.put(DressingRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, dressingRoomViewModelProvider);
    builder.put(DuplicatePhotoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, duplicatePhotoViewModelProvider);
    builder.put(FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, feedbackViewModelProvider);
    builder.put(HairstyleStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, hairstyleStudioViewModelProvider);
    builder.put(ImageCreatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, imageCreatorViewModelProvider);
    builder.put(MakeupStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, makeupStudioViewModelProvider);
    builder.put(MovieMakerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, movieMakerViewModelProvider);
    builder.put(NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, notificationViewModelProvider);
    builder.put(OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ordersViewModelProvider);
    builder.put(PaywallNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paywallNavigationViewModelProvider);
    builder.put(PaywallViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paywallViewModelProvider);
    builder.put(PhotoDanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoDanceViewModelProvider);
    builder.put(PhotoGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoGalleryViewModelProvider);
    builder.put(PhotoSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoSelectionViewModelProvider);
    builder.put(PhotoSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoSelectorViewModelProvider);
    builder.put(PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoUploadViewModelProvider);
    builder.put(RecentPhotosViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, recentPhotosViewModelProvider);
    builder.put(RecentVideosViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, recentVideosViewModelProvider);
    // Written as a literal instead of a LazyMapKey constant. It has to stay equal to
    // RewardedAdViewModel's fully qualified name, so moving or renaming that class means changing
    // this string too.
    builder.put("com.zaldavo.goglowai.ads.RewardedAdViewModel", rewardedAdViewModelProvider);
    builder.put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, searchViewModelProvider);
    builder.put(SingleTaskViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, singleTaskViewModelProvider);
    builder.put(SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, subscriptionViewModelProvider);
    builder.put(TaskResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, taskResultViewModelProvider);
    builder.put(TasksViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, tasksViewModelProvider);
    builder.put(TemplateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, templateViewModelProvider);
    builder.put(ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, themeViewModelProvider);
    builder.put(UpdateSubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, updateSubscriptionViewModelProvider);
    builder.put(UsageGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, usageGuideViewModelProvider);
    builder.put(UserContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userContentViewModelProvider);
    // Same rule as the RewardedAdViewModel literal: this string must match UserViewModel's fully
    // qualified name, or a lookup for that class finds no entry.
    builder.put("com.zaldavo.goglowai.auth.UserViewModel", userViewModelProvider);
    // The built map is keyed by String; it can be used with Class keys only after the wrap below.
    Map<String, Provider<ViewModel>> map = builder.build();
    // LazyClassKeyMap looks up a Class by its name, so building this map loads no ViewModel class.
    // A lookup for RewardedAdViewModel.class finds the provider put under its name above.
    return LazyClassKeyMap.of(map);
  }

  /**
   * Provider that builds one ViewModel type, chosen by id; one class with a switch covers all 33
   * ViewModels. It keeps no instance, so each get() returns a new object.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    /**
     * Source of every dependency used in get().
     */
    public final AppComponent singletonC;

    /**
     * The component that created this provider. Only case 27 reads it, for its savedStateHandle
     * and its singletonC.
     */
    public final ViewModelComponentImpl viewModelCImpl;

    /**
     * Selects the case in get(). It is fixed at construction, so one provider always builds the
     * same class. Valid values are 0 to 32.
     */
    public final int id;

    /**
     * Stores its arguments only; no dependency is resolved until get().
     */
    public SwitchingProvider(AppComponent singletonC, ViewModelComponentImpl viewModelCImpl, int id) {
      this.singletonC = singletonC;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    /**
     * The casts to T are unchecked. T is erased, so a provider whose id does not match the type
     * the caller expects fails only where the caller uses the result, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each case fetches its dependencies from AppComponent providers at the moment get() runs.
      // It passes them in the order of that ViewModel's constructor parameters.
      switch (id) {
        case 0: // com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel 
        // Cases 0 and 32 are the two that take the AppsFlyer logger.
        return (T) new AnalyticsViewModel(singletonC.getAnalyticsManagerProvider().get(), singletonC.getAppsFlyerLoggerProvider().get());

        case 1: // com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel 
        // The Context does not come from a provider. It is the one held by the AppComponent's
        // ApplicationContextModule, read through provideContext.
        return (T) new CoinPurchaseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()), singletonC.getSubscriptionPurchaseCoordinatorProvider().get(), singletonC.getSubscriptionRepositoryProvider().get(), singletonC.getRemoteConfigRepositoryProvider().get(), singletonC.getUploadSessionManagerProvider().get(), singletonC.getPhotoUploadServiceProvider().get(), singletonC.getUserDocumentServiceProvider().get(), singletonC.getCountdownRepositoryProvider().get());

        case 2: // com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel 
        // No dependencies, so get() here is only a constructor call and touches nothing in
        // singletonC.
        return (T) new CreateProductViewModel();

        case 3: // com.zaldavo.goglowai.ui.viewmodels.DressingRoomViewModel 
        // Cases 3, 6 and 8 open with the same Firestore and model-credits pair; case 8 adds the
        // remote config repository as a third argument.
        return (T) new DressingRoomViewModel(singletonC.getFirebaseFirestoreProvider().get(), singletonC.getModelCreditsServiceProvider().get());

        case 4: // com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel 
        // Takes only the Context; cases 15, 16 and 17 have the same single-argument form.
        return (T) new DuplicatePhotoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        case 5: // com.zaldavo.goglowai.ui.viewmodels.FeedbackViewModel 
        return (T) new FeedbackViewModel(singletonC.getFirebaseFirestoreProvider().get());

        case 6: // com.zaldavo.goglowai.ui.viewmodels.HairstyleStudioViewModel 
        return (T) new HairstyleStudioViewModel(singletonC.getFirebaseFirestoreProvider().get(), singletonC.getModelCreditsServiceProvider().get());

        case 7: // com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel 
        // Case 9 takes the same four dependencies in the same order as this case.
        return (T) new ImageCreatorViewModel(singletonC.getAuthRepositoryProvider().get(), singletonC.getFirebaseFunctionsProvider().get(), singletonC.getSensitiveWordRepositoryProvider().get(), singletonC.getModelCreditsServiceProvider().get());

        case 8: // com.zaldavo.goglowai.ui.viewmodels.MakeupStudioViewModel 
        return (T) new MakeupStudioViewModel(singletonC.getFirebaseFirestoreProvider().get(), singletonC.getModelCreditsServiceProvider().get(), singletonC.getRemoteConfigRepositoryProvider().get());

        case 9: // com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel 
        return (T) new MovieMakerViewModel(singletonC.getAuthRepositoryProvider().get(), singletonC.getFirebaseFunctionsProvider().get(), singletonC.getSensitiveWordRepositoryProvider().get(), singletonC.getModelCreditsServiceProvider().get());

        case 10: // com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel 
        // Only case that uses the notification manager. The user document service is shared with
        // cases 1, 13 and 32.
        return (T) new NotificationViewModel(singletonC.getNotificationManagerProvider().get(), singletonC.getUserDocumentServiceProvider().get());

        case 11: // com.zaldavo.goglowai.ui.viewmodels.OrdersViewModel 
        // Gets FirebaseAuth directly, where cases such as 19 and 20 take the auth repository
        // instead.
        return (T) new OrdersViewModel(singletonC.getFirebaseAuthProvider().get(), singletonC.getFirebaseFirestoreProvider().get());

        case 12: // com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel 
        // Reads only the remote config repository, which cases 1, 8, 13 and 21 also use.
        return (T) new PaywallNavigationViewModel(singletonC.getRemoteConfigRepositoryProvider().get());

        case 13: // com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel 
        // Nine arguments. Compared with case 1, the remote config repository comes after the user
        // document service and the subscription manager is added last, so the two argument lists
        // cannot be copied between cases.
        return (T) new PaywallViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()), singletonC.getSubscriptionPurchaseCoordinatorProvider().get(), singletonC.getSubscriptionRepositoryProvider().get(), singletonC.getUploadSessionManagerProvider().get(), singletonC.getPhotoUploadServiceProvider().get(), singletonC.getUserDocumentServiceProvider().get(), singletonC.getRemoteConfigRepositoryProvider().get(), singletonC.getCountdownRepositoryProvider().get(), singletonC.getSubscriptionManagerProvider().get());

        case 14: // com.zaldavo.goglowai.ui.viewmodels.PhotoDanceViewModel 
        // Context goes last here, as in cases 18, 25, 29 and 32, while cases 1, 13, 24, 27 and 30
        // pass it first. Only cases 14 and 18 take the coroutine scope.
        return (T) new PhotoDanceViewModel(singletonC.getAuthRepositoryProvider().get(), singletonC.getModelCreditsServiceProvider().get(), singletonC.getPhotoUploadServiceProvider().get(), singletonC.getCoroutineScopeProvider().get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        case 15: // com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel 
        return (T) new PhotoGalleryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        case 16: // com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel 
        return (T) new PhotoSelectionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        case 17: // com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel 
        // Case 16 and this case build similarly named classes with the same single Context
        // argument, so mixing them up would still compile.
        return (T) new PhotoSelectorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        case 18: // com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel 
        return (T) new PhotoUploadViewModel(singletonC.getPhotoUploadServiceProvider().get(), singletonC.getAuthRepositoryProvider().get(), singletonC.getCoroutineScopeProvider().get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        case 19: // com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel 
        // Case 20 takes the same two arguments in the same order.
        return (T) new RecentPhotosViewModel(singletonC.getAuthRepositoryProvider().get(), singletonC.getFirebaseFirestoreProvider().get());

        case 20: // com.zaldavo.goglowai.ui.viewmodels.RecentVideosViewModel 
        return (T) new RecentVideosViewModel(singletonC.getAuthRepositoryProvider().get(), singletonC.getFirebaseFirestoreProvider().get());

        case 21: // com.zaldavo.goglowai.ads.RewardedAdViewModel 
        // Only case that reads the rewarded-ad utils provider. It also takes FirebaseAuth and
        // Functions directly rather than the auth repository.
        return (T) new RewardedAdViewModel(singletonC.getFirebaseAuthProvider().get(), singletonC.getFirebaseFunctionsProvider().get(), singletonC.getRemoteConfigRepositoryProvider().get(), singletonC.getAppPreferencesDataStoreProvider().get(), singletonC.getAnalyticsManagerProvider().get(), singletonC.getRewardedAdUtilsProvider().get());

        case 22: // com.zaldavo.goglowai.ui.viewmodels.SearchViewModel 
        // Shares the template repository with case 27; the search history data store is used only
        // here.
        return (T) new SearchViewModel(singletonC.getSearchHistoryDataStoreProvider().get(), singletonC.getTemplateRepositoryProvider().get(), singletonC.getFirebaseFirestoreProvider().get());

        case 23: // com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel 
        // Only cases 23 and 26 use the task repository; case 26 adds FirebaseAuth.
        return (T) new SingleTaskViewModel(singletonC.getTaskRepositoryProvider().get());

        case 24: // com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel 
        // Its three arguments are the first three that cases 1 and 13 take, in the same order.
        return (T) new SubscriptionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()), singletonC.getSubscriptionPurchaseCoordinatorProvider().get(), singletonC.getSubscriptionRepositoryProvider().get());

        case 25: // com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel 
        return (T) new TaskResultViewModel(singletonC.getPhotoUploadServiceProvider().get(), singletonC.getAuthRepositoryProvider().get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        case 26: // com.zaldavo.goglowai.ui.viewmodels.TasksViewModel 
        return (T) new TasksViewModel(singletonC.getTaskRepositoryProvider().get(), singletonC.getFirebaseAuthProvider().get());

        // The only case that uses per-scope state. savedStateHandle comes from viewModelCImpl, and
        // each TemplateViewModel gets a fresh HomeTemplateLoader with a fresh ContentAssembler.
        // viewModelCImpl.singletonC is the same AppComponent as singletonC, so both
        // templateRepository reads go through one provider.
        case 27: // com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel 
        return (T) new TemplateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()), singletonC.getTemplateRepositoryProvider().get(), singletonC.getAnalyticsManagerProvider().get(), viewModelCImpl.savedStateHandle, singletonC.getAppPreferencesDataStoreProvider().get(), singletonC.getPopupDisplayManagerProvider().get(), new HomeTemplateLoader(viewModelCImpl.singletonC.getTemplateRepositoryProvider().get(), new ContentAssembler()));

        case 28: // com.zaldavo.goglowai.ui.theme.ThemeViewModel 
        // Only case that reads the theme manager.
        return (T) new ThemeViewModel(singletonC.getThemeManagerProvider().get());

        case 29: // com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel 
        // Cases 13 and 29 are the ones that use the subscription manager.
        return (T) new UpdateSubscriptionViewModel(singletonC.getSubscriptionManagerProvider().get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        case 30: // com.zaldavo.goglowai.ui.viewmodels.UsageGuideViewModel 
        // Context first, then Firestore; case 5 takes Firestore alone.
        return (T) new UsageGuideViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()), singletonC.getFirebaseFirestoreProvider().get());

        case 31: // com.zaldavo.goglowai.ui.viewmodels.UserContentViewModel 
        // Takes only the subscription repository, which cases 1, 13 and 24 also pass.
        return (T) new UserContentViewModel(singletonC.getSubscriptionRepositoryProvider().get());

        case 32: // com.zaldavo.goglowai.auth.UserViewModel 
        // Eight arguments, as many as case 1; only case 13 has more. Only this case uses the
        // retention shortcut manager.
        return (T) new UserViewModel(singletonC.getAuthRepositoryProvider().get(), singletonC.getSubscriptionPurchaseCoordinatorProvider().get(), singletonC.getUserDocumentServiceProvider().get(), singletonC.getAppPreferencesDataStoreProvider().get(), singletonC.getAnalyticsManagerProvider().get(), singletonC.getAppsFlyerLoggerProvider().get(), singletonC.getRetentionShortcutManagerProvider().get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.getApplicationContextModule()));

        // Reached only by an id outside 0 to 32, which the constructor never assigns. For example,
        // a provider made with id 33 throws an AssertionError carrying 33 on its first get().
        default: throw new AssertionError(id);
      }
    }
  }
}
