/*
 * Starts the application and drives remote config. onCreate sets the shared instance and start
 * time, starts Koin, creates billing and localization, then stores the defaults and starts a
 * fetch. In the companion, fetch counts each attempt, activation reports the time since startTime
 * and that count to analytics, and reportError fetches again while attempts remain. getInstance,
 * context and getStorageDir all fail if called before onCreate sets instance.
 */
package com.soldatro.soldatro

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.os.SystemClock
import app.analytics.events.RemoteConfigLoadTimeEvent
import app.collage.IconRepository
import app.collage.StyleListLoader
import app.collage.ThumbnailCache
import app.data.PortraitRepository
import app.glide.RemoteConfigSetup
import app.glide.RemoteValues
import app.photo.PortraitViewModel
import app.portrait.binding.LocalizationInitializer
import app.res.AppErrorHandler
import app.res.AppErrorHandler2
import app.res.AppResultHandler
import app.res.AppValueSupplier
import app.res.FailureHandlerA
import app.res.FailureHandlerB
import app.res.FailureHandlerC
import app.res.RemoteConfigFetchTask
import app.res.RemoteConfigLoadTask
import app.res.RemoteConfigLoadTask2
import app.res.TaskFailureListener
import app.res.TaskSuccessListener
import billing.BillingManager
import co.touchlab.kermit.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import java.io.File

class App : Application() {

    /**
     * Remote config fetches made since the start; a failed one is retried until
     * MAX_FETCH_ATTEMPTS.
     */
    var fetchAttempts = 0
        /**
         * Only fetch changes the count; other code may only read it.
         */
        private set
    /**
     * Set from the elapsed-realtime clock in onCreate; the activation success listener subtracts
     * it to measure load time.
     */
    private var startTime = 0L

    override fun onCreate() {
        super.onCreate()
        // Assigned first, because getInstance, context and getStorageDir all read it.
        instance = this
        startTime = SystemClock.elapsedRealtime()
        // Koin starts before billing and the remote-config steps, so the module's definitions can
        // be resolved from here on.
        startKoin { AppResultHandler(this@App).invoke(this) }
        billing = BillingManager(this)
        LocalizationInitializer.INSTANCE.initLocalization(this)

        // Defaults first, then fetch, activate; each failure goes to reportError.
        val onError = AppErrorHandler2(this)
        // setDefaultsAsync runs in the background, and the fetch on the next line starts without
        // waiting for it.
        RemoteConfigSetup.setUp(remoteConfig)
            .addOnFailureListener(TaskFailureListener(AppErrorHandler(onError)))
        RemoteConfigFetchTask(this, remoteConfig, onError).invoke()
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on a device Koin is
        // not stopped here.
        stopKoin()
        super.onTerminate()
    }

    companion object {
        private const val MAX_FETCH_ATTEMPTS = 3
        private val logger = Logger.withTag("App")
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance

        /** Google Play Billing: the subscriptions on offer and whether one is bought. */
        @JvmStatic
        lateinit var billing: BillingManager
            private set

        @JvmStatic
        val context: Context
            get() = instance

        @JvmStatic
        val remoteConfig: FirebaseRemoteConfig
            get() = FirebaseRemoteConfig.getInstance()

        /** Generated results, downloads and collages: the cache dir, which clearing the app's data empties. */
        @JvmStatic
        fun getStorageDir(): File = instance.cacheDir

        @JvmStatic
        fun applySetup(app: App, setup: KoinApplication): Any {
            setup.androidContext(app)
            // The supplier's result is cast to Module, so a value of any other type throws
            // ClassCastException here.
            setup.modules(AppValueSupplier().invoke() as Module)
            return Unit
        }

        /** The app's Koin module. */
        @JvmStatic
        fun provideModule(): Any = module {
            // Every entry except the view model is a single, created on first request and reused
            // after that. get() resolves each constructor argument by type, so RemoteValues
            // receives this FirebaseRemoteConfig.
            single { remoteConfig }
            single { RemoteValues(get()) }
            single { IconRepository(androidContext(), get()) }
            single { StyleListLoader(get(), get()) }
            single { PortraitRepository(get()) }
            single { ThumbnailCache(get()) }
            // viewModel gives each owner its own PortraitViewModel, built from four of the singles
            // above by type.
            viewModel { PortraitViewModel(get(), get(), get(), get()) }
        }

        /**
         * Differs from reloadRemoteConfig only in which failure handler wraps onError.
         */
        @JvmStatic
        fun fetchRemoteConfig(app: App, remoteConfig: FirebaseRemoteConfig, onError: (Any?, Any?) -> Any?): Task<Void> =
            fetch(app, remoteConfig, onError, FailureHandlerA(onError))

        /**
         * activate applies the last fetched values; a failure goes through FailureHandlerB.
         */
        @JvmStatic
        fun loadRemoteConfig(app: App, remoteConfig: FirebaseRemoteConfig, onError: (Any?, Any?) -> Any?): Task<Boolean> =
            remoteConfig.activate()
                .addOnSuccessListener {
                    // Both values are read when activation succeeds. For example, a success 1500
                    // ms after onCreate that follows one failed fetch reports 1500 ms and 2
                    // attempts.
                    AnalyticsTracker.INSTANCE.track(
                        RemoteConfigLoadTimeEvent(SystemClock.elapsedRealtime() - app.startTime, app.fetchAttempts)
                    )
                }
                .addOnFailureListener(TaskFailureListener(FailureHandlerB(onError)))

        /** Fetches again after a failure. */
        @JvmStatic
        fun reloadRemoteConfig(app: App, remoteConfig: FirebaseRemoteConfig, onError: (Any?, Any?) -> Any?): Task<Void> =
            fetch(app, remoteConfig, onError, FailureHandlerC(onError))

        // One fetch, counted; activation follows its success. TaskSuccessListener is a raw
        // OnCompleteListener, which Kotlin takes for one task type only.
        @Suppress("UNCHECKED_CAST")
        private fun fetch(app: App, remoteConfig: FirebaseRemoteConfig, onError: (Any?, Any?) -> Any?, onFailure: (Any?) -> Any?): Task<Void> {
            // Counted before the request is sent, so a fetch still in flight already counts toward
            // MAX_FETCH_ATTEMPTS.
            app.fetchAttempts++
            return remoteConfig.fetch()
                .addOnCompleteListener(TaskSuccessListener(RemoteConfigLoadTask(app, remoteConfig, onError)) as OnCompleteListener<Void>)
                .addOnFailureListener(TaskFailureListener(onFailure))
        }

        @JvmStatic
        fun onTaskComplete(action: () -> Any?, task: Task<*>) {
            // Completion listeners also see failed tasks, so the action runs only on success and
            // failures are left to the separate failure listener.
            if (task.isSuccessful) action()
        }

        @JvmStatic
        fun onTaskFailure(handler: (Any?) -> Any?, error: Exception) {
            handler(error)
        }

        /**
         * Each report function only adds a message naming the step that failed. onError receives
         * the error first, then the message.
         */
        @JvmStatic
        fun reportDefaultsFailure(onError: (Any?, Any?) -> Any?, error: Throwable): Any? =
            onError.invoke(error, "Remote config defaults failed")

        @JvmStatic
        fun reportFetchFailure(onError: (Any?, Any?) -> Any?, error: Throwable): Any? =
            onError.invoke(error, "Remote config fetch failed")

        @JvmStatic
        fun reportActivationFailure(onError: (Any?, Any?) -> Any?, error: Throwable): Any? =
            onError.invoke(error, "Remote config activation failed")

        @JvmStatic
        fun reportRetryFailure(onError: (Any?, Any?) -> Any?, error: Throwable): Any? =
            onError.invoke(error, "Remote config fetch retry failed")

        /** Logs the error and fetches again while attempts remain; the defaults stay in use. */
        @JvmStatic
        fun reportError(app: App, error: Throwable, message: String): Any {
            logger.e(message, error)
            // The check reads the count that fetch has already raised: after the third fetch fails
            // the count is 3, and no new fetch starts.
            if (app.fetchAttempts < MAX_FETCH_ATTEMPTS) {
                // A new handler for this app, like the one onCreate makes, so failures of the
                // retry take the same route.
                RemoteConfigLoadTask2(app, remoteConfig, AppErrorHandler2(app)).invoke()
            }
            return Unit
        }
    }
}
