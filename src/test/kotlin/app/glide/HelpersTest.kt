/*
 * Exercises small helpers under Robolectric: package and screen queries, cache clearing that keeps
 * Glide's disk cache folder, and currency symbols. It also covers ifNotEmpty, the view visibility
 * registry, main-thread handlers and executors, and a preferences DataStore with its serializer.
 * Each test builds its own objects, except the settings store, which is declared once at file
 * level and read through a Context extension.
 */
package app.glide

import android.os.Looper
import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.handler.MainHandlers
import com.soldatro.soldatro.App
import datastore.PreferenceDataStoreDelegateKt
import datastore.PreferencesSerializer
import executor.ArchTaskExecutor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadOnlyProperty

@Suppress("UNCHECKED_CAST")
private val settingsStore = PreferenceDataStoreDelegateKt.`preferencesDataStore$default`("settings", null, null, null, 14, null)
    as ReadOnlyProperty<android.content.Context, DataStore<Preferences>>
/**
 * Delegated property on Context; the test below checks that two reads on one context give the same
 * store.
 */
private val android.content.Context.settings by settingsStore

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    private val context = App.context

    @Test
    fun appUtilsKnowPackagesTheScreenAndKeepGlidesCacheWhenClearing() {
        assertTrue(AppUtilsKt.isPackageInstalled(context, context.packageName))
        assertFalse(AppUtilsKt.isPackageInstalled(context, "no.such.app"))
        assertEquals(context.resources.displayMetrics.widthPixels, AppUtilsKt.getScreenWidth(context))

        // image_manager_disk_cache is Glide's default disk cache folder; clearAppCache must keep
        // it and its files while deleting other cache files.
        val glide = File(context.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(glide, "entry").writeText("kept")
        val result = File(context.cacheDir, "result.jpg").apply { writeText("gone") }
        AppUtilsKt.clearAppCache(context)
        assertFalse(result.exists())
        assertEquals("kept", File(glide, "entry").readText())
    }

    @Test
    fun aCurrencyThatNoLocaleUsesHasASymbolToo() {
        // No locale uses XAU, so the symbol expected is the code itself.
        assertEquals("XAU", CurrencyUtils.INSTANCE.getCurrencySymbol("XAU"))
    }

    @Test
    fun ifNotEmptyActsOnlyOnText() {
        val seen = mutableListOf<Any?>()
        val action: (Any?) -> Any? = { seen.add(it) }
        // An empty string must skip the action; only "a" is passed on.
        StringUtilsKt.ifNotEmpty("", action)
        StringUtilsKt.ifNotEmpty("a", action)
        assertEquals(listOf<Any?>("a"), seen)
    }

    @Test
    fun registeredViewsHideAndClearedOnesStay() {
        val registry = ViewVisibilityRegistry()
        val shown = View(context)
        val hidden = View(context)
        registry.registerViews("A", listOf(shown))
        // Clearing class A before hiding removes its views from the registry, so only B's view is
        // set GONE.
        registry.clearClassViews("A")
        registry.registerViews("B", listOf(hidden))
        registry.hideAllViews()
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals(View.GONE, hidden.visibility)
    }

    @Test
    fun handlersAndExecutorsRunWhereTheySay() {
        var ran = false
        MainHandlers.mainHandler!!.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable { ran = Looper.myLooper() == Looper.getMainLooper() })
        // dispatch posts the task rather than running it inline, so nothing has run until the
        // looper is idled.
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
        // With true, messages sent through the handler are marked asynchronous.
        val handler = MainHandlers.createHandler(Looper.getMainLooper(), true)
        val message = handler.obtainMessage()
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)

        val onDisk = CountDownLatch(1)
        // The disk-IO task counts down only when it runs off the main thread; the wait allows five
        // seconds.
        ArchTaskExecutor.runOnDiskIo { if (!ArchTaskExecutor.getInstance().isMainThread) onDisk.countDown() }
        assertTrue(onDisk.await(5, TimeUnit.SECONDS))
        var onMain = false
        ArchTaskExecutor.runOnMainThread { onMain = ArchTaskExecutor.getInstance().isMainThread }
        // Idling the looper lets any posted main-thread task run before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onMain)
    }

    @Test
    fun aPreferencesStoreWritesItsFileAndReadsItBack() {
        val key = stringPreferencesKey("style")
        assertSame(context.settings, context.settings)
        runBlocking { context.settings.edit { it[key] = "6" } }
        // The store's file is datastore/<name>.preferences_pb under filesDir.
        val file = File(context.filesDir, "datastore/settings.preferences_pb")
        assertTrue(file.isFile)
        assertEquals("6", runBlocking { context.settings.data.first()[key] })
        assertTrue(PreferencesSerializer.companion.parseFrom(file.inputStream()).preferencesMap.containsKey("style"))
        // Bytes that do not parse as preferences must raise CorruptionException.
        val corrupt = runCatching { PreferencesSerializer.companion.parseFrom(ByteArrayInputStream(byteArrayOf(10, 99, 1))) }
        assertTrue(corrupt.exceptionOrNull() is CorruptionException)
    }
}
