/*
 * Defines how the result list reports back to its screen. PlayerEvents.send sets the value
 * directly, which LiveData allows only on the main thread, and call sends Unit for events that
 * carry no data.
 */
package app.player

import androidx.lifecycle.MutableLiveData
import app.collage.Outcome

/** What the result list tells the screen that shows it, and asks it. */
interface PlayerItemListener {
    /** Whether the list changed to another style or mode (PlayerItemAdapter). */
    fun getEvents(): PlayerEvents<Outcome>

    /** A video could not be played (VideoViewHolder). */
    fun getErrorEvent(): PlayerEvents<Unit>

    /** Whether image pages show the result as a circle, the portrait toggle (VideoViewHolder). */
    fun isPortraitEnabledNow(): Boolean
}

/** Events for the screen, handed to its observers as they come (on the main thread). */
class PlayerEvents<T> : MutableLiveData<T>() {
    fun send(event: T) = setValue(event)
}

fun PlayerEvents<Unit>.call() = send(Unit)
