/*
 * Drives a paywall screen: it inflates the layout, endlessly auto-scrolls the plan list, fills the
 * plan buttons from SKU details and shows a notice with tappable terms and privacy links.
 * onViewCreated wires everything in order: the back arrow, the scroll animation, observers on the
 * subscription view model and App.billing, then button clicks and the notice. Buttons ask the view
 * model to buy, a buyEvent value starts the billing flow, and a non-empty purchase list marks the
 * user subscribed and pops this screen. scrollAnimator is the only state kept across calls and is
 * cancelled in onDestroyView.
 */
package com.soldatro.soldatro.fragments

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.photo.PortraitViewModel
import app.res.BaseScreenFragment
import app.subscription.SubscriptionNavigation.NavigationReason
import com.soldatro.soldatro.App
import com.soldatro.soldatro.R
import com.soldatro.soldatro.billing.BillingHelper
import com.soldatro.soldatro.viewmodels.PlanViewModel
import com.soldatro.soldatro.viewmodels.SubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionEFragment : BaseScreenFragment() {

    /**
     * Built lazily on first access from the activity's store and default factory, so it is shared
     * with the activity and survives this fragment; first access must happen while attached
     * because the suppliers call requireActivity.
     */
    private val viewModel: SubscriptionViewModel by createViewModelLazy(
        SubscriptionViewModel::class,
        ActivityViewModelStoreSupplier(this),
        ActivityViewModelFactorySupplier(this)
    )

    /**
     * Its suppliers also resolve against the activity's store and factory, so it is
     * activity-scoped like viewModel.
     */
    private val sharedViewModel: PlanViewModel by createViewModelLazy(
        PlanViewModel::class,
        FragmentViewModelStoreSupplier(this),
        FragmentViewModelFactorySupplier(this)
    )

    /**
     * Koin's sharedViewModel scopes this to the hosting activity as well.
     */
    private val portraitViewModel: PortraitViewModel by sharedViewModel()

    /**
     * Created on first use, which is inside the skuDetails observer, so requireContext runs while
     * the view is alive.
     */
    private val billingHelper by lazy { BillingHelper(requireContext()) }

    /** The endless scroll of the plans, cancelled with the view. */
    private var scrollAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_subscription_e, container, false)
    }

    override fun onDestroyView() {
        // Cancelled before super because the INFINITE animator would otherwise keep setting
        // scrollY on the destroyed ScrollView and keep it referenced.
        scrollAnimator?.cancel()
        super.onDestroyView()
    }

    /**
     * Builds the notice as one spannable: the bold white prefix, then the terms-and-privacy text,
     * with clickable spans over the terms and privacy phrases located by search. Both phrase
     * strings must occur in the combined text, since indexOf returns -1 on a miss.
     */
    private fun setupTermsNotice() {
        val productNameWithPrefix = getString(R.string.subscription_note_bold)
        val termsAndPrivacy = getString(R.string.subscription_terms_and_privacy)

        // 1) Build one SpannableStringBuilder
        val ssb = SpannableStringBuilder()
        // boldStart is 0 because the builder is empty; with a 12-character prefix both spans cover
        // 0 to 12.
        val boldStart = ssb.length
        ssb.append(productNameWithPrefix)
        ssb.setSpan(
            ForegroundColorSpan(Color.WHITE),
            boldStart, ssb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(StyleSpan(Typeface.BOLD), boldStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // INCLUSIVE_EXCLUSIVE spans do not grow at their end, so this appended text keeps its
        // default color and weight.
        ssb.append(termsAndPrivacy)

        // 2) Underline + link "Terms of Use"
        val termsText = getString(R.string.subscription_terms_of_use)
        // First match wins; the search runs over the whole builder, prefix included.
        val termsStart = ssb.indexOf(termsText)
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // open the terms of use page
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/terms"))
                    startActivity(intent)
                }
            },
            termsStart,
            termsStart + termsText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 3) Underline + link "Privacy Policy"
        val privacyText = getString(R.string.subscription_privacy_policy)
        val privacyStart = ssb.indexOf(privacyText)
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // open the privacy policy page
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy"))
                    startActivity(intent)
                }
            },
            privacyStart,
            privacyStart + privacyText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 4) Show it in your TextView
        requireView().findViewById<TextView>(R.id.tvNotice)
            .apply {
                setText(ssb, TextView.BufferType.SPANNABLE)
                // LinkMovementMethod routes taps on the text to the ClickableSpan onClick
                // handlers; without it the links render but do nothing.
                movementMethod = LinkMovementMethod.getInstance()
            }
    }

    /**
     * Locks the scroll view against touch and then, once laid out, animates its scrollY from top
     * to bottom forever.
     */
    private fun startScrollAnimation() {
        // disable user scrolling
        requireView().findViewById<ScrollView>(R.id.subscriptionScroll)
            .setOnTouchListener(NoOpTouchListener)

        // kick off the loop after layout is complete
        requireView().findViewById<ScrollView>(R.id.subscriptionScroll)
            .post(object : Runnable {
                // Runs after layout via post, so the measured heights are real; read earlier they
                // would be 0 and the range would be 0.
                override fun run() {
                    val sc = requireView().findViewById<ScrollView>(R.id.subscriptionScroll)
                    // calculate total scrollable distance
                    val scrollRange =
                        requireView().findViewById<ScrollView>(R.id.subscriptionScroll).getChildAt(0).height -
                                requireView().findViewById<ScrollView>(R.id.subscriptionScroll).height
                    // The range is content height minus viewport height, e.g. 3000 − 1200 = 1800
                    // px; ofInt animates scrollY from its current value up to that range through
                    // setScrollY.
                    scrollAnimator = ObjectAnimator.ofInt(sc, "scrollY", scrollRange).apply {
                        interpolator = LinearInterpolator()
                        // Time per pass is 25 seconds per child of scrollContainer, so 4 children
                        // give 100000 ms, tying the pace to how much content there is.
                        duration = 25000L * requireView().findViewById<LinearLayout>(R.id.scrollContainer).childCount
                        repeatCount = ObjectAnimator.INFINITE
                        // RESTART jumps back to the start value after each pass instead of
                        // scrolling back up.
                        repeatMode = ObjectAnimator.RESTART
                        start()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back arrow → navigateUp()
        view.findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                findNavController().navigateUp()
            }

        startScrollAnimation()

        // Null values are skipped; a non-null item is handed to App.billing with the activity to
        // start the purchase UI.
        viewModel.buyEvent.observe(
            viewLifecycleOwner
        ) {
            it?.let {
                App.billing.launchBillingFlow(requireActivity(), it)
            }
        }

        // packages is keyed by SKU id; each button is updated only when its SKU is present, so a
        // missing product leaves the layout's default text.
        viewModel.skuDetails.observe(
            viewLifecycleOwner
        ) { packages ->
            Log.d("Subs", packages.toString())
            val yearlyPackage = packages[App.billing.yearlySku]
            yearlyPackage?.let {
                // The ### marker in n_day_trial is replaced with the trial day count, e.g. 7
                // yields the text with 7 in place of ###.
                view.findViewById<Button>(R.id.btnYearly).text =
                    requireContext().getString(R.string.n_day_trial).replace(
                        "###",
                        billingHelper.getTrialDays(yearlyPackage).toString()
                    )
                // The format arguments go in order: lowercase period name, billed amount, price.
                view.findViewById<TextView>(R.id.tvYearlyMessage).text =
                    getString(
                        R.string.subsription_e_billed,
                        billingHelper.periodName(yearlyPackage).lowercase(),
                        billingHelper.billedAmount(yearlyPackage),
                        billingHelper.price(yearlyPackage)
                    )
            }
            val monthlyPackage = packages[App.billing.monthlySku]
            monthlyPackage?.let {
                view.findViewById<Button>(R.id.btnMonthly).text =
                    getString(R.string.unlimited_period,
                        billingHelper.periodName(monthlyPackage),
                        billingHelper.price(monthlyPackage),
                        billingHelper.formatPeriod(monthlyPackage.subscriptionPeriod)
                    )
            }
        }

        // An empty list leaves the screen untouched; tracking gets the purchases first. The reason
        // cast yields null when there is no parent fragment, no arguments, or a value of another
        // type.
        App.billing.state.observe(
            viewLifecycleOwner
        ) { purchases ->
            // A purchase exists: mark the subscription and leave this screen.
            if (purchases.isNotEmpty()) {
                // the reason is in the arguments of SubscriptionFragment, which holds this screen
                portraitViewModel.trackStyleEvent(
                    purchases,
                    parentFragment?.arguments?.getSerializable(SubscriptionFragment.ARG_REASON) as? NavigationReason
                )
                viewModel.setSubscribed(true)
                // Runs after setSubscribed so the flag is recorded before the screen is left.
                findNavController().navigateUp()
            }
        }

        // Clicks only ask the view model for a purchase; billing itself is launched from the
        // buyEvent observer, not here.
        view.findViewById<Button>(R.id.btnYearly).setOnClickListener{
            viewModel.buyYearly()
        }
        view.findViewById<Button>(R.id.btnMonthly).setOnClickListener{
            viewModel.buyMonthly()
        }

        // Called last, inside onViewCreated, because it uses requireView, which fails before the
        // view exists.
        setupTermsNotice()
    }
}
