/*
 * A single click handler whose flag picks the plan: true for yearly, false for monthly.
 */
package com.soldatro.soldatro.views.subscription

/** What a subscription view asks of the screen that shows it: buy the yearly or the monthly plan. */
interface SubscriptionCallback {
    fun onSubscribeClick(isYearly: Boolean)
}
