/* Stand-in for Google Play Billing 5 (not served here): part of a store that answers unpaid; see StandInStore. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Answers on the main thread, after the call returns, as Play does. */
public final class BillingClient {
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even with no listener set, which Billing's builder refuses with an exception.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Always succeeds and never calls onBillingServiceDisconnected; each call registers this
     * client with the store again, so two calls deliver each recorded purchase twice.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            StandInStore.connect(this);
            stateListener.onBillingSetupFinished(StandInStore.ok());
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers OK even before a connection, where Billing gives SERVICE_DISCONNECTED.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        main.post(() -> responseListener.onSkuDetailsResponse(StandInStore.ok(), StandInStore.details(params.skus)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        main.post(() -> responseListener.onQueryPurchasesResponse(StandInStore.ok(), StandInStore.purchases()));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        main.post(() -> responseListener.onPurchaseHistoryResponse(StandInStore.ok(), StandInStore.history()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(StandInStore.acknowledge(params.purchaseToken)));
    }

    /** The flow opens and closes without a purchase: the listener hears USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        StandInStore.launched(params.skuDetails.getSku());
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResult.USER_CANCELED, "No purchase in the stand-in store"), null));
        return StandInStore.ok();
    }

    void deliver(Purchase purchase) {
        main.post(() -> listener.onPurchasesUpdated(StandInStore.ok(), java.util.Collections.singletonList(purchase)));
    }
}
