package com.soldatro.soldatro.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.res.BaseScreenFragment
import com.soldatro.soldatro.R
import photoresult.CameraPermissions
import photoresult.PermissionNavigationActions
import photoresult.PermissionsClickListener

/**
 * The first screen: asks for the camera permission and moves on once it is granted.
 */
class PermissionsFragment : BaseScreenFragment() {

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            // Denied, the screen stays and the button can ask again.
            if (results.isNotEmpty() && results.values.all { it }) {
                findNavController().navigate(PermissionNavigationActions.createNavigateAction())
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_permissions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.permissionsButton).setOnClickListener(PermissionsClickListener(this))
    }

    companion object {
        @JvmStatic
        fun onPermissionsClick(fragment: PermissionsFragment, view: View) {
            fragment.permissionRequest.launch(CameraPermissions.getRequiredPermissions())
        }
    }
}
