/*
 * A hand-written service locator: one process-wide object holds every core manager as a lazily
 * built singleton, wiring each through its constructor from other members of the same graph.
 * Nothing but screenRecordingEventBus and the captured default exception handler is created up
 * front; each lazy value is built on first read, together with whatever it reads in turn. Any lazy
 * that reads appContext needs appContext to be assigned first. Declaration order therefore does
 * not matter, only the order of first reads.
 */
package com.zoho.apptics.core.di

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsDBWrapperImpl
import com.zoho.apptics.core.CrashListener
import com.zoho.apptics.core.DBKey
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.DebugViewImpl
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.ResetAppticsImpl
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ANRManagerImpl
import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import com.zoho.apptics.core.feedback.FeedbackManagerImpl
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.featureFlags.FeatureFlagsImpl
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.jwt.AppticsJwtManagerImpl
import com.zoho.apptics.core.jwt.FreshTokenGenerator
import com.zoho.apptics.core.jwt.TokenRefresher
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.migration.AppticsMigrationImpl
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsAuthProtocolImpl
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsNetworkImpl
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManagerImpl
import com.zoho.apptics.core.sync.SyncManager
import com.zoho.apptics.core.sync.SyncManagerImpl
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.user.AppticsUserManagerImpl
import com.zoho.apptics.pns.NotificationServiceManager
import com.zoho.apptics.pns.ZANotificationIdReceiver

/**
 * Kotlin's default lazy is synchronized, so each manager is built at most once even when first
 * read from several threads at the same time.
 */
internal object  AppticsCoreGraph {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Assigning it
     * again later does not change values that are already built.
     */
    internal lateinit var appContext: Context
    /**
     * The same instance is handed to both tokenGenerator and tokenRefresher.
     */
    internal val featureFlag : FeatureFlags by lazy { FeatureFlagsImpl() }
    internal val appticsMigration : AppticsMigration by lazy { AppticsMigrationImpl(context = appContext) }
    // Reading appContext fails fast when the graph is used before initialisation.
    internal val appticsNetwork : AppticsNetwork by lazy { appContext; AppticsNetworkImpl() }
    // Makes sure the core preferences are set up before the key is created.
    internal val dbKey : DBKey by lazy { corePreference; DBKey() }
    /**
     * Reading this builds dbKey first, and dbKey builds corePreference first, so the preference
     * file always exists before the database wrapper.
     */
    internal val appticsDB: AppticsDBWrapper by lazy{ AppticsDBWrapperImpl(dbKey ,appContext ) }

    internal val debugView : DebugView by lazy { DebugViewImpl() }

    /**
     * One private preference file, "apptics-core", shared by most managers below. Any key one of
     * them writes can be seen by all the others.
     */
    internal val corePreference : SharedPreferences by lazy{ appContext.getSharedPreferences( "apptics-core" , Context.MODE_PRIVATE )}
    internal val resetManager : ResetApptics by lazy{ ResetAppticsImpl(appContext , corePreference , appticsDB) }
    /**
     * tokenGenerator and tokenRefresher are declared further down. Because they are lazy, they are
     * built here on first read rather than at declaration.
     */
    internal val jwtManager: AppticsJwtManager by lazy { AppticsJwtManagerImpl(appticsDB , tokenGenerator , tokenRefresher) }

    /**
     * Exposed as the concrete Impl type. The same instance goes to the device, push, engagement,
     * exception, ANR, feedback, remote log and sync managers.
     */
    internal val appticsDeviceTrackingState : AppticsDeviceTrackingStateImpl by lazy{ AppticsDeviceTrackingStateImpl(appContext , corePreference , appticsDB) }
    internal val appticsDeviceManager : AppticsDeviceManager by lazy{ AppticsDeviceManagerImpl(appContext , appticsNetwork , appticsDB , jwtManager , appticsDeviceTrackingState , appticsMigration , corePreference) }

    /**
     * Built as NotificationServiceManager but exposed only as ZANotificationIdReceiver. It reads
     * appticsAuthProtocol, which pulls in the network, JWT, device, user and reset managers.
     */
    internal val appticsPushManager : ZANotificationIdReceiver by lazy{ NotificationServiceManager(appContext, corePreference, appticsDB, appticsDeviceManager, appticsDeviceTrackingState, appticsAuthProtocol) }
    internal val appticsUserManager : AppticsUserManager by lazy{ AppticsUserManagerImpl(appContext , appticsNetwork , appticsDB , jwtManager , appticsDeviceManager) }

    /**
     * Reading this builds the network, the JWT manager with both token helpers, the device and
     * user managers, and resetManager.
     */
    internal val appticsAuthProtocol : AppticsAuthProtocol by lazy{ AppticsAuthProtocolImpl(appticsNetwork , jwtManager , appticsDeviceManager , appticsUserManager , resetManager)}

    internal val appticsEngagementManager: EngagementManager by lazy { AppticsEngagementManagerImpl(appContext , appticsDB , appticsAuthProtocol , appticsDeviceManager , appticsUserManager , appticsDeviceTrackingState , corePreference   ) }

    internal val appticsExceptionManager : ExceptionManager by lazy{ ExceptionManagerImpl(appContext , appticsDB , appticsAuthProtocol , appticsDeviceManager , appticsUserManager , appticsDeviceTrackingState , corePreference ) }

    internal val appticsANRManager by lazy{ ANRManagerImpl(appContext, appticsDB, appticsDeviceManager, appticsDeviceTrackingState, appticsAuthProtocol, appticsUserManager) }

    internal val appticsFeedbackManager by lazy{ FeedbackManagerImpl(appContext , appticsDB , appticsDeviceManager , appticsDeviceTrackingState , appticsAuthProtocol, appticsUserManager)}

    internal val remoteLogsManager: RemoteLogsManager by lazy { RemoteLogsManagerImpl(appContext , corePreference , appticsDeviceManager , appticsUserManager , appticsDeviceTrackingState , appticsAuthProtocol) }

    /**
     * Not lazy, so it is created as soon as the object is first touched. appticsModuleUpdates uses
     * this shared instance.
     */
    internal val screenRecordingEventBus = ScreenRecordingEventBus()

    internal val appticsModuleUpdates : AppticsModuleUpdates  by lazy { AppticsModuleUpdatesImpl(appContext , corePreference , appticsDeviceManager , appticsAuthProtocol , appticsUserManager , screenRecordingEventBus) }

    /**
     * The first read here builds nearly the whole graph: exception, engagement, remote log, module
     * update and push managers, plus everything they need.
     */
    internal val syncManager: SyncManager by lazy { SyncManagerImpl(corePreference, appticsDeviceTrackingState , appticsExceptionManager , appticsEngagementManager , remoteLogsManager , appticsModuleUpdates , appticsPushManager) }

    internal val appticsLifeCycleDispatcher: LifeCycleDispatcher by lazy { LifeCycleDispatcher(appContext , appticsEngagementManager , appticsModuleUpdates , syncManager , debugView ) }

    internal val tokenGenerator : FreshTokenGenerator by lazy{ FreshTokenGenerator(appContext , featureFlag , appticsNetwork , corePreference ) }
    internal val tokenRefresher: TokenRefresher by lazy{ TokenRefresher(appContext , appticsDB , featureFlag , appticsNetwork , corePreference , resetManager) }

    /**
     * Read once, eagerly, when the object is first initialised. A default handler installed after
     * that point is not seen here. The captured value, possibly null, is passed to
     * appticsUncaughtExceptionHandler.
     */
    internal val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

     internal val appticsUncaughtExceptionHandler: AppticsUncaughtExceptionHandler by lazy { AppticsUncaughtExceptionHandler(defaultUncaughtExceptionHandler) }

    /**
     * Built from the engagement manager, the lifecycle dispatcher and debugView. Reading it
     * therefore also builds syncManager through the dispatcher.
     */
    internal val crashListener: CrashListener by lazy { CrashListener(appticsEngagementManager, appticsLifeCycleDispatcher , debugView  ) }


    /*
     * The names the rest of the SDK reaches these members by.
     */
    @JvmName("appContextValue")
    internal fun getAppContext(): Context = appContext

    /**
     * Returns the object itself, for callers that expect an instance rather than the object name.
     */
    internal val instance: AppticsCoreGraph get() = this

    /**
     * Each of these aliases forwards to the matching lazy above. The first read through any of
     * them builds that manager and its dependencies.
     */
    internal val deviceManager: AppticsDeviceManager get() = appticsDeviceManager

    internal val userManager: AppticsUserManager get() = appticsUserManager

    internal val deviceTrackingState: AppticsDeviceTrackingStateImpl get() = appticsDeviceTrackingState

    internal val authProtocol: AppticsAuthProtocol get() = appticsAuthProtocol

}
