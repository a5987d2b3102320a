/* Stand-in for Google Play Billing 5 (not served here): part of a store that answers unpaid; see StandInStore. */
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/** One catalogue row: ids and periods as Play gives them (ISO 8601, e.g. P1Y, P3D). */
public final class SkuDetails {
    private final String sku;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String subscriptionPeriod;
    private final String freeTrialPeriod;

    SkuDetails(String sku, long priceAmountMicros, String priceCurrencyCode, String subscriptionPeriod, String freeTrialPeriod) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public String getSku() {
        return sku;
    }

    /** The price formatted for the device's locale, with its currency sign, as Play gives it. */
    public String getPrice() {
        // Computed on each call from micros, where Billing returns the text Play sent.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(priceCurrencyCode));
        // 4990000 micros in USD under Locale.US gives $4.99.
        return format.format(priceAmountMicros / 1_000_000.0);
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    /** Empty when the product has no free trial. */
    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + getPrice() + " per " + subscriptionPeriod + " trial " + freeTrialPeriod;
    }
}
