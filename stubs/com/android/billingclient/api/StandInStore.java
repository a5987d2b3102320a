/*
 * Stand-in for the Google Play store behind Billing 5 (not served here). It answers unpaid: SKU
 * details come from catalogue.csv beside this file for the ids asked for, a purchase flow ends
 * without a purchase, and only a test's own call to recordPurchase adds one, which then reaches
 * the PurchasesUpdatedListener and the purchase and history queries like a real one.
 */
package com.android.billingclient.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInStore {
    private static final Map<String, SkuDetails> catalogue = readCatalogue();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();
    private static final List<String> launchedSkus = new ArrayList<>();

    private StandInStore() {
    }

    /** Test hook: the user bought productId; every connected client hears of it. */
    public static synchronized void recordPurchase(String productId) {
        Purchase purchase = new Purchase(productId, "token-" + productId + "-" + purchases.size(), System.currentTimeMillis());
        purchases.add(purchase);
        for (BillingClient client : clients) {
            client.deliver(purchase);
        }
    }

    /** The products whose purchase flows were launched, oldest first. */
    public static synchronized List<String> getLaunchedSkus() {
        return new ArrayList<>(launchedSkus);
    }

    /** Test hook: a store with no purchases, launches or clients. */
    public static synchronized void reset() {
        purchases.clear();
        clients.clear();
        launchedSkus.clear();
    }

    static BillingResult ok() {
        return new BillingResult(BillingResult.OK, "");
    }

    static synchronized void connect(BillingClient client) {
        clients.add(client);
    }

    static synchronized void launched(String sku) {
        launchedSkus.add(sku);
    }

    static List<SkuDetails> details(List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails details = catalogue.get(sku);
            if (details != null) found.add(details);
        }
        return found;
    }

    static synchronized List<Purchase> purchases() {
        return new ArrayList<>(purchases);
    }

    static synchronized List<PurchaseHistoryRecord> history() {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : purchases) records.add(new PurchaseHistoryRecord(purchase));
        return records;
    }

    /** Acknowledging twice is fine, as in Play; an unknown token is not owned. */
    static synchronized BillingResult acknowledge(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(token)) {
                purchase.acknowledged = true;
                return ok();
            }
        }
        return new BillingResult(BillingResult.ITEM_NOT_OWNED, "Unknown purchase token");
    }

    // product id, price, currency code, subscription period, free trial period
    private static Map<String, SkuDetails> readCatalogue() {
        Map<String, SkuDetails> rows = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StandInStore.class.getResourceAsStream("catalogue.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] cells = line.split(",", -1);
                long micros = Math.round(Double.parseDouble(cells[1]) * 1_000_000);
                rows.put(cells[0], new SkuDetails(cells[0], micros, cells[2], cells[3], cells[4]));
            }
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.csv unreadable", e);
        }
        return rows;
    }
}
