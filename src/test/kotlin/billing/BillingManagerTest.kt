/*
 * Exercises the shared App.billing manager against StandInStore. Each test resets the store, then
 * idles the main looper so the manager's queued connection and queries run before its state and
 * purchase flag are checked. Because the manager is one App-wide instance, only the store reset
 * keeps the tests apart.
 */
package billing

import android.os.Looper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.StandInStore
import com.soldatro.soldatro.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun connectingQueriesDetailsAndFindsNoPurchase() {
        StandInStore.reset()
        idle()
        val manager = App.billing
        // The first SKU becomes yearlyDetails and the second monthlyDetails, whatever their names
        // say.
        manager.setSubscriptionSkus(listOf("monthly_19.99_t3days", "weekly_4.99_tno"))
        assertEquals("monthly_19.99_t3days", manager.yearlyDetails.sku)
        assertEquals("weekly_4.99_tno", manager.monthlyDetails.sku)
        assertNull(manager.state.value)
        assertFalse(manager.isCurrentPurchased)
    }

    @Test
    fun existingPurchasesRestoreTheLatestFromHistory() {
        StandInStore.reset()
        StandInStore.recordPurchase("monthly_subscription")
        // Keeps the two purchase times apart, so the history has a clear latest entry to restore.
        Thread.sleep(5)
        StandInStore.recordPurchase("yearly_subscription")
        idle()
        assertEquals("yearly_subscription", App.billing.state.value)
        assertTrue(App.billing.isCurrentPurchased)
    }

    @Test
    fun anAcknowledgementCountsWhenOkOrAlreadyOwned() {
        StandInStore.reset()
        idle()
        val manager = App.billing
        // Response code 8, the billing library's ITEM_NOT_OWNED, leaves the state null; 7,
        // ITEM_ALREADY_OWNED, counts as owned and makes the SKU current.
        BillingManager.onConsumeResponse(manager, listOf("weekly_4.99_tno"), result(8))
        assertNull(manager.state.value)
        BillingManager.onConsumeResponse(manager, listOf("weekly_4.99_tno"), result(7))
        assertEquals("weekly_4.99_tno", manager.state.value)
        assertTrue(manager.isCurrentPurchased)
    }
}
