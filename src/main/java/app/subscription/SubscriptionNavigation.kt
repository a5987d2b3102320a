/*
 * Maps a remote value to a subscription screen variant and names the reasons for opening that
 * screen. For example, " c " is trimmed and uppercased to C, and "b" falls back to DEFAULT.
 */
package app.subscription

/** The subscription screen variants; remote values choose one (SubscriptionNavigation). */
enum class SubstitutionState { DEFAULT, A, C, D, E }

object SubscriptionNavigation {
    /** "A", "C", "D" and "E" name their variants; any other value gives the default screen. */
    fun substitutionFor(value: String): SubstitutionState =
        SubstitutionState.values().firstOrNull { it != SubstitutionState.DEFAULT && it.name == value.trim().uppercase() }
            ?: SubstitutionState.DEFAULT

    /** Why the subscription screen opened, as analytics names the place. */
    enum class NavigationReason {
        PROCESSING,
        FORCE_SUBSCRIPTION;

        /**
         * For example, FORCE_SUBSCRIPTION gives force_subscription.
         */
        fun placeName(): String = name.lowercase()
    }
}
