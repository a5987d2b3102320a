/*
 * Holds the state the subscription screens share: the yearly and monthly plan details read from
 * App.billing, a subscribed flag set from outside, and a one-shot buy event. buyYearly and
 * buyMonthly pass the chosen details to buy, which posts them and clears them straight away.
 */
package com.soldatro.soldatro.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.SkuDetails
import com.soldatro.soldatro.App

/** The plans on offer and the user's choice, shared by the subscription screens. */
class SubscriptionViewModel : ViewModel() {

    private val _buyEvent = MutableLiveData<SkuDetails?>()
    /** The plan to buy, handed to the screens observing now; a later screen gets null. */
    val buyEvent: LiveData<SkuDetails?> = _buyEvent

    /** Yearly and monthly details by product id, read from billing whenever a screen shows them. */
    val skuDetails: LiveData<Map<String, SkuDetails>> = object : LiveData<Map<String, SkuDetails>>() {
        override fun onActive() {
            // Recomputed each time the first observer becomes active; listOfNotNull drops missing
            // details, so the map holds zero, one or two entries.
            value = listOfNotNull(App.billing.yearlyDetails, App.billing.monthlyDetails).associateBy { it.sku }
        }
    }

    private val _subscribed = MutableLiveData(false)
    val subscribed: LiveData<Boolean> = _subscribed

    fun setSubscribed(subscribed: Boolean) {
        _subscribed.value = subscribed
    }

    fun buyYearly() = buy(App.billing.yearlyDetails)

    fun buyMonthly() = buy(App.billing.monthlyDetails)

    private fun buy(details: SkuDetails?) {
        // Null details post nothing.
        details ?: return
        _buyEvent.value = details
        // Setting the details and then null in one call delivers the plan only to observers active
        // now; a screen that starts observing later gets null. LiveData requires both sets to run
        // on the main thread.
        _buyEvent.value = null
    }
}
