/*
 * Builds and holds the app-wide object graph. Each field wraps a ComponentProvider in DoubleCheck,
 * so each dependency is created lazily on its first get() and then reused for the life of the
 * component. ComponentProvider.get maps a numeric id to a constructor call and fetches that type's
 * own dependencies through the component's other provider fields, so one request can build a whole
 * chain of objects. injectMiraApplication pulls five of these singletons into the application
 * object, and the two builder methods hand this same component to child activity-retained and
 * service components. Ids only have to agree between each field and its when branch; the order in
 * which fields are declared does not follow the ids.
 */
package app.di

import app.analytics2.AnalyticsManager
import app.config.RemoteConfigRepository
import app.media.AppsFlyerLogger
import app.media.CountdownRepository
import app.notification.NotificationManager
import app.reward.RewardedAdUtils
import app.subscription.PlayBillingInAppMessageManager
import app.subscription.RevenueCatService
import app.subscription.SubscriptionCache
import app.subscription.SubscriptionPurchaseCoordinatorImpl
import app.subscription.SubscriptionRepository2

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

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

import deeplink.DeepLinkManager

import java.util.UUID

import kotlinx.coroutines.CoroutineScope

import shortcut.RetentionShortcutManager

/**
 * Every branch that needs the Application or a Context reads it from applicationContextModule. The
 * implemented interfaces supply the methods below: application injection, the child component
 * builders and the fragment flag set.
 */
class AppComponent(val applicationContextModule: ApplicationContextModule) :

    HiltMiraApplication_GeneratedInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    SingletonComponent,
    GeneratedComponent {

    /**
     * Self-reference passed to the child builders; it is the same object as this.
     */
    val component: AppComponent = this

    /**
     * Id 1 is the single FirebaseAuth instance. It is shared by RevenueCatService (id 0) and
     * AuthRepository (id 29).
     */
    val firebaseAuthProvider: Provider<FirebaseAuth> = DoubleCheck.provider<FirebaseAuth>(ComponentProvider(this, 1))

    /**
     * Id 2 is FirebaseAppCheck. RevenueCatService (id 0) and CloudFunctionTrigger (id 26) receive
     * this same instance.
     */
    val firebaseAppCheckProvider: Provider<FirebaseAppCheck> = DoubleCheck.provider<FirebaseAppCheck>(ComponentProvider(this, 2))

    /**
     * Id 3 is FirebaseFunctions. It is shared by RevenueCatService (id 0), CloudFunctionTrigger
     * (id 26) and ModelCreditsService (id 28).
     */
    val firebaseFunctionsProvider: Provider<FirebaseFunctions> = DoubleCheck.provider<FirebaseFunctions>(ComponentProvider(this, 3))

    /**
     * Id 0 yields a RevenueCatService, whatever the field name says. injectMiraApplication
     * requests it first, so the first injection also creates FirebaseAuth, App Check and
     * Functions.
     */
    val subscriptionRepositoryProvider: Provider<RevenueCatService> = DoubleCheck.provider<RevenueCatService>(ComponentProvider(this, 0))

    /**
     * Id 5 is FirebaseAnalytics, built from the application Context. Only AnalyticsManager (id 4)
     * requests it here.
     */
    val firebaseAnalyticsProvider: Provider<FirebaseAnalytics> = DoubleCheck.provider<FirebaseAnalytics>(ComponentProvider(this, 5))

    /**
     * Id 4 is one AnalyticsManager, shared by ids 12, 14, 19 and 29 and by MiraApplication. Its
     * first get() also creates FirebaseAnalytics.
     */
    val analyticsManagerProvider: Provider<AnalyticsManager> = DoubleCheck.provider<AnalyticsManager>(ComponentProvider(this, 4))

    /**
     * Id 7; DeepLinkManager (id 6) is its only consumer here.
     */
    val appPreferencesDataStoreProvider: Provider<AppPreferencesDataStore> = DoubleCheck.provider<AppPreferencesDataStore>(ComponentProvider(this, 7))

    /**
     * Id 8 is the application-wide CoroutineScope, read from MiraApplication.applicationScope.
     * DeepLinkManager (id 6) and CloudFunctionTrigger (id 26) both receive this same scope.
     */
    val coroutineScopeProvider: Provider<CoroutineScope> = DoubleCheck.provider<CoroutineScope>(ComponentProvider(this, 8))

    /**
     * Id 6; building it also creates the preferences store (id 7) and resolves the scope (id 8).
     */
    val deepLinkManagerProvider: Provider<DeepLinkManager> = DoubleCheck.provider<DeepLinkManager>(ComponentProvider(this, 6))

    /**
     * Id 10 is one FirebaseFirestore instance. It is reused by ids 9, 16, 19, 25, 34 and 37.
     */
    val firebaseFirestoreProvider: Provider<FirebaseFirestore> = DoubleCheck.provider<FirebaseFirestore>(ComponentProvider(this, 10))

    /**
     * Id 9; built from the shared Firestore instance.
     */
    val sensitiveWordRepositoryProvider: Provider<SensitiveWordRepository> = DoubleCheck.provider<SensitiveWordRepository>(ComponentProvider(this, 9))

    /**
     * Id 11 takes no dependencies. The same instance goes to TaskCreationManager,
     * SubscriptionPurchaseCoordinatorImpl, TemplateRepository and MiraApplication.
     */
    val remoteConfigRepositoryProvider: Provider<RemoteConfigRepository> = DoubleCheck.provider<RemoteConfigRepository>(ComponentProvider(this, 11))

    /**
     * Id 12 is built from the Context and the shared AnalyticsManager.
     */
    val playBillingInAppMessageManagerProvider: Provider<PlayBillingInAppMessageManager> =
        DoubleCheck.provider<PlayBillingInAppMessageManager>(ComponentProvider(this, 12))

    /**
     * Id 13 needs only the application Context.
     */
    val appsFlyerLoggerProvider: Provider<AppsFlyerLogger> = DoubleCheck.provider<AppsFlyerLogger>(ComponentProvider(this, 13))

    /**
     * Id 15 needs only the application Context. SubscriptionRepository2 (id 14) is the consumer
     * shown here.
     */
    val subscriptionCacheProvider: Provider<SubscriptionCache> = DoubleCheck.provider<SubscriptionCache>(ComponentProvider(this, 15))

    /**
     * Id 16 is used by SubscriptionRepository2 (id 14), UserDocumentChecker (id 22) and
     * AuthRepository (id 29), so all three share one instance.
     */
    val userDocumentServiceProvider: Provider<UserDocumentService> = DoubleCheck.provider<UserDocumentService>(ComponentProvider(this, 16))

    /**
     * Id 14 yields SubscriptionRepository2, built from RevenueCatService, SubscriptionCache,
     * AnalyticsManager and UserDocumentService. SubscriptionPurchaseCoordinatorImpl (id 31)
     * consumes it.
     */
    val subscriptionPurchaseCoordinatorProvider: Provider<SubscriptionRepository2> =
        DoubleCheck.provider<SubscriptionRepository2>(ComponentProvider(this, 14))

    /**
     * Id 17; CreditChecker (id 23) receives this single instance.
     */
    val uploadSessionManagerProvider: Provider<UploadSessionManager> = DoubleCheck.provider<UploadSessionManager>(ComponentProvider(this, 17))

    /**
     * Id 20 is FirebaseStorage; only ImageUploadManager (id 19) requests it.
     */
    val firebaseStorageProvider: Provider<FirebaseStorage> = DoubleCheck.provider<FirebaseStorage>(ComponentProvider(this, 20))

    /**
     * Id 19 combines Storage, Firestore and AnalyticsManager.
     */
    val imageUploadManagerProvider: Provider<ImageUploadManager> = DoubleCheck.provider<ImageUploadManager>(ComponentProvider(this, 19))

    /**
     * Id 22 wraps the shared UserDocumentService.
     */
    val userDocumentCheckerProvider: Provider<UserDocumentChecker> = DoubleCheck.provider<UserDocumentChecker>(ComponentProvider(this, 22))

    /**
     * Id 23 wraps the shared UploadSessionManager and an id-generating lambda.
     */
    val creditCheckerProvider: Provider<CreditChecker> = DoubleCheck.provider<CreditChecker>(ComponentProvider(this, 23))

    /**
     * Id 26 needs Functions, App Check, the application scope and the Context.
     */
    val cloudFunctionTriggerProvider: Provider<CloudFunctionTrigger> = DoubleCheck.provider<CloudFunctionTrigger>(ComponentProvider(this, 26))

    /**
     * Id 25 needs Firestore, CloudFunctionTrigger (id 26) and RemoteConfigRepository (id 11).
     */
    val taskCreationManagerProvider: Provider<TaskCreationManager> = DoubleCheck.provider<TaskCreationManager>(ComponentProvider(this, 25))

    /**
     * Id 24 wraps TaskCreationManager (id 25).
     */
    val taskCreatorProvider: Provider<TaskCreator> = DoubleCheck.provider<TaskCreator>(ComponentProvider(this, 24))

    /**
     * Id 21 assembles the three checkers (ids 22, 23, 24) into one pipeline.
     */
    val subscriptionPipelineProvider: Provider<SubscriptionPipeline> = DoubleCheck.provider<SubscriptionPipeline>(ComponentProvider(this, 21))

    /**
     * Id 18 has the deepest chain. A first get() builds ImageUploadManager (19: Storage 20,
     * Firestore 10, AnalyticsManager 4 with Analytics 5), then SubscriptionPipeline (21:
     * UserDocumentChecker 22 with UserDocumentService 16, CreditChecker 23 with
     * UploadSessionManager 17, TaskCreator 24 with TaskCreationManager 25, which pulls
     * CloudFunctionTrigger 26 and RemoteConfigRepository 11). Objects that already exist are
     * reused instead of rebuilt.
     */
    val photoUploadServiceProvider: Provider<PhotoUploadService> = DoubleCheck.provider<PhotoUploadService>(ComponentProvider(this, 18))

    /**
     * Id 27 needs only the application Context.
     */
    val countdownRepositoryProvider: Provider<CountdownRepository> = DoubleCheck.provider<CountdownRepository>(ComponentProvider(this, 27))

    /**
     * Id 29 combines FirebaseAuth, the Context, UserDocumentService and AnalyticsManager.
     */
    val authRepositoryProvider: Provider<AuthRepository> = DoubleCheck.provider<AuthRepository>(ComponentProvider(this, 29))

    /**
     * Id 28; requesting it first builds AuthRepository (id 29) and everything that one needs.
     */
    val modelCreditsServiceProvider: Provider<ModelCreditsService> = DoubleCheck.provider<ModelCreditsService>(ComponentProvider(this, 28))

    /**
     * Id 30 needs only the application Context.
     */
    val notificationManagerProvider: Provider<NotificationManager> = DoubleCheck.provider<NotificationManager>(ComponentProvider(this, 30))

    /**
     * Id 31 yields SubscriptionPurchaseCoordinatorImpl, which takes both RevenueCatService and
     * SubscriptionRepository2.
     */
    val subscriptionManagerProvider: Provider<SubscriptionPurchaseCoordinatorImpl> = DoubleCheck.provider<SubscriptionPurchaseCoordinatorImpl>(ComponentProvider(this, 31))

    /**
     * Id 32 takes no dependencies.
     */
    val rewardedAdUtilsProvider: Provider<RewardedAdUtils> = DoubleCheck.provider<RewardedAdUtils>(ComponentProvider(this, 32))

    /**
     * Id 33 needs only the application Context.
     */
    val searchHistoryDataStoreProvider: Provider<SearchHistoryDataStore> = DoubleCheck.provider<SearchHistoryDataStore>(ComponentProvider(this, 33))

    /**
     * Id 35 needs only the Context. TemplateRepository (id 34) receives this same instance.
     */
    val newTemplateManagerProvider: Provider<NewTemplateManager> = DoubleCheck.provider<NewTemplateManager>(ComponentProvider(this, 35))

    /**
     * Id 36 needs only the Context. It is also shared with TemplateRepository.
     */
    val popupDisplayManagerProvider: Provider<PopupDisplayManager> = DoubleCheck.provider<PopupDisplayManager>(ComponentProvider(this, 36))

    /**
     * Id 34; its first get() also creates ids 35 and 36 if they do not exist yet.
     */
    val templateRepositoryProvider: Provider<TemplateRepository> = DoubleCheck.provider<TemplateRepository>(ComponentProvider(this, 34))

    /**
     * Id 37 is built from the shared Firestore instance.
     */
    val taskRepositoryProvider: Provider<TaskRepository> = DoubleCheck.provider<TaskRepository>(ComponentProvider(this, 37))

    /**
     * Id 38 needs only the application Context.
     */
    val themeManagerProvider: Provider<ThemeManager> = DoubleCheck.provider<ThemeManager>(ComponentProvider(this, 38))

    /**
     * Id 39 needs only the application Context.
     */
    val retentionShortcutManagerProvider: Provider<RetentionShortcutManager> = DoubleCheck.provider<RetentionShortcutManager>(ComponentProvider(this, 39))

    /**
     * Each get() returns the cached instance if one exists and otherwise builds it together with
     * its dependencies. Calling this twice therefore assigns the same objects again rather than
     * new ones. The order of the assignments decides which dependency chain is built first.
     */
    override fun injectMiraApplication(miraApplication: MiraApplication) {
        miraApplication.subscriptionRepository = subscriptionRepositoryProvider.get()
        miraApplication.analyticsManager = analyticsManagerProvider.get()
        miraApplication.deepLinkManager = deepLinkManagerProvider.get()
        miraApplication.sensitiveWordRepository = sensitiveWordRepositoryProvider.get()
        miraApplication.remoteConfigRepository = remoteConfigRepositoryProvider.get()
    }

    /**
     * An empty set means no value is bound for this flag, so Hilt falls back to its default
     * behaviour.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDisableFragmentGetContextFix(): Set<Boolean> =
        emptySet<Boolean>()

    /**
     * The child builder receives this component, so activity-retained scopes reach these same
     * singletons rather than making their own.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedBuilder(component)

    /**
     * Services get the same parent component, and with it the same singleton instances.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceBuilder(component)

    /**
     * 按编号创建对应的依赖实例
     */
    class ComponentProvider<T>(
        val component: AppComponent,
        val id: Int,
    ) : Provider<T> {

        // Every call constructs a new object; caching comes only from the DoubleCheck wrapper
        // around each field, so a bare ComponentProvider would build fresh instances each time.
        // The cast to T is unchecked at runtime. The id must therefore match the field's declared
        // type, or a ClassCastException appears later where the value is used.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val component = this.component
            val id = this.id
            // Ids without a branch, meaning anything outside 0 to 39, reach the else branch and
            // throw an AssertionError carrying the id. A new field therefore needs both a new id
            // and a new branch.
            return when (id) {
                // This branch passes the Application object from the module, whereas the other
                // branches pass a Context.
                0 -> RevenueCatService(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule),
                    component.firebaseAuthProvider.get(),
                    component.firebaseAppCheckProvider.get(),
                    component.firebaseFunctionsProvider.get(),
                ) as T
                // checkNotNullFromProvides throws a NullPointerException if getInstance returns
                // null. A missing instance then fails at creation instead of at first use.
                1 -> {
                    val instance = FirebaseAuth.getInstance()
                    Preconditions.checkNotNullFromProvides(instance)
                    instance as T
                }
                2 -> {
                    val instance = FirebaseAppCheck.getInstance()
                    Preconditions.checkNotNullFromProvides(instance)
                    instance as T
                }
                3 -> {
                    val instance = FirebaseFunctions.getInstance()
                    Preconditions.checkNotNullFromProvides(instance)
                    instance as T
                }
                4 -> AnalyticsManager(component.firebaseAnalyticsProvider.get()) as T
                // Unlike the other Firebase singletons here, Analytics needs a Context for
                // getInstance.
                5 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val instance = FirebaseAnalytics.getInstance(context)
                    Preconditions.checkNotNullFromProvides(instance)
                    instance as T
                }
                // The preferences store and the scope are fetched through their own DoubleCheck
                // providers, so other consumers see the same instances.
                6 -> DeepLinkManager(
                    component.appPreferencesDataStoreProvider.get(),
                    component.coroutineScopeProvider.get(),
                ) as T
                7 -> AppPreferencesDataStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                // The application Context must be the MiraApplication instance; otherwise the cast
                // throws a ClassCastException. Only this id depends on that type.
                8 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val applicationScope = (context as MiraApplication).applicationScope
                    Preconditions.checkNotNullFromProvides(applicationScope)
                    applicationScope as T
                }
                9 -> SensitiveWordRepository(component.firebaseFirestoreProvider.get()) as T
                10 -> {
                    val instance = FirebaseFirestore.getInstance()
                    Preconditions.checkNotNullFromProvides(instance)
                    instance as T
                }
                11 -> RemoteConfigRepository() as T
                12 -> PlayBillingInAppMessageManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.analyticsManagerProvider.get(),
                ) as T
                13 -> AppsFlyerLogger(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                14 -> SubscriptionRepository2(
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
                    Preconditions.checkNotNullFromProvides(instance)
                    instance as T
                }
                // The checkers are fetched one by one and passed to SubscriptionPipeline as a list
                // in this fixed order: user document, credit, task creator.
                21 -> {
                    val userDocumentChecker = component.userDocumentCheckerProvider.get()
                    val creditChecker = component.creditCheckerProvider.get()
                    val taskCreator = component.taskCreatorProvider.get()
                    SubscriptionPipeline(
                        listOf<SubscriptionChecker>(userDocumentChecker, creditChecker, taskCreator)
                    ) as T
                }
                22 -> {
                    val userDocumentService = component.userDocumentServiceProvider.get()
                    UserDocumentChecker(userDocumentService) as T
                }
                // The lambda itself is passed, not a value, so each call of it yields a new random
                // UUID string.
                23 -> {
                    val uploadSessionManager = component.uploadSessionManagerProvider.get()
                    CreditChecker(uploadSessionManager) { UUID.randomUUID().toString() } as T
                }
                24 -> {
                    val taskCreationManager = component.taskCreationManagerProvider.get()
                    TaskCreator(taskCreationManager) as T
                }
                // TaskCreationManager is built from Firestore (id 10), CloudFunctionTrigger (id
                // 26) and RemoteConfigRepository (id 11).
                25 -> TaskCreationManager(
                    component.firebaseFirestoreProvider.get(),
                    component.cloudFunctionTriggerProvider.get(),
                    component.remoteConfigRepositoryProvider.get(),
                ) as T
                // CloudFunctionTrigger receives the same application scope as DeepLinkManager.
                26 -> CloudFunctionTrigger(
                    component.firebaseFunctionsProvider.get(),
                    component.firebaseAppCheckProvider.get(),
                    component.coroutineScopeProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                ) as T
                27 -> CountdownRepository(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                // ModelCreditsService shares FirebaseFunctions with RevenueCatService and
                // CloudFunctionTrigger.
                28 -> ModelCreditsService(
                    component.authRepositoryProvider.get(),
                    component.firebaseFunctionsProvider.get(),
                ) as T
                // AuthRepository is built from FirebaseAuth, the Context, UserDocumentService and
                // AnalyticsManager.
                29 -> AuthRepository(
                    component.firebaseAuthProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.userDocumentServiceProvider.get(),
                    component.analyticsManagerProvider.get(),
                ) as T
                30 -> NotificationManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                // SubscriptionRepository2 (id 14) was itself built from RevenueCatService (id 0).
                // Because both come from DoubleCheck, this coordinator and that repository hold
                // the same RevenueCatService instance.
                31 -> SubscriptionPurchaseCoordinatorImpl(
                    component.remoteConfigRepositoryProvider.get(),
                    component.subscriptionRepositoryProvider.get(),
                    component.subscriptionPurchaseCoordinatorProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                ) as T
                32 -> RewardedAdUtils() as T
                33 -> SearchHistoryDataStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                // TemplateRepository is built from Firestore, RemoteConfigRepository,
                // NewTemplateManager (id 35), PopupDisplayManager (id 36) and the Context.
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
                39 -> RetentionShortcutManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
