/*
 * The simplest picker, with no selection state. bindSkus writes both prices using the "{period}
 * {value}" template and puts the yearly trial count into the yearly button label. Each plan gets
 * its own button, which calls the callback with a fixed flag: true for yearly and false for
 * monthly. Nothing is read before bindSkus, so the view needs no lateinit details field.
 */
package com.soldatro.soldatro.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.SkuDetails
import com.soldatro.soldatro.App
import com.soldatro.soldatro.R
import com.soldatro.soldatro.ViewIds
import com.soldatro.soldatro.billing.BillingHelper

class SubscriptionDView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val skuDetailsHelper by lazy { BillingHelper(context) }

    private val yearlySkuId = App.billing.yearlySku
    private val monthlySkuId = App.billing.monthlySku

    init {
        inflate(context, R.layout.layout_subscription_d, this)
    }

    fun bindSkus(skus: Map<String, SkuDetails>, callback: SubscriptionCallback) {
        // getValue throws NoSuchElementException if skus lacks the yearly or the monthly id.
        val yearlySkuDetails = skus.getValue(yearlySkuId)

        findViewById<TextView>(ViewIds.tvYearlyMessage).text = skuDetailsHelper.formatPrice(yearlySkuDetails,"{period} {value}")

        // The monthly button uses the formatted monthly price as its own label rather than a
        // separate text view.
        findViewById<Button>(ViewIds.btnMonthly).text = skuDetailsHelper.formatPrice(skus.getValue(monthlySkuId),"{period} {value}")

        findViewById<Button>(ViewIds.btnYearly).text =
            context.getString(R.string.n_day_trial).replace("###", skuDetailsHelper.getTrialDays(yearlySkuDetails).toString())

        findViewById<Button>(ViewIds.btnYearly).setOnClickListener {
            // The flag is fixed per button, so which button was pressed alone decides the reported
            // plan.
            callback.onSubscribeClick(true)
        }

        findViewById<Button>(ViewIds.btnMonthly).setOnClickListener {
            callback.onSubscribeClick(false)
        }
    }
}
