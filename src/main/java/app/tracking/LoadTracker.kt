/*
 * Times named loads with the elapsed-realtime clock and keeps each start in a map guarded by that
 * map's own lock. Calling begin again restarts the timer. end removes the start, so a repeated end
 * returns null.
 */
package app.tracking

import android.os.SystemClock
import co.touchlab.kermit.Logger

/** The loads whose time is measured. */
enum class TrackedLoad { Icons }

/** Measures how long a load takes, from begin to end, and logs it. */
object LoadTracker {
    private val logger = Logger.withTag("LoadTracker")
    private val started = mutableMapOf<TrackedLoad, Long>()

    fun begin(load: TrackedLoad) {
        synchronized(started) { started[load] = SystemClock.elapsedRealtime() }
    }

    /** The milliseconds since begin, or null when the load was not begun. */
    fun end(load: TrackedLoad): Long? {
        val start = synchronized(started) { started.remove(load) } ?: return null
        return (SystemClock.elapsedRealtime() - start).also { logger.i("$load loaded in $it ms") }
    }
}
