/*
 * Turns a source bitmap into styled portrait results: it asks the repository to generate them,
 * stores the result files in app storage and publishes the photo list, UI state and navigation
 * requests through LiveData. The entry points startProcessing, init, selectStyle and toggleCollage
 * lead into handleBitmap, processBitmapPhoto or requestStyledResult. Generation in
 * processBitmapPhoto and requestStyledResult runs through dataSource.loadWithRetry, and results
 * come back through _uiState, _photoItems and _navigation. A shared busy flag is set when a run
 * starts and cleared on the success and error paths, so startProcessing and init do not start a
 * second run while it is set. fetchRemoteConfig has to run first, because it fills the style list
 * and the ad, pricing and subscription settings that style lookup and prompts read. Other helpers
 * copy finished files into the shared gallery and download remote results into app storage.
 */
package app.photo

import analytics.AnalyticsTracker
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.ads.AdFrequencyParser
import app.analytics.events.GeneratedPortraitEvent
import app.analytics.events.PurchasedSubscriptionEvent
import app.analytics.events.StyledGeneratedPortraitEvent
import app.collage.CollageType
import app.collage.Filter
import app.collage.ImageData
import app.collage.StyleListLoader
import app.collage.ThumbnailCache
import app.data.ImageLoader
import app.data.PortraitRepository
import app.glide.AppUtilsKt
import app.glide.BitmapSaver
import app.glide.LiveDataUtils
import app.glide.MutableStateLiveData
import app.glide.RemoteConfigSetup
import app.glide.RemoteValues
import app.glide.ResultStream
import app.glide.collectResults
import app.glide.onResult
import app.res.MimeTypes
import app.selection.AnalysisResult
import app.selection.StyleListUtils
import app.storage.PhotoStorage
import app.subscription.SubscriptionNavigation
import app.subscription.SubstitutionState
import co.touchlab.kermit.Logger
import com.soldatro.soldatro.App
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The dependencies are used like this: filterRepository supplies the style list,
 * remoteValueRepository the required result count and several flags, resultImageService loads
 * result files and cached style previews, and dataProvider generates results, downloads files and
 * keeps the request counter.
 */
class PortraitViewModel(
    private val filterRepository: StyleListLoader,
    private val remoteValueRepository: RemoteValues,
    private val resultImageService: ThumbnailCache,
    private val dataProvider: PortraitRepository
) : PortraitBaseViewModel() {

    /**
     * saveFile posts FileSaved here once a copy into the gallery has been written.
     */
    val events = MutableStateLiveData<Event>()
    /**
     * The storage is created lazily, so the App context is first read when collageFromSelected
     * needs the stored bitmap.
     */
    private val processingStorage: PhotoStorage by lazy { newStorage() }
    /**
     * These two maps remember the last shown index for each style id, one for single results and
     * one for collages. setStyleIndex and getStyleIndex pick the map through isCollage(), and a
     * missing style id is stored under the empty string.
     */
    private val indexMap = mutableMapOf<String, Int>()
    private val indexMapCollage = mutableMapOf<String, Int>()
    private val dataSource = ImageLoader()
    /**
     * This is passed as onFailure to loadWithRetry. LAZY_ERROR and ERROR both report a
     * SocketTimeoutException, but only ERROR clears busy so that a new run can start.
     */
    private val onLoadStateChanged: (ImageLoader.LoadState) -> Unit = { state ->
        when (state) {
            ImageLoader.LoadState.LAZY_ERROR -> {
                _uiState.setValue(UiState.LazyError(SocketTimeoutException()))
            }
            ImageLoader.LoadState.LOADING -> _uiState.setValue(UiState.Loading)
            ImageLoader.LoadState.ERROR -> {
                busy = false
                _uiState.setValue(UiState.Error(SocketTimeoutException()))
            }
            ImageLoader.LoadState.SHOW_SUBSCRIPTION -> {
                showSubscriptionPrompt()
            }
        }
    }

    /**
     * Holds every result entry for all styles and both modes. Views see it only through
     * shouldReload, which narrows it to the selected style and mode.
     */
    private val _photoItems = MutableLiveData<List<PhotoItem>>()
    private val _uiState = MutableStateLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState
    /**
     * True only for Loading and BitmapLoading. Refreshing, Dismissed, Empty, Reset and the error
     * states all map to false.
     */
    val isLoading: LiveData<Boolean> = Transformations.map(uiState) { isLoadingState(it) }
    /**
     * Starts with Unit, so shouldReload emits as soon as it is observed. Posting Unit again makes
     * switchMap build a fresh map, which reruns filterPhotoItems against the current selection.
     */
    private val _reload = MutableLiveData(Unit)
    private val _noTranslation = MutableLiveData<Long>()
    val noTranslation: LiveData<Long> = _noTranslation
    /**
     * Filled by loadPhotos. findCurrentStyle and resolveCurrentStyle search this list by styleId,
     * so they return null until fetchRemoteConfig has loaded it.
     */
    private val loadedStyles = ArrayList<Filter>()
    override val styleOptions = MutableLiveData<List<AnalysisResult>>()
    override val selectedStyle = MutableLiveData<AnalysisResult>()
    private val _initialized = MutableLiveData<Boolean>()
    val initialized: LiveData<Boolean> = _initialized
    /**
     * These defaults apply until fetchRemoteConfig replaces them. adIfApplicable uses them to
     * space out subscription prompts and ads.
     */
    private var adStartAfterCount = 6L
    private var adShowEveryCount = 12L
    private var freePortraitLimit = 9L
    var versionLabel = "v5"
    var rateUsEnabled = false
    var rateUsAfterStars = 4.0
    var askRateUsAfter = 1L
    var wholePhotoMode = false
    private var portraitEnabled = true
    var premium = false
    /**
     * These are thresholds for resolveCurrentStyle. While processedCount or photoCount is below
     * its threshold, an unsubscribed user gets the style with id "1" instead of the selected one.
     */
    private var firstProProcessing = 0L
    private var firstPhotoProProcessing = 0L
    /**
     * Incremented only in loadResultPhotos, and only when the full required number of results
     * arrived.
     */
    private var processedCount = 0L
    private var pendingCount = 1L
    /**
     * startProcessing increments this, and so does loadResultPhotos when hasResult is true. It
     * drives FIRST_TIME prompts, ad spacing and resolveCurrentStyle.
     */
    private var photoCount = 0
    /**
     * Incremented on every init call, including calls that return early because busy is set.
     */
    private var requestCount = 0
    /**
     * Set when the remote A_BEST_RESULT value is blank or when markBestResultBlank is called. It
     * turns canShowInterstitial off.
     */
    private var bestResultBlank = false
    private var adsBlocked = false
    private var processingSubstitution: SubstitutionState? = null
    /**
     * Stays NEVER until loadSubscriptionConfig parses the remote value, so startProcessing shows
     * no frequency-based prompt before that.
     */
    private var adFrequency = AdFrequencyParser.AdFrequency.NEVER
    private val _abTestVariant = MutableLiveData<SubstitutionState?>()
    val abTestVariantLive: LiveData<SubstitutionState?> = _abTestVariant
    private var busy = false
    /**
     * The last bitmap given to startProcessing. init reprocesses it, and resetState clears it.
     */
    private var currentBitmap: Bitmap? = null
    private val _navigation = MutableStateLiveData<NavigationEvent>()
    val navigation: LiveData<NavigationEvent> = _navigation
    /**
     * The outer switchMap on _reload lets a caller force the filter to run again even when
     * _photoItems itself has not changed.
     */
    val shouldReload: LiveData<List<PhotoItem>> = Transformations.switchMap(_reload) {
        Transformations.map(_photoItems) { filterPhotoItems(it) }
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside the
     * provider's configured paths, so the file passed here has to be under one of those paths.
     */
    private fun videoDuration(file: File): Long {
        val context = App.context
        val uri = FileProvider.getUriForFile(
            context,
            "com.soldatro.soldatro.fileprovider",
            file
        )
        return AppUtilsKt.getVideoDuration(uri, context)
    }

    /**
     * Runs one pass on a bitmap by one of three paths. For a LOCAL-collage style in collage mode
     * it builds the next collage from four saved results. For a style that is in collage mode but
     * not LOCAL it generates a collage through processBitmapPhoto. Otherwise it requests a single
     * styled result. A null bitmap only sets Loading, may run the ad check and leaves busy
     * unchanged.
     */
    private suspend fun handleBitmap(bitmap: Bitmap?) {
        _uiState.setValue(UiState.Loading)
        // adIfApplicable runs only when dataSource reports that either the cache or the network is
        // not ready. When both are ready, no ad or prompt is chosen here.
        if (dataSource.isCacheReady() && dataSource.isNetworkReady()) {
        } else {
            adIfApplicable()
        }
        bitmap?.let {
            // Works on an immutable copy and falls back to ARGB_8888 when the source reports no
            // config. If the copy is null, the pass ends.
            val copy = it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)
            if (copy == null) {
                return
            }

            val style = findCurrentStyle()
            if (style?.collageType == CollageType.LOCAL) {
                if (isCollage()) {
                    // build a collage from 4 already computed results
                    val allPhotos = _photoItems.value ?: emptyList()
                    val existing = allPhotos.count {
                        it.type?.styleId == style?.styleId && it.isCollage
                    }
                    val uncollagedPhotos = allPhotos.filter {
                        it.type?.styleId == style?.styleId && !it.isCollage
                    }
                    val toProcess = uncollagedPhotos.size
                    // A collage is built only when the number of non-collage results is a multiple
                    // of (existing + 1) * 4. With 0 collages and 4 results, 4 % 4 == 0 and items 0
                    // to 3 are used. With 1 collage and 8 results, 8 % 8 == 0 and items 4 to 7 are
                    // used. With 1 collage and 6 results, 6 % 8 != 0, so the else branch runs.
                    if (toProcess % ((existing + 1) * 4) == 0) {
                        val slice = uncollagedPhotos.subList(existing * 4, (existing * 4) + 4)
                        val images = slice.map {
                            // The four files load in parallel on IO. A file that fails to load is
                            // dropped by filterNotNull, so the collage can hold fewer than four
                            // images.
                            async(Dispatchers.IO) {
                                resultImageService.loadWithGlide(
                                    File(
                                        App.getStorageDir(),
                                        it.fileName
                                    )
                                )?.let { loaded ->
                                    ImageData(
                                        loaded,
                                        it.fileName,
                                        it.styleId.orEmpty()
                                    )
                                }
                            }
                        }.awaitAll().filterNotNull()
                        // saveCollage ends in updatePhotoList, which clears busy for this path.
                        saveCollage(buildOutput(images))
                        return
                    } else {
                        // not enough results yet: switch collage mode and process again
                        viewModelScope.launch {
                            toggleCollage()
                            handleBitmap(bitmap)
                        }
                        busy = false
                        return
                    }
                } else {
                    requestStyledResult(copy)
                }
            } else if (isCollage()) {
                processBitmapPhoto(copy, false)
            } else {
                requestStyledResult(copy)
            }
        }
    }

    /**
     * fromCamera is passed to loadResultPhotos as hasResult, so a camera run also increments
     * photoCount. A successful camera run additionally emits Dismissed. Failures inside
     * loadWithRetry reach onLoadStateChanged.
     */
    private suspend fun processBitmapPhoto(bitmap: Bitmap, fromCamera: Boolean) {
        dataSource.loadWithRetry(
            isPurchased = isSubscribed(),
            action = {
                loadResultPhotos(bitmap, fromCamera)?.let {
                    saveCollage(it)
                    if (fromCamera) {
                        _uiState.setValue(UiState.Dismissed)
                    }
                }
            },
            onFailure = onLoadStateChanged
        )
    }

    /**
     * Reprocesses the bitmap kept in processingStorage instead of currentBitmap. init takes this
     * path for unsubscribed users whose selected style is ready.
     */
    private suspend fun collageFromSelected() {
        handleBitmap(processingStorage.currentBitmap())
    }

    /**
     * True only when a style is selected that allows the circle preview and collage mode is not
     * active.
     */
    fun canProcessPortrait(): Boolean {
        val style = findCurrentStyle()
        return style?.isCirclePreviewAllowed == true && !isCollage()
    }

    /**
     * Asks for requiredCount results and collects successes and errors separately. If at least
     * that many results arrive, it lists them, increments processedCount and returns the collage
     * plus the comma-joined style ids. Otherwise it deletes the partial files, posts an error and
     * returns null. Example: with requiredCount 4, three results and one error means all three
     * files are deleted and that error is shown.
     */
    private suspend fun loadResultPhotos(
        bitmap: Bitmap,
        hasResult: Boolean
    ): Pair<Bitmap?, String>? {
        val errors = mutableListOf<Throwable>()
        val filtered = ArrayList<ImageData>()
        val neededItems = remoteValueRepository.requiredCount
        if (hasResult) photoCount++
        val flow = dataProvider.generatePortrait(
            bitmap,
            false,
            false,
            resolveCurrentStyle(),
            premium,
            neededItems,
            isSubscribed()
        )
        trackGenerated(flow)
        flow.collectResults(resolveCurrentStyle(), onResult = {
            filtered.add(it)
        }, onError = { errors.add(it) })

        // busy is cleared before the outcome is checked, so both the success branch and the
        // failure branch free it.
        busy = false
        return if (filtered.size >= neededItems) {
            processedCount++
            val photos = filtered.filter { it.styleId.isNotEmpty() }.map {
                createPhotoItem(it.fileName, it.styleId)
            }
            LiveDataUtils.replace(_photoItems, photos)
            buildOutput(filtered)
        } else {
            filtered.forEach {
                BitmapSaver.deleteFile(it.fileName)
            }
            postLoadError(errors)
            null
        }
    }

    /**
     * When the remote flag A_BEST_FIRST is 1 and the selected style id is "0", one
     * StyledGeneratedPortraitEvent is tracked per returned result, tagged as collage or portrait.
     * Otherwise one GeneratedPortraitEvent is tracked. Nothing is sent when no style is selected,
     * or when the list is null in the first branch.
     */
    private fun sendBestFirstResults(list: List<PortraitRepository.PhotoData>?) {
        val style = findCurrentStyle() ?: return
        if (App.remoteConfig.getLong("A_BEST_FIRST") == 1L && getSelectedStyleId() == "0") {
            val bitmapType =
                if (isCollage()) AnalyticsTracker.ShareKind.COLLAGE else AnalyticsTracker.ShareKind.PORTRAIT
            list?.forEach {
                AnalyticsTracker.INSTANCE.track(
                    StyledGeneratedPortraitEvent(
                        getSelectedStyleId() ?: "",
                        findCurrentStyle()?.isPro ?: false,
                        it.styleId,
                        bitmapType,
                        style.name,
                        style.styleId
                    )
                )
            }
        } else {
            AnalyticsTracker.INSTANCE.track(
                GeneratedPortraitEvent(
                    AnalyticsTracker.ShareKind.PORTRAIT,
                    style.name,
                    style.styleId
                )
            )
        }
    }

    /** Sends the generated-portrait events for the results of a successful generate call. */
    @Suppress("UNCHECKED_CAST") // a successful call gives the PhotoData list
    private fun trackGenerated(flow: ResultStream<Any>) =
        flow.onResult({ sendBestFirstResults(it as List<PortraitRepository.PhotoData>) }, {})

    /**
     * The file name joins a timestamp with the current collage count. For example, time 1000 with
     * two existing collages gives "collage10002.jpg".
     */
    private fun saveCollage(pair: Pair<Bitmap?, String>) {
        val size = (_photoItems.value?.count { it.isCollage } ?: 0)
        val name = "collage" + System.currentTimeMillis() + size + ".jpg"
        saveBitmapTo(pair.first, name)
        updatePhotoList(name, pair.second)
    }

    /**
     * Prefers the first SocketTimeoutException in the list and otherwise uses the last error. Both
     * branches end in UiState.Error. The list must not be empty, because last() throws
     * NoSuchElementException on an empty list.
     */
    private fun postLoadError(list: List<Throwable>) {
        val firstTimeout =
            list.find { it is SocketTimeoutException }
        val result = firstTimeout ?: list.last()
        when (result) {
            is SocketTimeoutException -> _uiState.setValue(
                UiState.Error(
                    result
                )
            )
            else -> _uiState.setValue(UiState.Error(result))
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private suspend fun passThroughBitmap(bitmap: Bitmap) = bitmap

    /**
     * This is the success end point for single results: it clears busy and appends one entry. The
     * id is the list size before the append, type is the selected style and serverType is the
     * style actually sent, which can differ for unsubscribed users early on.
     */
    private fun updatePhotoList(name: String, styleId: String) {
        busy = false
        val newList = PhotoItem(
            _photoItems.value?.size ?: 0,
            name,
            findCurrentStyle(),
            resolveCurrentStyle(),
            isCollage(),
            styleId
        )
        LiveDataUtils.append(_photoItems, newList)
    }

    private fun isLoadingState(state: UiState) =
        state == UiState.Loading || state is UiState.BitmapLoading

    /**
     * Runs inside shouldReload and emits Refreshing as a side effect. items must be non-null. For
     * a non-pro API-collage style outside collage mode, the cached style preview is put first
     * unless an entry with that path already exists.
     */
    private fun filterPhotoItems(items: List<PhotoItem>?): List<PhotoItem> {
        _uiState.setValue(UiState.Refreshing)
        val filtered = items!!.filter {
            it.type?.styleId == getSelectedStyleId() && it.isCollage == isCollage()
        }.toMutableList()
        if (findCurrentStyle()?.collageType == CollageType.API && !collageSelected) {
            val current = findCurrentStyle()
            if (current != null && !current.isPro) {
                val path = getStylePath()
                if (path != null) {
                    // show the cached preview of the style first
                    if (filtered.filter { it.fileName == path }.isEmpty()) {
                        filtered.add(0, createPhotoItem(path))
                    }
                }
            }
        }
        return filtered.toList()
    }

    /**
     * Starts processing only if both a bitmap and an image source have been recorded. Otherwise it
     * does nothing and returns false.
     */
    fun processIfReady(): Boolean {
        val source = AnalyticsTracker.TrackerConfig.INSTANCE.source
        val bitmap = currentBitmap
        if (bitmap != null && source != null) {
            startProcessing(bitmap, source)
            return true
        }
        return false
    }

    /**
     * An IOException thrown by saveFile is not caught here, so it surfaces in the launched
     * coroutine.
     */
    fun copyFileToGallery(toBeCopied: File, mimeType: String) {
        launch {
            saveFile(mimeType, toBeCopied)
        }
    }

    /**
     * path becomes the download URL and fileName the local name in app storage.
     */
    private fun launchSave(
        path: String,
        fileName: String,
        afterSave: (String, ResponseBody?, Throwable?) -> Unit
    ) {
        async {
            downloadFile(fileName, path, afterSave)
        }
    }

    /**
     * The id is the current list size. isCollage is always false, and styleId defaults to empty.
     */
    private fun createPhotoItem(name: String, styleId: String = ""): PhotoItem {
        return PhotoItem(
            _photoItems.value?.size ?: 0,
            name,
            findCurrentStyle(),
            resolveCurrentStyle(),
            false,
            styleId
        )
    }

    private fun saveBitmapTo(bitmap: Bitmap?, name: String) {
        bitmap?.let { BitmapSaver.saveTo(it, name) }
    }

    /**
     * The first argument is used as the download URL and photoName as the stored file name. On
     * success, fileName is what gets listed.
     */
    private fun saveToUri(fileName: String, photoName: String, styleId: String) {
        launchSave(fileName, photoName) { url, result, throwable ->
            handleSaveError(fileName, styleId, url, result, throwable)
        }
    }

    /**
     * Chooses the pair of subscription SKUs by the remote A_PRICING_VERSION. Any value other than
     * 2 or 3 falls back to the same pair as version 1.
     */
    private fun updatePricing() {
        val products =
            when (App.remoteConfig.getLong("A_PRICING_VERSION")) {
                1L -> listOf("yearly_subscription", "monthly_subscription")
                2L -> listOf("monthly_19.99_t3days", "weekly_4.99_tno")
                3L -> listOf("yearly_subscription", "weekly_4.99_tno")
                else -> listOf("yearly_subscription", "monthly_subscription")
            }
        App.billing.setSubscriptionSkus(products)
    }

    /**
     * A null body means either a failed write or a failed download. In that case busy is cleared
     * and an Error without a throwable is shown. Any non-null body lists the file.
     */
    private fun handleSaveError(
        fileName: String,
        styleId: String,
        url: String,
        result: ResponseBody?,
        throwable: Throwable?
    ) {
        if (result == null) {
            busy = false
            LoggerProvider.get().e("Error in saveVideo", throwable)
            _uiState.setValue(UiState.Error())
        } else {
            updatePhotoList(fileName, styleId)
        }
    }

    /**
     * Reads the subscription image variant, the substitution used for processing prompts and the
     * ad frequency, then updates pricing. fetchRemoteConfig calls this after loadPhotos.
     */
    private fun loadSubscriptionConfig() {
        val remote = App.remoteConfig
        val populatedAbTest = remote.getString("ANDROID_SUBSCRIPTION_IMAGE_AB_TEST")
        _abTestVariant.setValue(
            SubscriptionNavigation.substitutionFor(populatedAbTest)
        )
        val subsProcessing = remote.getString("A_SUBS_PROCESSING")
        processingSubstitution = SubscriptionNavigation.substitutionFor(subsProcessing)
        val subsAfterPhoto = remote.getString("A_SUBS_AFTER_PHOTO")
        adFrequency = AdFrequencyParser(subsAfterPhoto).parse()
        updatePricing()
    }

    private fun newStorage(): PhotoStorage {
        return PhotoStorage(App.context)
    }

    /**
     * Returns the collage bitmap together with the style ids joined by commas, in image order. For
     * example, results with styles "3" and "5" give "3,5".
     */
    private fun buildOutput(
        images: List<ImageData>
    ): Pair<Bitmap?, String> {
        val outputBitmap = BitmapSaver.makeCollage(images.map { it.bitmap })
        val outputStyle = images.joinToString(",") { it.styleId }
        return Pair(outputBitmap, outputStyle)
    }

    /**
     * Records the image source, counts the photo and, for unsubscribed users, may show a prompt:
     * on ALWAYS every time, on FIRST_TIME only when photoCount becomes 1. The prompt and the reset
     * of the repository counter happen even when busy is set. Only the run itself is skipped in
     * that case.
     */
    fun startProcessing(bitmap: Bitmap, source: AnalyticsTracker.ImageSource) {
        AnalyticsTracker.TrackerConfig.INSTANCE.source = source
        photoCount++
        if (!isSubscribed() &&
            (
                    adFrequency == AdFrequencyParser.AdFrequency.ALWAYS
                            || (adFrequency == AdFrequencyParser.AdFrequency.FIRST_TIME && photoCount == 1)
                    )
        ) {
            showSubscriptionPrompt()
        }
        dataProvider.setRequestCounter(0)
        if (!busy) {
            _uiState.setValue(UiState.BitmapLoading(bitmap))
            busy = true
            launch {
                // currentBitmap is stored only inside the coroutine, so processIfReady and init
                // see it only after this point.
                currentBitmap = passThroughBitmap(bitmap)
                currentBitmap?.let { outer ->
                    val copy = outer.copy(outer.config ?: Bitmap.Config.ARGB_8888, false)
                    if (copy != null) {
                        if (isCollage()) {
                            processBitmapPhoto(copy, true)
                        } else {
                            requestStyledResult(copy)
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests exactly one result. Each result is appended through updatePhotoList. Each error
     * clears busy and posts that error, and failures of the load itself go to onLoadStateChanged.
     */
    private suspend fun requestStyledResult(outerBitmap: Bitmap) {
        dataSource.loadWithRetry(isSubscribed(),
            action = {
                val flow = dataProvider.generatePortrait(
                    outerBitmap,
                    false,
                    isCollage(),
                    resolveCurrentStyle(),
                    premium,
                    1,
                    isSubscribed()
                )
                trackGenerated(flow)
                flow.collectResults(
                    resolveCurrentStyle(),
                    onResult = { item ->
                        updatePhotoList(item.fileName, item.styleId)
                    },
                    onError = { error ->
                        busy = false
                        postLoadError(listOf(error))
                    })
            },
            onFailure = onLoadStateChanged
        )
    }

    /**
     * Example: unsubscribed, firstProProcessing 2 and processedCount 1 gives the style with id
     * "1", or null if that style is not loaded. Subscribers always get the selected style.
     */
    private fun resolveCurrentStyle(): Filter? {
        return if (!isSubscribed() && (processedCount < firstProProcessing || photoCount < firstPhotoProProcessing)) {
            loadedStyles.find { it.styleId == "1" }
        } else {
            findCurrentStyle()
        }
    }

    /**
     * Rebuilds loadedStyles, logs how long that took and publishes the styles visible for the
     * subscription state. The selection is kept by id and becomes null if the selected style is no
     * longer visible.
     */
    private suspend fun loadPhotos() {
        val time = System.currentTimeMillis()
        loadedStyles.clear()
        loadedStyles.addAll(filterRepository.buildIconItems())
        LoggerProvider.get().i(
            "loaded N=${loadedStyles.size} in ${System.currentTimeMillis() - time}millis"
        )
        val visible = StyleListUtils.filterVisible(loadedStyles, isSubscribed())
        withContext(Dispatchers.Main) {
            styleOptions.postValue(visible)
            val id = selectedStyle.value?.styleId
            selectedStyle.postValue(visible.firstOrNull { it.styleId == id })
        }
    }

    /**
     * Subscribers see nothing. When requestCount is a multiple of freePortraitLimit a prompt is
     * shown, and a limit of zero throws ArithmeticException. Otherwise, with start 6 and every 12,
     * photoCount 6 gives 0 and an ad, and photoCount 18 gives 12 and an ad. A negative value such
     * as -12 fails the > 1 check, so it gives Idle.
     */
    private fun adIfApplicable() {
        if (isSubscribed()) {
            return
        }
        if (requestCount % freePortraitLimit == 0L) {
            showSubscriptionPrompt()
        } else {
            val sinceAdStart = photoCount - adStartAfterCount
            if (sinceAdStart == 0L) {
                _navigation.setValue(NavigationEvent.ShowAd)
            } else if (sinceAdStart % adShowEveryCount == 0L && sinceAdStart > 1) {
                _navigation.setValue(NavigationEvent.ShowAd)
            } else {
                _navigation.setValue(NavigationEvent.Idle)
            }
        }
    }

    /**
     * If nothing matches the selected style and mode, it shows Loading and calls init to generate
     * results. Otherwise it only re-filters the existing list.
     */
    private fun refreshSelectedPhotos() {
        val id = getSelectedStyleId()
        val collage = isCollage()
        val filtered = _photoItems.value.orEmpty().filter {
            it.type?.styleId == id && it.isCollage == collage
        }
        if (filtered.isEmpty()) {
            _uiState.postValue(UiState.Loading)
            init()
        } else {
            _reload.postValue(Unit)
        }
    }

    /**
     * The tracker count incremented here is what trackStyleEvent later attaches to a purchase
     * event.
     */
    private fun showSubscriptionPrompt() {
        AnalyticsTracker.TrackerConfig.INSTANCE.count += 1
        _navigation.setValue(
            NavigationEvent.ShowSubscription(
                processingSubstitution,
                SubscriptionNavigation.NavigationReason.PROCESSING
            )
        )
    }

    /**
     * Writes on IO and hands function to RemoteUploadUtils together with the body.
     */
    private suspend fun uploadFile(
        file: File,
        uploader: ResponseBody,
        function: (Int) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            RemoteUploadUtils(uploader, function).writeTo(file)
        }
    }

    // Copies the file into the shared Pictures or Movies collection
    suspend fun saveFile(mimeType: String, file: File) {
        withContext(Dispatchers.IO) {
            val isImage = MimeTypes.instance.isImageType(mimeType)
            val isVideo = MimeTypes.instance.isVideoType(mimeType)
            // A MIME type that is neither image nor video returns without writing anything or
            // posting an event.
            val directory = when {
                isImage -> Environment.DIRECTORY_PICTURES
                isVideo -> Environment.DIRECTORY_MOVIES
                else -> return@withContext
            }

            val values = ContentValues()
            // These are literal MediaStore column names, namely display name, MIME type and date
            // added. date_added is in seconds, while datetaken below is in milliseconds.
            values.put("_display_name", file.name)
            values.put("mime_type", mimeType)
            values.put("date_added", System.currentTimeMillis() / 1000)

            // From Android Q on, the record is placed through relative_path and written via the
            // content resolver. Older versions write into the public directory and register the
            // file through _data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (isVideo) {
                    values.put("duration", videoDuration(file))
                }
                values.put("datetaken", System.currentTimeMillis())
                values.put("relative_path", directory + File.separator + "ArtCam")
                val contentResolver = App.context.contentResolver
                var uri: Uri? = null
                try {
                    val collection = when {
                        isImage -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        isVideo -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> return@withContext
                    }
                    // insert returning null is turned into an IOException, so the cleanup below
                    // handles it.
                    uri = contentResolver.insert(collection, values)
                        ?: throw IOException("Failed to create new MediaStore record.")
                    val stream = contentResolver.openOutputStream(uri)
                        ?: throw IOException("Failed to get output stream.")
                    stream.use {
                        AppUtilsKt.copyFileTo(file, it)
                        it.flush()
                        // FileSaved is posted only after the copy and the flush succeed.
                        events.update(Event.FileSaved)
                    }
                } catch (e: IOException) {
                    // Drop the half-written MediaStore record
                    if (uri != null) {
                        contentResolver.delete(uri, null, null)
                    }
                    // The error is rethrown after cleanup, so callers such as copyFileToGallery
                    // see it.
                    throw e
                }
            } else {
                val folder = File(
                    Environment.getExternalStoragePublicDirectory(directory).path + File.separator + "ArtCam"
                )
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val target = File(folder, file.name)
                // createNewFile returns false when the file already exists. FileOutputStream then
                // overwrites it, so a gallery file with the same name is replaced.
                target.createNewFile()
                try {
                    FileOutputStream(target).use {
                        AppUtilsKt.copyFileTo(file, it)
                        it.flush()
                    }
                    when {
                        isImage -> {
                            values.put("_data", target.absolutePath)
                            App.context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                            events.update(Event.FileSaved)
                        }
                        isVideo -> {
                            values.put("_data", target.absolutePath)
                            App.context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                            events.update(Event.FileSaved)
                        }
                        else -> return@withContext
                    }
                } catch (e: FileNotFoundException) {
                    Logger.e(e) { "Error in saveFile" }
                }
            }
        }
    }

    // Downloads the file into app storage unless it is already there
    suspend fun downloadFile(
        fileName: String?,
        url: String,
        onDownloaded: (String, ResponseBody?, Throwable?) -> Unit
    ) = withContext(Dispatchers.IO) {
        // A null name does nothing. An existing file returns without calling onDownloaded at all.
        fileName?.let { name ->
            val file = File(App.getStorageDir(), name)
            if (file.exists()) return@let
            dataProvider.download(url).onResult(
                { body ->
                    body as ResponseBody
                    // The flag is true when writing the file failed
                    writeResponse(file, body) { failed ->
                        if (!failed) {
                            onDownloaded(name, body, null)
                        } else {
                            // A write failure reports a null body and a null Throwable; a
                            // download failure passes its error on.
                            onDownloaded(name, null, null)
                        }
                    }
                },
                {
                    onDownloaded(name, null, it)
                }
            )
        }
    }

    // Writes the body into file; the callback hears whether that failed.
    private fun writeResponse(file: File, body: ResponseBody, onWritten: (Boolean) -> Unit) {
        // The result of writeTo is negated before the callback, so a true from writeTo is reported
        // as not failed.
        onWritten(!RemoteUploadUtils(body) {}.writeTo(file))
    }

    sealed class UiState {
        object Loading : UiState()
        object Refreshing : UiState()
        data class BitmapLoading(val bitmap: Bitmap?) : UiState()
        object Empty : UiState()
        object Reset : UiState()
        data class LazyError(val throwable: Throwable?) : UiState()
        object Dismissed : UiState()
        data class Error(val throwable: Throwable? = null) : UiState()
    }

    /**
     * type holds the style that was selected and serverType the style resolved for the request.
     * isCollage separates collage entries from single results when filtering.
     */
    data class PhotoItem(
        val id: Int,
        val fileName: String,
        val type: Filter?,
        val serverType: Filter?,
        val isCollage: Boolean,
        val styleId: String?
    ) : Serializable

    /**
     * Runs RemoteConfigSetup before any value is read. loadPhotos runs before
     * loadSubscriptionConfig, and initialized is set last, so observers of it can rely on both
     * styles and settings being loaded.
     */
    fun fetchRemoteConfig() {
        launch {
            RemoteConfigSetup.setUp(App.remoteConfig)

            val config = App.remoteConfig
            freePortraitLimit = config.getLong("ANDROID_FREE_PORTRAIT_LIMIT")
            adStartAfterCount = config.getLong("ANDROID_AD_START_AFTER_N_PORTRAITS")
            adShowEveryCount = config.getLong("ANDROID_AD_SHOW_AFTER_EACH_N_PORTRAITS")
            versionLabel = remoteValueRepository.versionLabel
            rateUsEnabled = remoteValueRepository.rateUsEnabled
            rateUsAfterStars = config.getDouble("ANDROID_NATIVE_RATEUS_AFTER_STARS")
            askRateUsAfter = config.getLong("ANDROID_ASK_RATEUS_AFTER")
            firstProProcessing = config.getLong("A_FIRST_PRO_PROCESSING")
            firstPhotoProProcessing = config.getLong("A_FIRST_PHOTO_PRO_PROCESSING")
            wholePhotoMode = config.getLong("A_WHOLE_PHOTO") == 1L
            portraitEnabled = remoteValueRepository.portraitEnabled
            // A blank A_BEST_RESULT turns off both interstitials and the premium banner, because
            // adsBlocked copies the same value.
            bestResultBlank = config.getString("A_BEST_RESULT").trim().isEmpty()
            adsBlocked = bestResultBlank
            _noTranslation.setValue(App.remoteConfig.getLong("A_NO_TRANSLATION"))
            loadPhotos()
            loadSubscriptionConfig()
            LoggerProvider.get().d(
                "AD_START_AFTER_N_PORTRAITS: $adStartAfterCount,\n AD_SHOW_AFTER_EACH_N_PORTRAITS: $adShowEveryCount"
            )
            _initialized.setValue(true)
        }
    }

    /**
     * True only for premium users while ads are not blocked.
     */
    fun isPremiumBanner() = premium && !adsBlocked

    fun canShowInterstitial() = !premium && !bestResultBlank

    /**
     * Returns null when nothing is selected or when the selected id is not among the loaded
     * styles.
     */
    fun findCurrentStyle(): Filter? {
        return loadedStyles.find { it.styleId == selectedStyle.value?.styleId }
    }

    fun getSelectedStyleId(): String? {
        return selectedStyle.value?.styleId
    }

    fun isSubscribed(): Boolean {
        return App.billing.isCurrentPurchased
    }

    /**
     * requestCount grows even when the call returns early. An unsubscribed user with a ready
     * selected style reprocesses the stored bitmap. Otherwise currentBitmap is used, which may be
     * null.
     */
    fun init() {
        requestCount++
        if (busy) {
            return
        }
        busy = true
        launch {
            if (!isSubscribed() && selectedStyle.value?.isReady == true) {
                collageFromSelected()
            } else {
                handleBitmap(currentBitmap)
            }
        }
    }

    fun setStyleIndex(currentStyle: Int) {
        val styleId = getSelectedStyleId() ?: ""
        if (isCollage()) {
            indexMapCollage[styleId] = currentStyle
        } else {
            indexMap[styleId] = currentStyle
        }
    }

    /**
     * Nothing is tracked when styleId is null.
     */
    fun trackStyleEvent(styleId: String?, reason: SubscriptionNavigation.NavigationReason?) {
        if (styleId != null) {
            AnalyticsTracker.INSTANCE.track(
                PurchasedSubscriptionEvent(
                    styleId,
                    reason,
                    AnalyticsTracker.TrackerConfig.INSTANCE.count
                )
            )
        }
    }

    /**
     * Clears the bitmap, the app cache, the saved indexes and the photo list, and frees busy so
     * the next run can start.
     */
    fun resetState() {
        currentBitmap = null
        AppUtilsKt.clearAppCache(App.context)
        indexMap.clear()
        indexMapCollage.clear()
        busy = false
        _photoItems.postValue(emptyList())
    }

    /**
     * An unknown id is ignored. A pro style that forces an upsell sends an unsubscribed user to
     * the subscription screen and keeps the old selection. Otherwise the style must also be in
     * styleOptions, and selecting it leaves collage mode.
     */
    override fun selectStyle(styleId: String) {
        val style = loadedStyles.find { it.styleId == styleId }
        if (style != null) {
            if (!isSubscribed() && style.isPro && style.isForceUpsellForLocked) {
                _navigation.setValue(
                    NavigationEvent.ShowSubscription(
                        processingSubstitution,
                        SubscriptionNavigation.NavigationReason.FORCE_SUBSCRIPTION
                    )
                )
                return
            }
            val options = styleOptions.value
            if (options != null) {
                val selected = options.find { it.styleId == styleId }
                if (selected != null) {
                    collageSelected = false
                    // Set at once: refreshSelectedPhotos below reads the new selection.
                    selectedStyle.value = selected
                    refreshSelectedPhotos()
                }
            }
        }
    }

    /**
     * Holds the user's collage toggle. isCollage also requires the current style to be eligible.
     */
    private var collageSelected = false
    fun isCollage(): Boolean {
        return isCollageEligible() && collageSelected
    }

    /**
     * API styles are always eligible. LOCAL styles need more than three entries for that style,
     * collages included; for example, 4 entries makes the style eligible and 3 does not.
     */
    fun isCollageEligible(): Boolean {
        val style = findCurrentStyle() ?: return false
        return when (style.collageType) {
            CollageType.API -> true
            CollageType.LOCAL -> (_photoItems.value.orEmpty()
                .count { it.type?.styleId == style.styleId } > 3)
            else -> false
        }
    }

    fun markBestResultBlank() {
        bestResultBlank = true
    }

    /**
     * Returns null when no index has been saved for the selected style in the current mode.
     */
    fun getStyleIndex(): Int? {
        val style = getSelectedStyleId() ?: ""
        return if (isCollage()) indexMapCollage[style]
        else indexMap[style]
    }

    fun markAdsBlocked() {
        adsBlocked = true
    }

    fun isPortraitEnabledNow(): Boolean {
        val canProcess = canProcessPortrait()
        return canProcess && portraitEnabled
    }

    /**
     * Returns null without a selected style. Otherwise it returns the cached key for that style,
     * which filterPhotoItems uses as a file path.
     */
    fun getStylePath(): String? {
        return findCurrentStyle()?.let { resultImageService.getCachedKey(it) }
    }

    /**
     * Flips the user's collage choice and refreshes the list for the new mode. isCollage() still
     * returns false when the selected style is not eligible.
     */
    override fun toggleCollage() {
        collageSelected = !collageSelected
        refreshSelectedPhotos()
    }

    /**
     * Returns false without toggling when the portrait cannot be processed. Otherwise it flips the
     * setting and returns the new enabled state.
     */
    fun togglePortraitEnabled(): Boolean {
        if (!canProcessPortrait()) {
            return false
        }
        portraitEnabled = !portraitEnabled
        return isPortraitEnabledNow()
    }

    /**
     * Posts only when the visible list has changed and is not empty. A null result from
     * applySelection keeps the filtered list as it is.
     */
    fun refreshStyleOptions() {
        var updated = StyleListUtils.filterVisible(loadedStyles, isSubscribed())
        selectedStyle.value?.let { current ->
            StyleListUtils.applySelection(updated, current)?.let { updated = it }
        }
        if (updated != styleOptions.value && updated.isNotEmpty()) {
            styleOptions.postValue(updated)
            val currentId = selectedStyle.value?.styleId
            selectedStyle.postValue(updated.firstOrNull { it.styleId == currentId })
        }
    }

    sealed class Event {
        object FileSaved : Event()
    }

    /**
     * ShowSubscription carries the substitution state and the reason for the prompt. ShowAd and
     * Idle are the outcomes chosen by adIfApplicable.
     */
    sealed class NavigationEvent {
        data class ShowSubscription(
            val substitutionState: SubstitutionState?,
            val navigationReason: SubscriptionNavigation.NavigationReason
        ) : NavigationEvent()

        object ShowAd : NavigationEvent()
        object Idle : NavigationEvent()
    }
}
