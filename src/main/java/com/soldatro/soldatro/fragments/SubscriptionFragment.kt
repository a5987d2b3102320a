/*
 * Shows the subscription screen in one of three forms, chosen from the state argument: its own
 * yearly and monthly plan picker, one of the A, C or D views placed over the plans, or a child
 * SubscriptionEFragment that replaces everything. For the non-E forms, onViewCreated wires
 * LiveData observers. Buy events launch the billing flow, SKU details fill in prices and bind the
 * variant view, and a non-empty billing state records the purchase and leaves the screen. The plan
 * click listeners and the start button share the isTrialSelected flag.
 */
package com.soldatro.soldatro.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.photo.PortraitViewModel
import app.res.BaseScreenFragment
import app.glide.CurrencyUtils
import app.subscription.SubscriptionNavigation.NavigationReason
import app.subscription.SubstitutionState
import com.android.billingclient.api.SkuDetails
import com.soldatro.soldatro.App
import com.soldatro.soldatro.R
import com.soldatro.soldatro.viewmodels.SubscriptionViewModel
import com.soldatro.soldatro.views.subscription.SubscriptionAView
import com.soldatro.soldatro.views.subscription.SubscriptionCView
import com.soldatro.soldatro.views.subscription.SubscriptionCallback
import com.soldatro.soldatro.views.subscription.SubscriptionDView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The subscription destination. The remote values choose what it shows (SubstitutionState, its
 * argument): its own plans, one of the views A, C and D, or SubscriptionEFragment.
 */
class SubscriptionFragment : BaseScreenFragment(), SubscriptionCallback {

    /**
     * Scoped to the activity, so buy events and the subscribed flag come from the same instance
     * that other screens of that activity see.
     */
    private val viewModel: SubscriptionViewModel by activityViewModels()
    /**
     * Used here only to record the purchase event once billing reports one.
     */
    private val portraitViewModel: PortraitViewModel by sharedViewModel()
    /**
     * Starts true, so the start button buys the yearly plan until the monthly row is tapped; it is
     * not saved, so a recreated fragment resets to yearly.
     */
    var isTrialSelected = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    /**
     * Read from the arguments on every access; a missing or non-SubstitutionState value falls back
     * to DEFAULT.
     */
    private val state
        get() = arguments?.getSerializable(ARG_STATE) as? SubstitutionState ?: SubstitutionState.DEFAULT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // E is a whole screen with its own plans and observers.
        if (state == SubstitutionState.E) {
            view.findViewById<View>(R.id.toolbar).visibility = View.GONE
            view.findViewById<View>(R.id.subscriptionPlans).visibility = View.GONE
            // After recreation the child fragment manager restores the E fragment itself, and
            // replacing it again would discard that restored instance.
            if (savedInstanceState == null) {
                childFragmentManager.beginTransaction().replace(R.id.subscriptionVariant, SubscriptionEFragment()).commit()
            }
            // The early return means none of the observers or listeners below are attached in
            // state E.
            return
        }
        // DEFAULT and any other state give null, which leaves the built-in plan picker visible.
        val variant = when (state) {
            SubstitutionState.A -> SubscriptionAView(requireContext())
            SubstitutionState.C -> SubscriptionCView(requireContext())
            SubstitutionState.D -> SubscriptionDView(requireContext())
            else -> null
        }
        // The plan listeners below are still attached to the hidden plan views.
        variant?.let {
            view.findViewById<View>(R.id.subscriptionPlans).visibility = View.GONE
            view.findViewById<FrameLayout>(R.id.subscriptionVariant).addView(it)
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Null params are ignored; only a non-null event starts the purchase flow.
        viewModel.buyEvent.observe(viewLifecycleOwner, {
            it?.let { params ->
                with(App.billing) {
                    launchBillingFlow(requireActivity(), params)
                }
            }
        })

        viewModel.skuDetails.observe(viewLifecycleOwner, {
            // Each entry becomes SKU id to display price. For example, a price of USD4.99 with
            // currency code USD becomes 4.99 followed by the symbol that getCurrencySymbol
            // returns. A price that does not start with the code is kept unchanged.
            val subs = it.map { sku ->
                val price = sku.value.price.removePrefix(sku.value.priceCurrencyCode)
                val unit = CurrencyUtils.INSTANCE.getCurrencySymbol(sku.value.priceCurrencyCode)
                sku.key to "$price $unit"
            }.toMap()

            requireView().findViewById<TextView>(R.id.yearlyText).text =
                subs["yearly_subscription"] + "/Year"
            requireView().findViewById<TextView>(R.id.monthlyText).text =
                subs["monthly_subscription"] + "/Month"

            Log.d("Subs", "${subs}")
            // Called on every emission; bindVariant does nothing until both plans are present.
            bindVariant(variant, it)
        })

        // Any non-empty billing state counts as a completed purchase. Tracking runs first, then
        // the subscribed flag is set, then the screen closes.
        App.billing.state.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                // The reason is null when it was not passed as an argument.
                portraitViewModel.trackStyleEvent(it, arguments?.getSerializable(ARG_REASON) as? NavigationReason)
                viewModel.setSubscribed(true)
                findNavController().navigateUp()
            }
        })

        // Highlights the yearly row, mutes the monthly one and switches the button to the trial
        // label. The monthly listener below does the reverse.
        requireView().findViewById<LinearLayout>(R.id.yearlySub).setOnClickListener {
            requireView().findViewById<TextView>(R.id.yearlyText)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.collageColor))
            requireView().findViewById<TextView>(R.id.monthlyText)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<Button>(R.id.btnStartTrial).text = "Start 3-Day Trial"
            isTrialSelected = true
        }

        requireView().findViewById<LinearLayout>(R.id.monthlySub).setOnClickListener {
            requireView().findViewById<TextView>(R.id.monthlyText)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.collageColor))
            requireView().findViewById<TextView>(R.id.yearlyText)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<Button>(R.id.btnStartTrial).text = "Subscribe"
            isTrialSelected = false
        }

        // Reads the flag only at click time, so the last row tapped decides the plan.
        requireView().findViewById<Button>(R.id.btnStartTrial).setOnClickListener {
            when (isTrialSelected) {
                true -> viewModel.buyYearly()
                false -> viewModel.buyMonthly()
            }
        }
    }

    /**
     * Called by the A, C and D views, which carry their own yearly or monthly choice.
     */
    override fun onSubscribeClick(isYearly: Boolean) {
        if (isYearly) viewModel.buyYearly() else viewModel.buyMonthly()
    }

    // A view is bound once both plans are known.
    private fun bindVariant(variant: View?, skus: Map<String, SkuDetails>) {
        // An early return leaves the view unbound until a later emission contains both SKUs.
        if (App.billing.yearlySku !in skus || App.billing.monthlySku !in skus) return
        // A null variant matches no branch, so the built-in plans need no binding here.
        when (variant) {
            is SubscriptionAView -> variant.bindSkus(skus, this)
            is SubscriptionCView -> variant.bindSkus(skus, this)
            is SubscriptionDView -> variant.bindSkus(skus, this)
        }
    }

    companion object {
        /**
         * Expects a serializable SubstitutionState under this key.
         */
        const val ARG_STATE = "state"
        /** The NavigationReason that opened the screen, sent with a purchase made there. */
        const val ARG_REASON = "reason"
    }
}
