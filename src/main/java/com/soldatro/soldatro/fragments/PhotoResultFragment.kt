package com.soldatro.soldatro.fragments

import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.collage.Outcome
import app.glide.FragmentUtilsKt
import app.glide.PlayerItemInteractor
import app.media.ui.PageIndicatorDecoration
import app.photo.PortraitViewModel
import app.player.PlayerEvents
import app.player.PlayerItemListener
import app.res.BaseScreenFragment
import app.selection.AnalysisResult
import app.selection.SelectionAdapter
import app.selection.StyleListUtils
import app.subscription.SubstitutionState
import com.google.android.exoplayer2.SimpleExoPlayer
import com.soldatro.soldatro.App
import com.soldatro.soldatro.R
import com.soldatro.soldatro.viewmodels.SubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import photoresult.PhotoResultArgSupplier
import photoresult.PhotoResultBiFunction
import photoresult.PhotoResultClickListener
import photoresult.PhotoResultDataSupplier
import photoresult.PhotoResultFifthClickListener
import photoresult.PhotoResultFirstClickListener
import photoresult.PhotoResultFourthClickListener
import photoresult.PhotoResultFunction
import photoresult.PhotoResultHolderClickListener
import photoresult.PhotoResultHolderListObserver
import photoresult.PhotoResultHolderMapper
import photoresult.PhotoResultHolderObserver
import photoresult.PhotoResultHolderSecondClickListener
import photoresult.PhotoResultListSupplier
import photoresult.PhotoResultObserver
import photoresult.PhotoResultSecondClickListener
import photoresult.PhotoResultStatusMapper
import photoresult.PhotoResultStringMapper
import photoresult.PhotoResultSupplier
import photoresult.PhotoResultThirdClickListener
import photoresult.PlayerItemAdapter
import photoresult.RatingChangeListener
import java.io.File

/**
 * The results of a photo for the chosen style, page by page with dots, the style list, and what
 * can be done with a result: save, share, rate, a new photo, the subscription.
 */
class PhotoResultFragment : BaseScreenFragment(), PlayerItemListener, PlayerItemInteractor {

    private val viewModel: PortraitViewModel by sharedViewModel()
    private val events = PlayerEvents<Outcome>()
    private val errorEvent = PlayerEvents<Unit>()
    private var player: SimpleExoPlayer? = null
    private var holder: Holder? = null
    private var position = 0

    /** The result pages and the loading and error state over them. */
    class Holder(view: View, fragment: PhotoResultFragment) {
        val pager: RecyclerView = view.findViewById(R.id.resultsPager)
        val progress: View = view.findViewById(R.id.resultsProgress)
        val status: TextView = view.findViewById(R.id.resultsStatus)
        val retry: View = view.findViewById(R.id.retryButton)
        val adapter = PhotoResultArgSupplier(this, fragment).invoke() as PlayerItemAdapter
        var loading = false
    }

    /** The style list with the collage and portrait toggles. */
    class ResultHolder(view: View, fragment: PhotoResultFragment) {
        val styles: RecyclerView = view.findViewById(R.id.stylesList)
        val collage: CompoundButton = view.findViewById(R.id.collageToggle)
        val portrait: CompoundButton = view.findViewById(R.id.portraitToggle)
        val adapter = SelectionAdapter { PhotoResultFunction(fragment).invoke(it) }
    }

    /** Asks for stars; many open the store page, fewer get a thank-you. */
    class RatingDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val bar = RatingBar(requireContext()).apply { numStars = 5; stepSize = 1f }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_title)
                .setView(bar)
                .create()
                .also { bar.onRatingBarChangeListener = RatingChangeListener(parentFragment as PhotoResultFragment, it) }
        }
    }

    override fun getEvents() = events

    override fun getErrorEvent() = errorEvent

    override fun isPortraitEnabledNow() = viewModel.isPortraitEnabledNow()

    override fun getPlayer(): SimpleExoPlayer =
        player ?: SimpleExoPlayer.Builder(requireContext()).build().also { player = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_photo_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = Holder(view, this).also { this.holder = it }
        holder.retry.setOnClickListener(PhotoResultClickListener(this, holder))
        holder.pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val page = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                PhotoResultBiFunction(this@PhotoResultFragment).invoke(page, true)
            }
        })
        viewModel.shouldReload.observe(viewLifecycleOwner) { holder.adapter.submitList(it) }
        viewModel.uiState.observe(viewLifecycleOwner, PhotoResultObserver(holder, this))
        Transformations.map(events) { PhotoResultStatusMapper(this).invoke(it) }.observe(viewLifecycleOwner) { page ->
            (page as Int?)?.let {
                holder.pager.scrollToPosition(it)
                PhotoResultBiFunction(this).invoke(it, false)
            }
        }
        errorEvent.observe(viewLifecycleOwner) {
            holder.status.visibility = View.VISIBLE
            holder.status.setText(R.string.playbackError)
        }

        val resultHolder = ResultHolder(view, this)
        resultHolder.styles.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        resultHolder.styles.adapter = resultHolder.adapter
        resultHolder.collage.setOnClickListener(PhotoResultHolderClickListener(resultHolder, this))
        resultHolder.portrait.setOnClickListener(PhotoResultHolderSecondClickListener(resultHolder, this))
        viewModel.styleOptions.observe(viewLifecycleOwner, PhotoResultHolderListObserver(this, resultHolder))
        Transformations.map(viewModel.selectedStyle) { PhotoResultHolderMapper(this, resultHolder).invoke(it) }
            .observe(viewLifecycleOwner, PhotoResultHolderObserver(this, resultHolder))
        // a bought subscription unlocks the pro styles
        ViewModelProvider(requireActivity()).get(SubscriptionViewModel::class.java).subscribed.observe(viewLifecycleOwner) {
            if (it) viewModel.refreshStyleOptions()
        }

        view.findViewById<View>(R.id.saveButton).setOnClickListener(PhotoResultFirstClickListener(this))
        view.findViewById<View>(R.id.shareButton).setOnClickListener(PhotoResultSecondClickListener(this))
        view.findViewById<View>(R.id.newPhotoButton).setOnClickListener(PhotoResultThirdClickListener(this))
        view.findViewById<View>(R.id.rateButton).apply {
            visibility = if (viewModel.rateUsEnabled) View.VISIBLE else View.GONE
            setOnClickListener(PhotoResultFourthClickListener(this@PhotoResultFragment))
        }
        view.findViewById<View>(R.id.premiumButton).setOnClickListener(PhotoResultFifthClickListener(this))
        viewModel.events.observe(viewLifecycleOwner) {
            if (it == PortraitViewModel.Event.FileSaved) Toast.makeText(requireContext(), R.string.result_saved, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        holder = null
        player?.release()
        player = null
        super.onDestroyView()
    }

    companion object {
        /** The pages' adapter, with their layout, snapping and dots. */
        @JvmStatic
        fun providePagerAdapter(holder: Holder, fragment: PhotoResultFragment): Any {
            holder.pager.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(holder.pager)
            holder.pager.addItemDecoration(PageIndicatorDecoration())
            return PlayerItemAdapter(fragment, fragment).also { holder.pager.adapter = it }
        }

        @JvmStatic
        fun getPhotoList(fragment: PhotoResultFragment): Any = fragment.holder?.adapter?.currentList.orEmpty()

        /** The result on the page shown. */
        @JvmStatic
        fun getPhotoData(fragment: PhotoResultFragment): Any? =
            (PhotoResultListSupplier(fragment).invoke() as List<*>).getOrNull(fragment.position)

        /** The file of the result on the page shown. */
        @JvmStatic
        fun getPhotoResult(fragment: PhotoResultFragment): Any? =
            (PhotoResultDataSupplier(fragment).invoke() as PortraitViewModel.PhotoItem?)?.let { File(App.getStorageDir(), it.fileName) }

        /** The MIME type of a result file. */
        @JvmStatic
        fun mimeTypeOf(fileName: String?): Any = if (fileName?.endsWith(".mp4") == true) "video/mp4" else "image/jpeg"

        @JvmStatic
        fun onPositionChanged(fragment: PhotoResultFragment, position: Int?, fromUser: Boolean?): Any {
            fragment.position = position ?: 0
            if (fromUser == true) fragment.viewModel.setStyleIndex(fragment.position)
            return Unit
        }

        /** A list of another style or mode opens at the page last seen there. */
        @JvmStatic
        fun pageToRestore(fragment: PhotoResultFragment, outcome: Outcome?): Any? =
            if (outcome == Outcome.Success) fragment.viewModel.getStyleIndex() ?: 0 else null

        @JvmStatic
        fun onUiStateChanged(holder: Holder, fragment: PhotoResultFragment, state: PortraitViewModel.UiState?) {
            val loading = state == PortraitViewModel.UiState.Loading || state is PortraitViewModel.UiState.BitmapLoading ||
                state is PortraitViewModel.UiState.LazyError
            holder.progress.visibility = if (loading) View.VISIBLE else View.GONE
            holder.retry.visibility = if (state is PortraitViewModel.UiState.Error) View.VISIBLE else View.GONE
            holder.status.visibility = if (loading || state is PortraitViewModel.UiState.Error) View.VISIBLE else View.GONE
            when (state) {
                is PortraitViewModel.UiState.LazyError -> holder.status.setText(R.string.result_slow)
                is PortraitViewModel.UiState.Error -> {
                    val message = state.throwable?.message ?: fragment.getString(R.string.result_error)
                    holder.status.text = message
                    AnalyticsTracker.INSTANCE.trackError(message, holder.adapter.itemCount.toLong())
                }
                else -> if (loading) holder.status.setText(R.string.result_loading)
                // a load that ended without an error
                else if (holder.loading) AnalyticsTracker.INSTANCE.trackDuration(holder.adapter.itemCount.toLong())
            }
            holder.loading = loading
        }

        /** Tries the photo again. */
        @JvmStatic
        fun onRetryClick(fragment: PhotoResultFragment, holder: Holder, view: View) = fragment.viewModel.init()

        @JvmStatic
        fun onHolderListChanged(fragment: PhotoResultFragment, holder: ResultHolder, options: List<*>?) {
            @Suppress("UNCHECKED_CAST")
            val list = options as List<AnalysisResult>? ?: return
            holder.adapter.setItems(checked(list, fragment.viewModel.selectedStyle.value))
        }

        @JvmStatic
        fun mapHolder(fragment: PhotoResultFragment, holder: ResultHolder, selected: AnalysisResult?): Any? =
            checked(fragment.viewModel.styleOptions.value.orEmpty(), selected)

        /** The style list with the chosen style checked. */
        private fun checked(options: List<AnalysisResult>, selected: AnalysisResult?) =
            selected?.let { StyleListUtils.applySelection(options, it) } ?: options

        @JvmStatic
        fun onHolderChanged(fragment: PhotoResultFragment, holder: ResultHolder, options: List<*>?) {
            @Suppress("UNCHECKED_CAST")
            holder.adapter.setItems(options as List<AnalysisResult>? ?: return)
            bindToggles(fragment, holder)
        }

        /** The toggles for the style and mode: no circle preview in collage mode. */
        private fun bindToggles(fragment: PhotoResultFragment, holder: ResultHolder) {
            holder.collage.isEnabled = fragment.viewModel.isCollageEligible()
            holder.collage.isChecked = fragment.viewModel.isCollage()
            holder.portrait.isEnabled = fragment.viewModel.canProcessPortrait()
            holder.portrait.isChecked = fragment.viewModel.isPortraitEnabledNow()
        }

        @JvmStatic
        fun onAnalysisResult(fragment: PhotoResultFragment, result: AnalysisResult?): Any {
            result?.let { fragment.viewModel.selectStyle(it.styleId) }
            return Unit
        }

        /** The collage toggle. */
        @JvmStatic
        fun onCollageClick(holder: ResultHolder, fragment: PhotoResultFragment, view: View) {
            fragment.viewModel.toggleCollage()
            bindToggles(fragment, holder)
        }

        /** The portrait toggle: the pages shown are drawn again, as circles or whole. */
        @JvmStatic
        fun onPortraitClick(holder: ResultHolder, fragment: PhotoResultFragment, view: View) {
            holder.portrait.isChecked = fragment.viewModel.togglePortraitEnabled()
            fragment.holder?.adapter?.notifyDataSetChanged()
        }

        /** Saves the result shown to the gallery. */
        @JvmStatic
        fun onSaveClick(fragment: PhotoResultFragment, view: View) {
            val file = PhotoResultSupplier(fragment).invoke() as File? ?: return
            fragment.viewModel.copyFileToGallery(file, PhotoResultStringMapper().invoke(file.name) as String)
        }

        /** Shares the result shown, one analytics event per style it was made with. */
        @JvmStatic
        fun onShareClick(fragment: PhotoResultFragment, view: View) {
            val item = PhotoResultDataSupplier(fragment).invoke() as PortraitViewModel.PhotoItem? ?: return
            val file = PhotoResultSupplier(fragment).invoke() as File
            val uri = FileProvider.getUriForFile(fragment.requireContext(), "com.soldatro.soldatro.fileprovider", file)
            val share = Intent(Intent.ACTION_SEND)
                .setType(PhotoResultStringMapper().invoke(file.name) as String)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.result_share)))
            val kind = if (item.isCollage) AnalyticsTracker.ShareKind.COLLAGE else AnalyticsTracker.ShareKind.PORTRAIT
            AnalyticsTracker.INSTANCE.trackShare(kind, "share_sheet", item.type, item.styleId.orEmpty())
        }

        /** Back to the camera for a new photo, with the last one's results gone. */
        @JvmStatic
        fun onNewPhotoClick(fragment: PhotoResultFragment, view: View) {
            fragment.viewModel.resetState()
            fragment.findNavController().popBackStack()
        }

        @JvmStatic
        fun onRateClick(fragment: PhotoResultFragment, view: View) =
            FragmentUtilsKt.showDialogFragment(RatingDialog(), fragment.childFragmentManager, "rating")

        /** The subscription screen that the remote A/B test picks. */
        @JvmStatic
        fun onPremiumClick(fragment: PhotoResultFragment, view: View) = fragment.findNavController().navigate(
            R.id.subscriptionFragment,
            bundleOf(SubscriptionFragment.ARG_STATE to (fragment.viewModel.abTestVariantLive.value ?: SubstitutionState.DEFAULT))
        )

        @JvmStatic
        fun onRatingChanged(fragment: PhotoResultFragment, dialog: AlertDialog, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            if (!fromUser) return
            dialog.dismiss()
            if (rating >= fragment.viewModel.rateUsAfterStars) {
                val store = "market://details?id=" + fragment.requireContext().packageName
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(store)))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(fragment.requireContext(), R.string.rate_thanks, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(fragment.requireContext(), R.string.rate_thanks, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
