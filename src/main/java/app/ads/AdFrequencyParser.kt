/*
 * Matches the trimmed value against the enum names ignoring case, so " First_Time " gives
 * FIRST_TIME and an unknown word gives NEVER.
 */
package app.ads

/** Reads how often the subscription offer follows a photo (A_SUBS_AFTER_PHOTO). */
class AdFrequencyParser(private val value: String) {

    enum class AdFrequency { NEVER, ALWAYS, FIRST_TIME }

    /** "always", "first_time" or "never", in any case; anything else is NEVER. */
    fun parse(): AdFrequency =
        AdFrequency.values().firstOrNull { it.name.equals(value.trim(), ignoreCase = true) } ?: AdFrequency.NEVER
}
