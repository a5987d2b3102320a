package com.soldatro.soldatro.fragments

import analytics.AnalyticsTracker
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import app.photo.PortraitViewModel
import app.res.BaseScreenFragment
import app.storage.PhotoStorage
import com.soldatro.soldatro.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import photoresult.CameraBitmapObserver
import photoresult.CameraCaptureClickListener
import photoresult.CameraClickListener
import photoresult.CameraFlashClickListener
import photoresult.CameraPermissionCallback
import photoresult.CameraPermissionMapper
import photoresult.CameraPreviewRestartRunnable
import photoresult.CameraPreviewRunnable
import photoresult.CameraRecordClickListener
import photoresult.CameraStateObserver
import photoresult.CameraStateSupplier
import photoresult.CameraSupplier
import photoresult.CameraSwitchClickListener
import photoresult.CameraUriCallback
import photoresult.PhotoNavigationActions

/**
 * Takes the photo: from the camera preview (capture, or the last frame of a recording), or from
 * the gallery. The photo is stored, the result screen opens, then the view model gets the photo.
 */
class CameraFragment : BaseScreenFragment() {

    private val viewModel: PortraitViewModel by sharedViewModel()
    private val permissionGranted by lazy { MutableLiveData(CameraStateSupplier(this).invoke() as Boolean) }
    // The callbacks are raw ActivityResultCallbacks, which Kotlin takes for one result type only.
    @Suppress("UNCHECKED_CAST")
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), CameraPermissionCallback(this) as ActivityResultCallback<Boolean>
    )
    @Suppress("UNCHECKED_CAST")
    private val galleryPick = registerForActivityResult(
        ActivityResultContracts.GetContent(), CameraUriCallback(this) as ActivityResultCallback<Uri>
    )
    private val camera: PreviewView
        get() = CameraSupplier(this).invoke() as PreviewView
    private var recording = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_camera, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.captureButton).setOnClickListener(CameraCaptureClickListener(this))
        view.findViewById<View>(R.id.galleryButton).setOnClickListener(CameraClickListener(this))
        view.findViewById<View>(R.id.flashButton).setOnClickListener(CameraFlashClickListener(this))
        view.findViewById<View>(R.id.switchButton).setOnClickListener(CameraSwitchClickListener(this))
        view.findViewById<View>(R.id.recordButton).setOnClickListener(CameraRecordClickListener(this))
        Transformations.map(permissionGranted) { CameraPermissionMapper(this).invoke(it) }.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.cameraPermissionText).visibility = it as Int
        }
        viewModel.uiState.observe(viewLifecycleOwner, CameraStateObserver(this))
        if (permissionGranted.value == true) camera.post(CameraPreviewRunnable(camera))
        else permissionRequest.launch(Manifest.permission.CAMERA)
    }

    /** Stores the photo; once it is stored, onBitmapSaved hands it on. */
    private fun handOn(bitmap: Bitmap, source: AnalyticsTracker.ImageSource) {
        PhotoStorage(requireContext()).save(bitmap).observe(viewLifecycleOwner, CameraBitmapObserver(bitmap, source, this))
    }

    companion object {
        @JvmStatic
        fun getPermissionState(fragment: CameraFragment): Any =
            ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun getCamera(fragment: CameraFragment): Any = fragment.requireView().findViewById<PreviewView>(R.id.previewView)

        /** The note that the camera is not allowed shows only then. */
        @JvmStatic
        fun mapPermission(fragment: CameraFragment, granted: Boolean?): Any = if (granted == true) View.GONE else View.VISIBLE

        @JvmStatic
        fun onPermissionResult(fragment: CameraFragment, granted: Boolean?) {
            fragment.permissionGranted.value = granted == true
            if (granted == true) fragment.camera.post(CameraPreviewRunnable(fragment.camera))
        }

        @JvmStatic
        fun applyPreview(preview: PreviewView) = preview.start()

        @JvmStatic
        fun restartPreview(preview: PreviewView) {
            preview.stop()
            preview.start()
        }

        @JvmStatic
        fun onCaptureClick(fragment: CameraFragment, view: View) {
            val bitmap = fragment.camera.bitmap ?: return
            fragment.handOn(bitmap, AnalyticsTracker.ImageSource.CAMERA)
        }

        /** Picks a photo from the gallery. */
        @JvmStatic
        fun onGalleryClick(fragment: CameraFragment, view: View) = fragment.galleryPick.launch("image/*")

        @JvmStatic
        fun onFlashClick(fragment: CameraFragment, view: View) {
            val on = !fragment.camera.isTorchOn
            fragment.camera.enableTorch(on)
            (view as Button).setText(if (on) R.string.camera_flash_on else R.string.camera_flash_off)
        }

        @JvmStatic
        fun onSwitchClick(fragment: CameraFragment, view: View) {
            fragment.camera.setFrontCamera(!fragment.camera.isFrontCamera)
            fragment.camera.post(CameraPreviewRestartRunnable(fragment.camera))
        }

        /** Starts a recording; stopping it takes its last frame as the photo. */
        @JvmStatic
        fun onRecordClick(fragment: CameraFragment, view: View) {
            fragment.recording = !fragment.recording
            (view as Button).setText(if (fragment.recording) R.string.camera_stop else R.string.camera_record)
            if (!fragment.recording) onCaptureClick(fragment, view)
        }

        @JvmStatic
        fun onUriResult(fragment: CameraFragment, uri: Uri?) {
            uri ?: return
            val bitmap = fragment.requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            if (bitmap == null) {
                Toast.makeText(fragment.requireContext(), R.string.camera_unreadable_photo, Toast.LENGTH_SHORT).show()
                return
            }
            fragment.handOn(bitmap, AnalyticsTracker.ImageSource.GALLERY)
        }

        @JvmStatic
        fun onBitmapSaved(bitmap: Bitmap, source: AnalyticsTracker.ImageSource, fragment: CameraFragment, saved: Boolean?) {
            if (saved != true) {
                Toast.makeText(fragment.requireContext(), R.string.camera_unsaved_photo, Toast.LENGTH_SHORT).show()
                return
            }
            // The results come first, so an offer that the photo opens shows over them.
            fragment.findNavController().navigate(PhotoNavigationActions.createNavigateAction())
            fragment.viewModel.startProcessing(bitmap, source)
            AnalyticsTracker.INSTANCE.trackAppOpen()
        }

        /** No new photo while one is being sent. */
        @JvmStatic
        fun onUiStateChanged(fragment: CameraFragment, state: PortraitViewModel.UiState?) {
            val idle = state != PortraitViewModel.UiState.Loading && state !is PortraitViewModel.UiState.BitmapLoading
            val view = fragment.view ?: return
            listOf(R.id.captureButton, R.id.galleryButton, R.id.recordButton).forEach { view.findViewById<View>(it).isEnabled = idle }
        }
    }
}
