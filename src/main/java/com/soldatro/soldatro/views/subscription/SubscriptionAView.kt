/*
 * Shows a yearly/monthly subscription picker. bindSkus fills both price rows from the billing
 * details map and wires the single action button. The two row click listeners flip
 * isYearlySelected and call updateSelection, which recolours the rows and swaps the button label.
 * The yearly details saved by bindSkus are reused by every later label refresh, so bindSkus must
 * run before a user taps the yearly row.
 */
package com.soldatro.soldatro.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.billingclient.api.SkuDetails
import com.soldatro.soldatro.App
import com.soldatro.soldatro.R
import com.soldatro.soldatro.ViewIds
import com.soldatro.soldatro.billing.BillingHelper

class SubscriptionAView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the yearly details stored by bindSkus. Reading it before bindSkus throws
     * UninitializedPropertyAccessException, and a tap on the yearly row would cause that read.
     */
    private lateinit var premiumSkuDetails: SkuDetails

    private val skuDetailsHelper by lazy { BillingHelper(context) }

    /**
     * Both ids are read once at construction, so App.billing must already hold the subscription ids
     * by the time this view is inflated.
     */
    private val yearlySkuId = App.billing.yearlySku
    private val monthlySkuId = App.billing.monthlySku
    /**
     * Starts true, so a button click before any row tap reports the yearly choice.
     */
    private var isYearlySelected = true

    init {
        inflate(context, R.layout.layout_subscription_a, this)

        findViewById<LinearLayout>(ViewIds.yearlySub).setOnClickListener {
            isYearlySelected = true
            updateSelection(context)
        }
        findViewById<LinearLayout>(ViewIds.monthlySub).setOnClickListener {
            isYearlySelected = false
            updateSelection(context)
        }

    }

    private fun updateTrialLabels(context: Context) {
        // The same trial count replaces every "###" in both strings; for example, a count of 7
        // puts 7 into the button text and into the premium label.
        val trialDays = skuDetailsHelper.getTrialDays(premiumSkuDetails)

        findViewById<Button>(ViewIds.btnYearly).text =
            context.getString(R.string.n_day_trial).replace("###", trialDays.toString())

        // premium text
        findViewById<TextView>(ViewIds.tvPremiumTrialLabel).text =
            context.getString(R.string.free_n_day_trial).replace("###", trialDays.toString())
    }

    private fun updateSelection(context: Context) {
        // A yearly choice restores the trial text on the button, while a monthly choice shows the
        // plain subscribe label, since the trial count comes only from the yearly details.
        if (isYearlySelected) {
            updateTrialLabels(context)
            findViewById<TextView>(ViewIds.yearlyText).setTextColor(
                ContextCompat.getColor(context, R.color.collageColor)
            )
            findViewById<TextView>(ViewIds.monthlyText).setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
        } else {
            findViewById<Button>(ViewIds.btnYearly).text = context.getString(R.string.subscribe)
            findViewById<TextView>(ViewIds.yearlyText).setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            findViewById<TextView>(ViewIds.monthlyText).setTextColor(
                ContextCompat.getColor(context, R.color.collageColor)
            )
        }
    }

    fun bindSkus(skus: Map<String, SkuDetails>, callback: SubscriptionCallback) {
        // getValue throws NoSuchElementException if the map lacks either id, so skus must contain
        // both subscriptions.
        premiumSkuDetails = skus.getValue(yearlySkuId)

        findViewById<TextView>(ViewIds.yearlyText).text = skuDetailsHelper.formatPrice(premiumSkuDetails,"{value}/{period}")
        findViewById<TextView>(ViewIds.monthlyText).text = skuDetailsHelper.formatPrice(skus.getValue(monthlySkuId),"{value}/{period}")

        // The listener reads isYearlySelected at click time, so the most recent row tap decides
        // which plan is reported.
        findViewById<Button>(ViewIds.btnYearly).setOnClickListener {
            callback.onSubscribeClick(isYearlySelected)
        }

        // Sets the trial text for the initial yearly choice; the row colours stay as the layout
        // defines them until the first tap.
        updateTrialLabels(context)
    }
}
