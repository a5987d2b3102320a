/*
 * Records a subscription purchase, setting its params once in the constructor.
 */
package app.analytics.events;

import analytics.AnalyticsEvent;
import app.subscription.SubscriptionNavigation.NavigationReason;

internal class PurchasedSubscriptionEvent(
    product: String, navigationReason: NavigationReason?, processingCount: Int?
) : AnalyticsEvent("purchased_subscrition") {

    init {
        putParam("product", product)
        // A null reason still sends place, as an empty string.
        putParam("place", navigationReason?.placeName() ?: "")
        // processingN is sent only when a count exists.
        processingCount?.let {
            putParam("processingN", it.toString())
        }
    }
}
