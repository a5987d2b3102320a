/*
 * Builds Android Handlers, preferring async ones whose messages are not held back by sync
 * barriers, and exposes a coroutine dispatcher bound to the main looper.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainHandlers {

    companion object {
        /**
         * Null when the handler or its dispatcher cannot be created, including a reflection
         * failure on API 28+.
         */
        val mainHandler: HandlerDispatcher? = runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()

        @Volatile
        private var choreographer: Choreographer? = null

        fun createHandler(looper: Looper, async: Boolean): Handler {
            if (async) {
                // On API 28+ the static createAsync factory is called reflectively; its failures
                // propagate, since the catch below covers only the constructor path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, looper) as Handler
                }
                try {
                    // Below API 28, the constructor whose boolean marks the handler async is
                    // looked up reflectively.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    return constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // No async constructor available: fall back to a plain handler below
                }
            }
            // Reached when async is false or the async constructor is missing.
            return Handler(looper)
        }
    }
}
