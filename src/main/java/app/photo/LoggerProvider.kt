/*
 * Holds one shared Kermit logger, tagged once, and returns it on every call.
 */
package app.photo

import co.touchlab.kermit.Logger

/** The view model's logger. */
object LoggerProvider {
    private val logger = Logger.withTag("PortraitViewModel")

    fun get(): Logger = logger
}
