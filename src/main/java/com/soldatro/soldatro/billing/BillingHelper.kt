package com.soldatro.soldatro.billing

import android.content.Context
import com.android.billingclient.api.SkuDetails
import com.soldatro.soldatro.R
import java.text.NumberFormat
import java.util.Currency

/**
 * Texts for a subscription: price, period and trial. Periods are ISO 8601 as Play gives them
 * (P1Y, P1M, P1W, P3D).
 */
class BillingHelper(private val context: Context) {

    /** Days of the free trial; 0 without one. */
    fun getTrialDays(sku: SkuDetails): Int =
        parsePeriod(sku.freeTrialPeriod)?.let { (count, unit) -> count * (DAYS[unit] ?: 0) } ?: 0

    /** Fills {value} with the price and {period} with the period's name. */
    fun formatPrice(sku: SkuDetails, pattern: String): String =
        pattern.replace("{value}", price(sku)).replace("{period}", periodName(sku))

    /** The trial line, with ### for the number of days. */
    fun getTrialSubtitle(sku: SkuDetails): String = context.getString(R.string.free_n_day_trial)

    /** "Year", "Month", "Week" or "Day" for a one-unit period, else the period written out. */
    fun periodName(sku: SkuDetails): String {
        val (count, unit) = parsePeriod(sku.subscriptionPeriod) ?: return sku.subscriptionPeriod
        return if (count == 1) UNITS.getValue(unit).replaceFirstChar { it.uppercase() } else formatPeriod(sku.subscriptionPeriod)
    }

    /** What the plan costs a month. */
    fun billedAmount(sku: SkuDetails): String {
        val (count, unit) = parsePeriod(sku.subscriptionPeriod) ?: return price(sku)
        val months = when (unit) {
            'Y' -> 12.0 * count
            'M' -> count.toDouble()
            else -> count * DAYS.getValue(unit) / 30.0
        }
        val format = NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(sku.priceCurrencyCode) }
        return format.format(sku.priceAmountMicros / 1_000_000.0 / months)
    }

    fun price(sku: SkuDetails): String = sku.price

    /** "P1M" gives "1 month", "P3D" "3 days". */
    fun formatPeriod(period: String): String {
        val (count, unit) = parsePeriod(period) ?: return period
        return "$count ${UNITS.getValue(unit)}" + if (count == 1) "" else "s"
    }

    private fun parsePeriod(period: String): Pair<Int, Char>? =
        PERIOD.matchEntire(period)?.destructured?.let { (count, unit) -> count.toInt() to unit.single() }

    private companion object {
        val PERIOD = Regex("P(\\d+)([YMWD])")
        val UNITS = mapOf('Y' to "year", 'M' to "month", 'W' to "week", 'D' to "day")
        val DAYS = mapOf('Y' to 365, 'M' to 30, 'W' to 7, 'D' to 1)
    }
}
