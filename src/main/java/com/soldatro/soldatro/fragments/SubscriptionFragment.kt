package com.soldatro.soldatro.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.soldatro.soldatro.App
import com.soldatro.soldatro.R
import com.soldatro.soldatro.utils.CurrencyHelper
import com.soldatro.soldatro.viewmodels.SubscriptionViewModel

class SubscriptionFragment : Fragment() {

    private val viewModel: SubscriptionViewModel by activityViewModels()
    var isTrialSelected = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        viewModel.buyEvent().observe(viewLifecycleOwner, {
            it?.let { params ->
                with(App.billingClientLifecycle()) {
                    launchBillingFlow(requireActivity(), params)
                }
            }
        })

        viewModel.skuDetails().observe(viewLifecycleOwner, {
            val subs = it.map { sku ->
                val price = sku.value.price.removePrefix(sku.value.priceCurrencyCode)
                val unit = CurrencyHelper.getSymbol(sku.value.priceCurrencyCode)
                sku.key to "$price $unit"
            }.toMap()

            requireView().findViewById<TextView>(R.id.yearlyText).text =
                subs["yearly_subscription"] + "/Year"
            requireView().findViewById<TextView>(R.id.monthlyText).text =
                subs["monthly_subscription"] + "/Month"

            Log.d("Subs", "${subs}")
        })

        App.billingClientLifecycle().purchases().observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                viewModel.setPurchased(true)
                findNavController().navigateUp()
            }
        })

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

        requireView().findViewById<Button>(R.id.btnStartTrial).setOnClickListener {
            when (isTrialSelected) {
                true -> viewModel.startTrial()
                false -> viewModel.subscribe()
            }
        }
    }
}
