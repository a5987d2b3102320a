/*
 * Connects to Google Play Billing, loads subscription details and existing purchases, acknowledges
 * paid purchases and records which product the user holds. The constructor builds the client and
 * starts the connection. Once setup succeeds, the connection listener queries SKU details for
 * productIds and then the user's subscriptions. Each asynchronous answer reaches a small listener
 * class, which calls one of the static on* bridges, which passes it to a private handler. The
 * handlers share skuDetailsList, purchaseToken and the state LiveData, which the public getters
 * read; nothing waits for the answers, so those getters return null or false until the answers
 * arrive.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.glide.MutableStateLiveData;

import java.util.Iterator;
import java.util.List;

public final class BillingManager {
    private final BillingClient billingClient;

    private final PurchasesUpdatedListener listener;

    /**
     * Read-only view of mutableState. Both fields point at the same object, so observers see every
     * update that handleConsumeResponse makes.
     */
    private final LiveData<String> state;

    private final MutableStateLiveData<String> mutableState;

    /**
     * The ids sent in the SKU details query after each successful setup. skuDetailsList is filled
     * only from this query, so getYearlyDetails and getMonthlyDetails can only find ids that
     * appear in this list.
     */
    private final List productIds;
    /**
     * Holds a product id (the first of a purchase's products), not a purchase token;
     * isCurrentPurchased compares it with SKU ids.
     */
    private String purchaseToken;

    /**
     * Null until the first SKU details response with a non-null list; each later non-null response
     * replaces it.
     */
    private List skuDetailsList;

    /**
     * Set from outside through setSubscriptionSkus. It is read as a yearly/monthly pair only when
     * it holds exactly two ids.
     */
    private List subscriptionSkus;

    private final String tag = BillingManager.class.getSimpleName();

    /**
     * The purchases listener is created before the builder because setListener needs it.
     * startConnection runs last, so billingClient is already assigned when any callback uses it.
     */
    public BillingManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.productIds = CollectionsKt.listOf(new String[]{"weekly_4.99_tno", "monthly_50uah", "yearly_250", "monthly_subscription", "yearly_subscription", "monthly_19.99_t3days"});
        MutableStateLiveData<String> mutableStateLiveData = new MutableStateLiveData<>();
        this.mutableState = mutableStateLiveData;
        this.state = mutableStateLiveData;
        this.listener = new PurchasesResponseListener(this);
        BillingClient client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this.listener).build();
        Intrinsics.checkNotNullExpressionValue(client, "build(...)");
        this.billingClient = client;
        startConnection();
    }

    /**
     * These static bridges let the separate listener classes reach the private handlers; each one
     * only forwards its arguments.
     */
    public static void onConsumeResponse(BillingManager manager, List list, BillingResult result) {
        handleConsumeResponse(manager, list, result);
    }

    public static void onSkuDetailsResponse(BillingManager manager, BillingResult result, List list) {
        handleSkuDetails(manager, result, list);
    }

    public static void onQueryPurchasesResponse(BillingManager manager, BillingResult result, List purchases) {
        handleQueryPurchases(manager, result, purchases);
    }

    public static void onPurchasesUpdated(BillingManager manager, BillingResult result, List purchases) {
        handlePurchasesUpdated(manager, result, purchases);
    }

    public static void onPurchaseHistoryResponse(BillingManager manager, BillingResult result, List list) {
        handlePurchaseHistory(manager, result, list);
    }

    /**
     * Accessors that the connection listener inside startConnection uses to start the follow-up
     * queries.
     */
    public static final List getProductIds(BillingManager manager) {
        return manager.productIds;
    }

    public static final void queryPurchasesOnConnect(BillingManager manager) {
        manager.queryPurchases();
    }

    public static final void querySkuDetailsOnConnect(BillingManager manager, List skuList) {
        manager.querySkuDetails(skuList);
    }

    /**
     * Acknowledges the purchase for token; it does not consume it. skus travels inside
     * TokenConsumeListener so handleConsumeResponse can record the product when Play answers.
     */
    private final void consumePurchase(String token, List skus) {
        AcknowledgePurchaseResponseListener listener = new TokenConsumeListener(this, skus);
        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(token);

        billingClient.acknowledgePurchase(builder.build(), listener);
    }

    // Код 7 — товар уже куплен, это тоже считаем успешным результатом
    private static final void handleConsumeResponse(BillingManager manager, List list, BillingResult result) {
        // Logs the code at Info. processLog runs only when the configured minimum severity is Info
        // or lower, and every log call in this class uses the same test.
        Intrinsics.checkNotNullParameter(result, "billingResult");
        Logger logger = BillingLog.getLogger();
        String message = "Billing result: " + result.getResponseCode();
        String logTag = logger.getTag();
        final Severity logLevel = Severity.Info;
        if (logger.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
            logger.processLog(logLevel, logTag, null, message);
        }
        // On success the first product id becomes both the published state and purchaseToken.
        // Example: a list of ["yearly_250"] sets both to "yearly_250". An empty list leaves the
        // state unchanged but sets purchaseToken to null.
        if (BillingLog.isOk(result) || result.getResponseCode() == 7) {
            String it = (String) CollectionsKt.firstOrNull(list);
            if (it != null) {
                manager.mutableState.update(it);
            }
            manager.purchaseToken = it;
        }
    }

    /**
     * Called for every purchase update that Play reports, including ones started by
     * launchBillingFlow. Only response code 0 leads to any action; every other code is only
     * logged.
     */
    private static final void handlePurchasesUpdated(BillingManager manager, BillingResult result, List purchases) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        Logger logger = BillingLog.getLogger();
        String message = "Billing result: " + result + " for " + purchases;
        String logTag = logger.getTag();
        final Severity logLevel = Severity.Info;
        if (logger.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
            logger.processLog(logLevel, logTag, null, message);
        }
        if (BillingLog.isOk(result)) {
            // A null list is treated as empty, so processPurchases can iterate without a null
            // check.
            manager.processPurchases(purchases == null ? CollectionsKt.emptyList() : purchases);
        }
    }

    // Неподтверждённые оплаченные покупки подтверждаем, для подтверждённых запоминаем продукт
    private final void processPurchases(List purchases) {
        Iterator iterator = purchases.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                if (!purchase.isAcknowledged()) {
                    // State 1 means paid. Any other unacknowledged purchase, such as a pending
                    // one, is skipped with no action.
                    if (purchase.getPurchaseState() == 1) {
                        String purchaseToken = purchase.getPurchaseToken();
                        String string = "getPurchaseToken(...)";
                        Intrinsics.checkNotNullExpressionValue(purchaseToken, string);
                        List skus = purchase.getProducts();
                        Intrinsics.checkNotNullExpressionValue(skus, "getProducts(...)");
                        consumePurchase(purchaseToken, (List) skus);
                    }
                    continue;
                }
                // Runs once for each acknowledged purchase, so the last one in the list decides
                // purchaseToken. Unlike handleConsumeResponse, this path does not update
                // mutableState.
                List skus = purchase.getProducts();
                Intrinsics.checkNotNullExpressionValue(skus, "getProducts(...)");
                this.purchaseToken = (String) CollectionsKt.firstOrNull(skus);
                continue;
            }
            break;
        }
    }
    //Стартуем подключение
    private final void startConnection() {
        BillingClientStateListener listener = new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Intrinsics.checkNotNullParameter(result, "billingResult");
                // Any non-zero setup code is dropped: it is not logged or retried, and the queries
                // below do not run until startConnection is called again.
                if (BillingLog.isOk(result)) {
                    Logger logger = BillingLog.getLogger();
                    String logTag = logger.getTag();
                    final Severity logLevel = Severity.Info;
                    if (logger.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
                        logger.processLog(logLevel, logTag, null, "Billing client successfully set up");
                    }
                    // а дальше мы запрашиваем данные богатств
                    BillingManager.querySkuDetailsOnConnect(BillingManager.this, BillingManager.getProductIds(BillingManager.this));
                    BillingManager.queryPurchasesOnConnect(BillingManager.this);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logs. Reconnection happens later, when queryPurchases, querySkuDetails or
                // launchBillingFlow find the client not ready.
                Logger logger = BillingLog.getLogger();
                String logTag = logger.getTag();
                final Severity logLevel = Severity.Error;
                if (logger.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
                    logger.processLog(logLevel, logTag, null, "Billing service disconnected");
                }
            }
        };
        // Each call registers a new listener, and every successful setup repeats both queries.
        billingClient.startConnection(listener);
    }
    // Запрашиваем покупки/квэри этих богатств
    private final void queryPurchases() {
        // If the client is not ready, this request is dropped and a new connection is started. The
        // query is issued again only by the setup callback, which calls this method after a
        // successful setup.
        if (!billingClient.isReady()) {
            startConnection();
            return;
        }
        com.android.billingclient.api.PurchasesResponseListener purchasesQueryListener = new PurchasesQueryListener(this);
        // Only subscriptions ("subs") are queried; in-app products are not queried here.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), purchasesQueryListener);
    }

    private static final void handleQueryPurchases(BillingManager manager, BillingResult result, List purchasesList) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(purchasesList, "purchases");
        Logger logger = BillingLog.getLogger();
        String message = "Queried purchases. " + result.getDebugMessage() + ". Code: " + result.getResponseCode();
        String logTag = logger.getTag();
        final Severity logLevel = Severity.Debug;
        if (logger.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
            logger.processLog(logLevel, logTag, null, message);
        }

        // A successful, non-empty result leads to the purchase history query, whose newest record
        // is then acknowledged. An empty list or any failure code goes to processPurchases with
        // the list as received.
        if (BillingLog.isOk(result) && !purchasesList.isEmpty()) {
            Logger logger2 = BillingLog.getLogger();
            String logTag2 = logger2.getTag();
            final Severity logLevel2 = Severity.Info;
            if (logger2.getConfig().getMinSeverity().compareTo(logLevel2) <= 0) {
                logger2.processLog(logLevel2, logTag2, null, "No existing in app purchases found.");
            }
            manager.billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build(), new PurchaseHistoryListener(manager));
        } else {
            Logger logger2 = BillingLog.getLogger();
            String message2 = "Existing purchases: " + purchasesList;
            String logTag2 = logger2.getTag();
            final Severity logLevel2 = Severity.Info;
            if (logger2.getConfig().getMinSeverity().compareTo(logLevel2) <= 0) {
                logger2.processLog(logLevel2, logTag2, null, message2);
            }
            manager.processPurchases(purchasesList);
        }
    }

    // Берём самую позднюю покупку из истории и подтверждаем её
    private static final void handlePurchaseHistory(BillingManager manager, BillingResult result, List purchaseHistoryRecordList) {
        // The result code is not checked; the newest record is acknowledged whatever the code.
        Intrinsics.checkNotNullParameter(result, "<unused var>");
        Iterator iter = purchaseHistoryRecordList != null ? purchaseHistoryRecordList.iterator() : null;

        if (iter != null) {
            // Keeps the record with the largest purchase time, and because the comparison is
            // strict a tie keeps the earlier record. Example: times 100, 300 and 200 select the
            // 300 record. An empty list leaves elem null, so nothing is acknowledged; a single
            // record skips the loop and is used directly.
            Object elem = iter.hasNext() ? iter.next() : null;
            if (iter.hasNext()) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) elem;
                long time = record.getPurchaseTime();
                do {
                    Object tmp = iter.next();
                    PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) tmp;
                    long time2 = purchaseHistoryRecord.getPurchaseTime();
                    if (time < time2) {
                        time = time2;
                        elem = tmp;
                    }
                } while (iter.hasNext());
            }
            PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) elem;
            if (purchaseHistoryRecord != null) {
                String token = purchaseHistoryRecord.getPurchaseToken();
                Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                List<String> skus = purchaseHistoryRecord.getProducts();
                Intrinsics.checkNotNullExpressionValue(skus, "getProducts(...)");
                // The record's products are passed along, so the acknowledge response can publish
                // the first of them.
                manager.consumePurchase(token, skus);
            }
        }
    }

    private final void querySkuDetails(List skuList) {
        // Same reconnect behaviour as queryPurchases: when the client is not ready this request is
        // dropped. The setup callback later queries productIds, not skuList.
        if (!billingClient.isReady()) {
            startConnection();
            return;
        }
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType("subs");
        // - мы берём подписки(аналог наших продуктов)
        // и получаем список свойств
        billing.SkuDetailsResponseListener listener = new SkuDetailsResponseListener(this);
        billingClient.querySkuDetailsAsync(builder.build(), listener);
    }

    private static final void handleSkuDetails(BillingManager manager, BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "result");
        Logger logger = BillingLog.getLogger();
        String message = "onSkuDetailsResponse " + result.getResponseCode();
        String logTag = logger.getTag();
        final Severity logLevel = Severity.Info;
        if (logger.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
            logger.processLog(logLevel, logTag, null, message);
        }
        // The list is stored whenever it is non-null, whatever the code, so an empty list replaces
        // any details loaded earlier. A null list keeps the old details.
        if (list != null) {
            for (Object o : list) {
                SkuDetails it = (SkuDetails) o;
                Logger logger2 = BillingLog.getLogger();
                String message2 = it.toString();
                String logTag2 = logger2.getTag();
                final Severity logLevel2 = Severity.Info;
                if (logger2.getConfig().getMinSeverity().compareTo(logLevel2) <= 0) {
                    logger2.processLog(logLevel2, logTag2, null, message2);
                }
            }
            manager.skuDetailsList = list;
        } else {
            Logger logger2 = BillingLog.getLogger();
            String logTag2 = logger2.getTag();
            if (logger2.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
                logger2.processLog(logLevel, logTag2, null, "No skus found from query");
            }
        }
    }


    /**
     * Searches skuDetailsList in order for the id from getYearlySku. Returns null when the details
     * are not loaded yet or no entry matches.
     */
    public final SkuDetails getYearlyDetails() {
        String sku = getYearlySku();
        Object found;
        List skuDetailsList = this.skuDetailsList;
        if (skuDetailsList == null) {
            found = null;
        } else {
            Iterator iterator = skuDetailsList.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    SkuDetails skuDetails = (SkuDetails) item;

                    if (Intrinsics.areEqual(skuDetails.getSku(), sku)) {
                        found = item;
                        break;
                    }
                } else {
                    found = null;
                    break;
                }
            }
        }
        return (SkuDetails) found;
    }

    public final LiveData<String> getState() {
        return this.state;
    }

    /**
     * Same search as getYearlyDetails, using the monthly id from getMonthlySku.
     */
    public final SkuDetails getMonthlyDetails() {
        String sku = getMonthlySku();
        Object found;
        List skuDetailsList = this.skuDetailsList;
        if (skuDetailsList == null) {
            found = null;
        } else {
            Iterator iterator = skuDetailsList.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    SkuDetails skuDetails = (SkuDetails) item;

                    if (Intrinsics.areEqual(skuDetails.getSku(), sku)) {
                        found = item;
                        break;
                    }
                } else {
                    found = null;
                    break;
                }
            }
        }
        return (SkuDetails) found;
    }

    /**
     * True when some loaded SKU has an id equal to purchaseToken. Example: after a monthly_50uah
     * purchase is acknowledged and its details are loaded, this returns true. Before the details
     * query answers, it returns false even if a purchase was recorded.
     */
    public final boolean isCurrentPurchased() {
        Object obj;
        List skuDetailsList = this.skuDetailsList;
        if (skuDetailsList == null) {
            obj = null;

        } else {
            Iterator iterator = skuDetailsList.iterator();
            Object element;
            while (true) {
                if (iterator.hasNext()) {
                    element = iterator.next();
                    SkuDetails it = (SkuDetails) element;

                    if (Intrinsics.areEqual(this.purchaseToken, it.getSku())) {
                        break;
                    }
                } else {
                    element = null;
                    break;
                }
            }
            obj = element;
        }
        return obj != null;
    }

    //Запускаем покупку
    //Тут на вход попадает Activity
    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        // When the client is not ready, the purchase screen is not shown and the caller gets no
        // signal; the caller must call again once connected. When it is shown, the outcome arrives
        // through PurchasesResponseListener rather than as a return value.
        if (!billingClient.isReady()) {
            startConnection();
            return;
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

        Intrinsics.checkNotNullExpressionValue(flowParams, "build(...)");
        // The BillingResult returned here is discarded.
        billingClient.launchBillingFlow(activity, flowParams);

    }

    // The ids of the two subscriptions on offer: the yearly (first) and the monthly (second).
    public final String getYearlySku() {
        // Any size other than exactly two, for example three ids, makes both getYearlySku and
        // getMonthlySku return null.
        return subscriptionSkus != null && subscriptionSkus.size() == 2 ? (String) subscriptionSkus.get(0) : null;
    }

    public final String getMonthlySku() {
        return subscriptionSkus != null && subscriptionSkus.size() == 2 ? (String) subscriptionSkus.get(1) : null;
    }

    public final void setSubscriptionSkus(List subscriptionSkus) {
        // Stores the list as given and does not re-query SKU details, so these ids must already be
        // in productIds for their details to be found.
        this.subscriptionSkus = subscriptionSkus;
    }


}
