/*
 * Checks the subscription screen's variants against StandInStore. Before resets the store, starts
 * MainActivity, gives App.billing the yearly and monthly SKUs and keeps the nav controller. Each
 * test opens the subscription destination with a SubstitutionState argument, reads the prices and
 * button texts, and clicks plans. It then compares the SKUs the store launched; a purchase
 * recorded in the store sends the app to the permissions screen.
 */
package com.soldatro.soldatro.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.subscription.SubstitutionState
import com.android.billingclient.api.StandInStore
import com.soldatro.soldatro.App
import com.soldatro.soldatro.MainActivity
import com.soldatro.soldatro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest {

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun start() {
        StandInStore.reset()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // pricing version 1, as the view model sets it from remote config
        App.billing.setSubscriptionSkus(listOf("yearly_subscription", "monthly_subscription"))
        nav = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Moves the main looper's clock 2000 ms in 100 ms steps, so timed callbacks such as the auto
     * scroll run in order rather than all at once.
     */
    private fun twoSeconds() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun open(state: SubstitutionState) {
        // The state travels as the ARG_STATE argument; idling lets the fragment build its variant
        // view before any text is read.
        nav.navigate(R.id.subscriptionFragment, bundleOf(SubscriptionFragment.ARG_STATE to state))
        idle()
    }

    // a variant view's own text, apart from the screen's hidden plans of the same ids
    private fun text(id: Int) =
        (activity.findViewById<ViewGroup>(R.id.subscriptionVariant).findViewById(id) ?: activity.findViewById<TextView>(id)).text.toString()

    /**
     * Idles after the click so a launched purchase flow or a plan change has run before the next
     * assertion.
     */
    private fun click(id: Int) {
        (activity.findViewById<ViewGroup>(R.id.subscriptionVariant).findViewById(id) ?: activity.findViewById<View>(id)).performClick()
        idle()
    }

    @Test
    fun defaultScreenBuysTheChosenPlanAndLeavesOnPurchase() {
        open(SubstitutionState.DEFAULT)
        // The yearly text must start with the yearly price and end with a per-year amount; the
        // message argument shows the actual text when it fails.
        assertTrue(text(R.id.yearlyText), text(R.id.yearlyText).matches(Regex("\\$29\\.99 .*\\$/Year")))
        assertTrue(text(R.id.monthlyText).startsWith("$4.99 "))
        // Choosing the monthly plan turns the main button into Subscribe, and that button launches
        // the chosen SKU.
        click(R.id.monthlySub)
        assertEquals("Subscribe", text(R.id.btnStartTrial))
        click(R.id.btnStartTrial)
        assertEquals(listOf("monthly_subscription"), StandInStore.getLaunchedSkus())
        // the flow ends without a purchase: the screen stays
        assertEquals(R.id.subscriptionFragment, nav.currentDestination?.id)
        assertFalse(App.billing.isCurrentPurchased)

        // After idling, the recorded purchase reaches the manager, which makes the screen leave
        // for the permissions screen.
        StandInStore.recordPurchase("monthly_subscription")
        idle()
        assertEquals(R.id.permissionsFragment, nav.currentDestination?.id)
        assertTrue(App.billing.isCurrentPurchased)
    }

    @Test
    fun variantAShowsPricesPerPeriodAndTheTrial() {
        open(SubstitutionState.A)
        assertEquals("$29.99/Year", text(R.id.yearlyText))
        assertEquals("$4.99/Month", text(R.id.monthlyText))
        assertEquals("3 days free", text(R.id.tvPremiumTrialLabel))
        assertEquals("Start 3-day free trial", text(R.id.btnYearly))
        // In this variant the yearly button buys the yearly plan directly.
        click(R.id.btnYearly)
        assertEquals(listOf("yearly_subscription"), StandInStore.getLaunchedSkus())
    }

    @Test
    fun variantCBuysWhicheverPlanIsChecked() {
        open(SubstitutionState.C)
        assertEquals("Paid Year $29.99", text(R.id.tvYearlyTitle))
        assertEquals("3 days free", text(R.id.tvYearlySubtitle))
        assertEquals("Paid Month $4.99", text(R.id.tvMonthlyTitle))
        // The monthly row checks its radio button, and the shared button then buys whichever plan
        // is checked.
        click(R.id.altMonthlySub)
        assertTrue(activity.findViewById<RadioButton>(R.id.monthlyBtn).isChecked)
        assertEquals("Subscribe", text(R.id.btnYearly))
        click(R.id.btnYearly)
        assertEquals(listOf("monthly_subscription"), StandInStore.getLaunchedSkus())
    }

    @Test
    fun variantDHasAButtonPerPlan() {
        open(SubstitutionState.D)
        assertEquals("Year $29.99", text(R.id.tvYearlyMessage))
        assertEquals("Month $4.99", text(R.id.btnMonthly))
        assertEquals("Start 3-day free trial", text(R.id.btnYearly))
        // Each plan has its own button; launches pile up in click order until the store is reset.
        click(R.id.btnMonthly)
        click(R.id.btnYearly)
        assertEquals(listOf("monthly_subscription", "yearly_subscription"), StandInStore.getLaunchedSkus())
    }

    @Test
    fun variantEShowsTheBilledAmountAndLeavesOnPurchase() {
        ShadowChoreographer.setPaused(true) // frames, and the plans' scroll with them, follow the clock
        open(SubstitutionState.E)
        val scroll = activity.findViewById<ScrollView>(R.id.subscriptionScroll)
        twoSeconds()
        // With frames following the clock, two seconds are enough for the plans to have scrolled
        // by themselves.
        assertTrue(scroll.scrollY > 0)
        assertEquals("Start 3-day free trial", text(R.id.btnYearly))
        // The monthly figure matches $29.99 / 12 = 2.499, rounded to cents.
        assertEquals("$2.50 a month, billed once a year at $29.99", text(R.id.tvYearlyMessage))
        assertEquals("Unlimited Month: $4.99 every 1 month", activity.findViewById<Button>(R.id.btnMonthly).text.toString())
        click(R.id.btnYearly)
        assertEquals(listOf("yearly_subscription"), StandInStore.getLaunchedSkus())

        StandInStore.recordPurchase("yearly_subscription")
        idle()
        assertEquals(R.id.permissionsFragment, nav.currentDestination?.id)
        // the scroll stops with the screen
        val left = scroll.scrollY
        twoSeconds()
        // An unchanged position after two more seconds shows the scroll stopped once the screen
        // was left.
        assertEquals(left, scroll.scrollY)
    }
}
