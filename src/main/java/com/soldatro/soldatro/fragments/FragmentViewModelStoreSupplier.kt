/*
 * View models built through this store are therefore shared across the activity and outlive the
 * fragment; invoking it while detached throws.
 */
package com.soldatro.soldatro.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of the fragment's hosting activity.
 */
class FragmentViewModelStoreSupplier(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
