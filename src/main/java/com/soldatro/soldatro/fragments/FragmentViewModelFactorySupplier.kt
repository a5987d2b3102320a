/*
 * Returns the hosting activity's default ViewModel factory, the same value
 * ActivityViewModelFactorySupplier gives; requireActivity throws if invoked while detached.
 */
package com.soldatro.soldatro.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactorySupplier(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
