/*
 * A subscription picker in which each plan has both a card and a radio button. Any of the four
 * listeners sets isYearlySelected, and updateSelection then keeps the two radios exclusive,
 * recolours the titles and switches the action button between trial and subscribe text. bindSkus
 * fills the price titles, the yearly trial subtitle and the initial button label from the yearly
 * and monthly entries. It also routes button clicks to the callback with the current choice. The
 * yearly details must be bound before any yearly tap.
 */
package com.soldatro.soldatro.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.billingclient.api.SkuDetails
import com.soldatro.soldatro.App
import com.soldatro.soldatro.R
import com.soldatro.soldatro.ViewIds
import com.soldatro.soldatro.billing.BillingHelper

class SubscriptionCView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by bindSkus and read by updateSelection on every yearly tap, so a tap before binding
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var premiumSkuDetails: SkuDetails

    private val skuDetailsHelper by lazy { BillingHelper(context) }

    private val yearlySkuId = App.billing.yearlySku
    private val monthlySkuId = App.billing.monthlySku
    /**
     * Defaults to yearly, which matches the trial label that bindSkus puts on the button.
     */
    private var isYearlySelected = true

    init {
        inflate(context, R.layout.layout_subscription_c, this)

        // The card and the radio for the same plan have identical listeners, so a tap on either
        // one selects that plan.
        findViewById<ConstraintLayout>(ViewIds.altYearlySub).setOnClickListener {
            isYearlySelected = true
            updateSelection(context)
        }

        findViewById<RadioButton>(ViewIds.yearlyBtn).setOnClickListener {
            isYearlySelected = true
            updateSelection(context)
        }

        findViewById<ConstraintLayout>(ViewIds.altMonthlySub).setOnClickListener {
            isYearlySelected = false
            updateSelection(context)
        }

        findViewById<RadioButton>(ViewIds.monthlyBtn).setOnClickListener {
            isYearlySelected = false
            updateSelection(context)
        }

    }

    private fun updateSelection(context: Context) {
        // The radios are set directly here, and both are updated on every change so that exactly
        // one stays checked.
        findViewById<RadioButton>(ViewIds.yearlyBtn).isChecked = isYearlySelected
        findViewById<RadioButton>(ViewIds.monthlyBtn).isChecked = !isYearlySelected

        if (isYearlySelected) {
            // The trial count is read again from the yearly details on each yearly selection,
            // while a monthly selection falls back to the plain subscribe label.
            val trialDays = skuDetailsHelper.getTrialDays(premiumSkuDetails)

            findViewById<Button>(ViewIds.btnYearly).text =
                context.getString(R.string.n_day_trial).replace("###", trialDays.toString())

            findViewById<TextView>(ViewIds.tvYearlyTitle).setTextColor(
                ContextCompat.getColor(context, R.color.collageColor)
            )
            findViewById<TextView>(ViewIds.tvMonthlyTitle).setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )

        } else {
            findViewById<Button>(ViewIds.btnYearly).text = context.getString(R.string.subscribe)
            findViewById<TextView>(ViewIds.tvYearlyTitle).setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            findViewById<TextView>(ViewIds.tvMonthlyTitle).setTextColor(
                ContextCompat.getColor(context, R.color.collageColor)
            )
        }
    }

    fun bindSkus(skus: Map<String, SkuDetails>, callback: SubscriptionCallback) {
        // getValue throws NoSuchElementException when either subscription id is missing from skus.
        premiumSkuDetails = skus.getValue(yearlySkuId)

        // formatPrice receives a template whose {period} and {value} placeholders set the title's
        // wording; the monthly title uses the same template.
        findViewById<TextView>(ViewIds.tvYearlyTitle).text = skuDetailsHelper.formatPrice(premiumSkuDetails,"Paid {period} {value}")
        // Converted to a string once and reused for both the subtitle and the button's "###"
        // placeholder.
        val trialDays = skuDetailsHelper.getTrialDays(premiumSkuDetails).toString()
        // Every "###" in the text returned by getTrialSubtitle becomes the trial count; for
        // example, 7 gives a subtitle containing 7.
        findViewById<TextView>(ViewIds.tvYearlySubtitle).text = skuDetailsHelper.getTrialSubtitle(premiumSkuDetails).replace("###", trialDays)

        findViewById<TextView>(ViewIds.tvMonthlyTitle).text = skuDetailsHelper.formatPrice(skus.getValue(monthlySkuId),"Paid {period} {value}")

        findViewById<Button>(ViewIds.btnYearly).text =
            context.getString(R.string.n_day_trial).replace("###", trialDays)

        findViewById<Button>(ViewIds.btnYearly).setOnClickListener {
            callback.onSubscribeClick(isYearlySelected)
        }
    }
}
