package app.di

import app.analytics2.AnalyticsManager
import app.config.RemoteConfigRepository
import app.subscription.PlayBillingInAppMessageManager
import app.subscription.SubscriptionCache
import app.subscription.SubscriptionManager
import app.subscription.SubscriptionPurchaseCoordinator
import app.subscription.SubscriptionRepository

import cache.AppCache

import callbacks.CheckerCallback

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import com.zaldavo.goglowai.data.ImageUploadManager
import com.zaldavo.goglowai.data.ModelCreditsService
import com.zaldavo.goglowai.data.NewTemplateManager
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.PopupDisplayManager
import com.zaldavo.goglowai.data.SearchHistoryDataStore
import com.zaldavo.goglowai.data.SensitiveWordRepository
import com.zaldavo.goglowai.data.TaskCreationManager
import com.zaldavo.goglowai.data.TaskRepository
import com.zaldavo.goglowai.data.TemplateRepository
import com.zaldavo.goglowai.data.UploadSessionManager
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.data.task.CloudFunctionTrigger
import com.zaldavo.goglowai.data.upload.CreditChecker
import com.zaldavo.goglowai.data.upload.SubscriptionChecker
import com.zaldavo.goglowai.data.upload.SubscriptionPipeline
import com.zaldavo.goglowai.data.upload.TaskCreator
import com.zaldavo.goglowai.data.upload.UserDocumentChecker
import com.zaldavo.goglowai.ui.theme.ThemeManager

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

import inject.DependencyProviders

import kotlinx.coroutines.CoroutineScope

import local.LocalCache
import local.LocalStore

import preferences.PreferencesRepository

import session.SessionState

import settings.AppSettings

/**
 * Hand-written counterpart of a Hilt singleton component. Each dependency is exposed as a provider
 * field whose integer id selects the matching branch in ComponentProvider.get().
 */
class AppComponent(val applicationContextModule: ApplicationContextModule) :

    FailureResponseLogMessage() {

    /**
     * Exposes the same instance under a name that the nested builders and providers receive, so
     * every child shares this component's providers.
     */
    val component: AppComponent = this

    /**
     * Ids do not follow declaration order. Each field's id must equal the branch in
     * ComponentProvider.get() that builds the declared type, because the cast there is unchecked.
     */
    val firebaseAuthProvider: g8.d_2<FirebaseAuth> = DependencyProviders.provider(this, 1)

    val firebaseAppCheckProvider: g8.d_2<FirebaseAppCheck> = DependencyProviders.provider(this, 2)

    val firebaseFunctionsProvider: g8.d_2<FirebaseFunctions> = DependencyProviders.provider(this, 3)

    /**
     * Id 0 needs ids 1, 2 and 3. Those branches read the provider fields when get() is called, not
     * when this field is initialized, so the fields can be declared after it.
     */
    val subscriptionRepositoryProvider: g8.d_2<SubscriptionRepository> = DependencyProviders.provider(this, 0)

    val firebaseAnalyticsProvider: g8.d_2<FirebaseAnalytics> = DependencyProviders.provider(this, 5)

    val analyticsManagerProvider: g8.d_2<AnalyticsManager> = DependencyProviders.provider(this, 4)

    val appPreferencesDataStoreProvider: g8.d_2<AppPreferencesDataStore> = DependencyProviders.provider(this, 7)

    val coroutineScopeProvider: g8.d_2<CoroutineScope> = DependencyProviders.provider(this, 8)

    val preferencesRepositoryProvider: g8.d_2<PreferencesRepository> = DependencyProviders.provider(this, 6)

    val firebaseFirestoreProvider: g8.d_2<FirebaseFirestore> = DependencyProviders.provider(this, 10)

    val sensitiveWordRepositoryProvider: g8.d_2<SensitiveWordRepository> = DependencyProviders.provider(this, 9)

    val remoteConfigRepositoryProvider: g8.d_2<RemoteConfigRepository> = DependencyProviders.provider(this, 11)

    val playBillingInAppMessageManagerProvider: g8.d_2<PlayBillingInAppMessageManager> =
        DependencyProviders.provider(this, 12)

    val localStoreProvider: g8.d_2<LocalStore> = DependencyProviders.provider(this, 13)

    val subscriptionCacheProvider: g8.d_2<SubscriptionCache> = DependencyProviders.provider(this, 15)

    val userDocumentServiceProvider: g8.d_2<UserDocumentService> = DependencyProviders.provider(this, 16)

    val subscriptionPurchaseCoordinatorProvider: g8.d_2<SubscriptionPurchaseCoordinator> =
        DependencyProviders.provider(this, 14)

    val uploadSessionManagerProvider: g8.d_2<UploadSessionManager> = DependencyProviders.provider(this, 17)

    val firebaseStorageProvider: g8.d_2<FirebaseStorage> = DependencyProviders.provider(this, 20)

    val imageUploadManagerProvider: g8.d_2<ImageUploadManager> = DependencyProviders.provider(this, 19)

    val userDocumentCheckerProvider: g8.d_2<UserDocumentChecker> = DependencyProviders.provider(this, 22)

    val creditCheckerProvider: g8.d_2<CreditChecker> = DependencyProviders.provider(this, 23)

    val cloudFunctionTriggerProvider: g8.d_2<CloudFunctionTrigger> = DependencyProviders.provider(this, 26)

    val taskCreationManagerProvider: g8.d_2<TaskCreationManager> = DependencyProviders.provider(this, 25)

    val taskCreatorProvider: g8.d_2<TaskCreator> = DependencyProviders.provider(this, 24)

    val subscriptionPipelineProvider: g8.d_2<SubscriptionPipeline> = DependencyProviders.provider(this, 21)

    val photoUploadServiceProvider: g8.d_2<PhotoUploadService> = DependencyProviders.provider(this, 18)

    val localCacheProvider: g8.d_2<LocalCache> = DependencyProviders.provider(this, 27)

    val authRepositoryProvider: g8.d_2<AuthRepository> = DependencyProviders.provider(this, 29)

    val modelCreditsServiceProvider: g8.d_2<ModelCreditsService> = DependencyProviders.provider(this, 28)

    val appCacheProvider: g8.d_2<AppCache> = DependencyProviders.provider(this, 30)

    val subscriptionManagerProvider: g8.d_2<SubscriptionManager> = DependencyProviders.provider(this, 31)

    val sessionStateProvider: g8.d_2<SessionState> = DependencyProviders.provider(this, 32)

    val searchHistoryDataStoreProvider: g8.d_2<SearchHistoryDataStore> = DependencyProviders.provider(this, 33)

    val newTemplateManagerProvider: g8.d_2<NewTemplateManager> = DependencyProviders.provider(this, 35)

    val popupDisplayManagerProvider: g8.d_2<PopupDisplayManager> = DependencyProviders.provider(this, 36)

    val templateRepositoryProvider: g8.d_2<TemplateRepository> = DependencyProviders.provider(this, 34)

    val taskRepositoryProvider: g8.d_2<TaskRepository> = DependencyProviders.provider(this, 37)

    val themeManagerProvider: g8.d_2<ThemeManager> = DependencyProviders.provider(this, 38)

    val appSettingsProvider: g8.d_2<AppSettings> = DependencyProviders.provider(this, 39)

    /**
     * Fills the application's injected fields. Each get() resolves that type's whole chain first;
     * for example, subscriptionRepository pulls in FirebaseAuth, FirebaseAppCheck and
     * FirebaseFunctions.
     */
    override fun injectMiraApplication(miraApplication: MiraApplication) {
        miraApplication.subscriptionRepository = subscriptionRepositoryProvider.get()
        miraApplication.analyticsManager = analyticsManagerProvider.get()
        miraApplication.preferencesRepository = preferencesRepositoryProvider.get()
        miraApplication.sensitiveWordRepository = sensitiveWordRepositoryProvider.get()
        miraApplication.remoteConfigRepository = remoteConfigRepositoryProvider.get()
    }

    /**
     * Set casts are unchecked on the JVM. The element type is not verified here, only when an
     * element is read as Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDisableFragmentGetContextFix(): Set<Boolean> =
        r6.W_2.j as Set<Boolean>

    /**
     * Child builders receive this component, so activity-retained and service scopes resolve
     * through the same providers.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedBuilder(component)

    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceBuilder(component)

    /**
     * 按编号创建对应的依赖实例
     */
    class ComponentProvider<T>(
        val component: AppComponent,
        val id: Int,
    ) : g8.d_2<T> {

        // Builds a new object for the id on each call. Dependencies come from the component's
        // provider fields, so any reuse is up to those providers.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val component = this.component
            val id = this.id
            // T is erased, so the cast to T never fails here. A wrong id surfaces as a
            // ClassCastException where the result is used. Ids outside 0..39 throw AssertionError
            // carrying the id.
            return when (id) {
                0 -> SubscriptionRepository(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule),
                    component.firebaseAuthProvider.get(),
                    component.firebaseAppCheckProvider.get(),
                    component.firebaseFunctionsProvider.get(),
                ) as T
                // Ids 1, 2, 3, 10 and 20 return the default Firebase app's shared instances rather
                // than constructing new objects.
                1 -> {
                    val instance = FirebaseAuth.getInstance()
                    g8.c_2.b(instance)
                    instance as T
                }
                2 -> {
                    val instance = FirebaseAppCheck.getInstance()
                    g8.c_2.b(instance)
                    instance as T
                }
                3 -> {
                    val instance = FirebaseFunctions.getInstance()
                    g8.c_2.b(instance)
                    instance as T
                }
                4 -> AnalyticsManager(component.firebaseAnalyticsProvider.get()) as T
                // Unlike the other Firebase entry points, Analytics needs a Context to obtain its
                // instance.
                5 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val instance = FirebaseAnalytics.getInstance(context)
                    g8.c_2.b(instance)
                    instance as T
                }
                6 -> PreferencesRepository(
                    component.appPreferencesDataStoreProvider.get(),
                    component.coroutineScopeProvider.get(),
                ) as T
                7 -> AppPreferencesDataStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                8 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    // Requires the application context to be MiraApplication; any other
                    // Application subclass throws ClassCastException here. The scope is owned by
                    // the application, not by this component.
                    val applicationScope = (context as MiraApplication).applicationScope
                    g8.c_2.b(applicationScope)
                    applicationScope as T
                }
                9 -> SensitiveWordRepository(component.firebaseFirestoreProvider.get()) as T
                10 -> {
                    val instance = FirebaseFirestore.getInstance()
                    g8.c_2.b(instance)
                    instance as T
                }
                11 -> RemoteConfigRepository() as T
                12 -> PlayBillingInAppMessageManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.analyticsManagerProvider.get(),
                ) as T
                13 -> LocalStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                14 -> SubscriptionPurchaseCoordinator(
                    component.subscriptionRepositoryProvider.get(),
                    component.subscriptionCacheProvider.get(),
                    component.analyticsManagerProvider.get(),
                    component.userDocumentServiceProvider.get(),
                ) as T
                15 -> SubscriptionCache(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                16 -> UserDocumentService(
                    component.firebaseFirestoreProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                ) as T
                17 -> UploadSessionManager() as T
                // Deepest chain in the graph: 18 needs 19 and 21. 21 needs 22, 23 and 24. 24 needs
                // 25, and 25 needs 26.
                18 -> PhotoUploadService(
                    component.imageUploadManagerProvider.get(),
                    component.subscriptionPipelineProvider.get(),
                ) as T
                19 -> ImageUploadManager(
                    component.firebaseStorageProvider.get(),
                    component.firebaseFirestoreProvider.get(),
                    component.analyticsManagerProvider.get(),
                ) as T
                20 -> {
                    val instance = FirebaseStorage.getInstance()
                    g8.c_2.b(instance)
                    instance as T
                }
                21 -> {
                    val userDocumentChecker = component.userDocumentCheckerProvider.get()
                    val creditChecker = component.creditCheckerProvider.get()
                    val taskCreator = component.taskCreatorProvider.get()
                    // The list order is the order handed to the pipeline: user document, then
                    // credits, then task creation. Reordering it changes the sequence passed to
                    // SubscriptionPipeline.
                    SubscriptionPipeline(
                        listOf<SubscriptionChecker>(userDocumentChecker, creditChecker, taskCreator)
                    ) as T
                }
                22 -> {
                    val userDocumentService = component.userDocumentServiceProvider.get()
                    UserDocumentChecker(userDocumentService) as T
                }
                23 -> {
                    val uploadSessionManager = component.uploadSessionManagerProvider.get()
                    CreditChecker(uploadSessionManager, CheckerCallback(3)) as T
                }
                24 -> {
                    val taskCreationManager = component.taskCreationManagerProvider.get()
                    TaskCreator(taskCreationManager) as T
                }
                25 -> TaskCreationManager(
                    component.firebaseFirestoreProvider.get(),
                    component.cloudFunctionTriggerProvider.get(),
                    component.remoteConfigRepositoryProvider.get(),
                ) as T
                26 -> CloudFunctionTrigger(
                    component.firebaseFunctionsProvider.get(),
                    component.firebaseAppCheckProvider.get(),
                    component.coroutineScopeProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                ) as T
                27 -> LocalCache(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                28 -> ModelCreditsService(
                    component.authRepositoryProvider.get(),
                    component.firebaseFunctionsProvider.get(),
                ) as T
                29 -> AuthRepository(
                    component.firebaseAuthProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.userDocumentServiceProvider.get(),
                    component.analyticsManagerProvider.get(),
                ) as T
                30 -> AppCache(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                31 -> SubscriptionManager(
                    component.remoteConfigRepositoryProvider.get(),
                    component.subscriptionRepositoryProvider.get(),
                    component.subscriptionPurchaseCoordinatorProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                ) as T
                32 -> SessionState() as T
                33 -> SearchHistoryDataStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                34 -> TemplateRepository(
                    component.firebaseFirestoreProvider.get(),
                    component.remoteConfigRepositoryProvider.get(),
                    component.newTemplateManagerProvider.get(),
                    component.popupDisplayManagerProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                ) as T
                35 -> NewTemplateManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                36 -> PopupDisplayManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                37 -> TaskRepository(component.firebaseFirestoreProvider.get()) as T
                38 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    ThemeManager(context) as T
                }
                39 -> AppSettings(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
