/*
 * Turns a bitmap into generated portraits through a remote API and wraps every outcome in a
 * ResultStream. generatePortrait compresses the image to JPEG and builds multipart forms with
 * buildRequest. It then picks a path from the filter: the video endpoint, three requests merged by
 * requestAll, or a single requestFace call. The resulting file names are paired with style ids as
 * PhotoData. The only shared state is requestCounter, which buildRequest advances and
 * setRequestCounter overwrites. download, buildUrl and toCropUrl are independent helpers for
 * fetching and addressing the generated images.
 */
package app.data

import android.graphics.Bitmap
import android.net.Uri
import app.collage.Filter
import app.glide.RemoteValues
import app.glide.ResultStream
import com.soldatro.soldatro.App
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

class PortraitRepository constructor(private val remoteValues: RemoteValues) {

    /**
     * Next value sent as the "n" form part; it persists across calls on this instance and
     * increases only through buildRequest.
     */
    private var requestCounter = 0

    /**
     * A new service is created on every call from the current apiUrl value.
     */
    private fun buildService(): ApiService.Service = ApiService.create(remoteValues.apiUrl())

    /**
     * A null success body throws inside the try and becomes a Failure. An error body's text
     * becomes the failure message, and the fixed message is used only when there is no error body.
     */
    private suspend fun requestFace(request: MultipartBody): ResultStream<Any> {
        val response = buildService().generate(request)
        return try {
            if (response.isSuccessful) ResultStream.Success(response.body() ?: throw Exception())
            else response.errorBody()?.charStream()?.readText()
                ?.let { ResultStream.Failure(Throwable(it)) }
                    ?: ResultStream.Failure(Throwable("Can't find a face. Try again"))
        } catch (error: Throwable) {
            ResultStream.Failure(error)
        }
    }

    /**
     * styleId is empty when the server gave no style for that file.
     */
    data class PhotoData(val fileName: String, val styleId: String)

    /**
     * Each true flag is sent as its own fixed digit string and each false one as an empty string.
     * type goes through a string template, so a null type is sent as the text "null".
     */
    private fun buildRequest(
        wm: Boolean,
        collage: Boolean,
        noCrop: Boolean,
        image: RequestBody,
        number: Int,
        isPriority: Boolean,
        countable: Boolean,
        filter: Filter?,
        repo: PortraitRepository,
        type: String?
    ) = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("wm", if (wm) "3" else "")
        .addFormDataPart("collage", if (collage) "1" else "")
        .addFormDataPart("id", "")
        .addFormDataPart("no_crop", if (noCrop) "2" else "")
        .addFormDataPart("code", "")
        .addFormDataPart("type", "$type")
        .addFormDataPart("image", "file.jpg", image)
        .addFormDataPart("number", number.toString())
        .addFormDataPart("isPriority", isPriority.toString())
        .apply {
            // Requests of the filter's own style are numbered when three images are asked for
            if (countable && type == filter?.styleId && number == 3) {
                // repo.apply makes requestCounter refer to the given repository while
                // addFormDataPart still reaches the builder. A counter of 4 sends "4" and leaves
                // 5.
                repo.apply { addFormDataPart("n", (requestCounter++).toString()) }
            }
        }
        .build()

    // Sends the requests in random order; the first failure is returned, otherwise all results are merged
    private suspend fun requestAll(requests: Array<MultipartBody>): ResultStream<Any> =
        requests.toList()
            .shuffled()
            .map { request -> requestFace(request) }
            .let { results ->
                results.firstOrNull { it is ResultStream.Failure }
                    ?: run {
                        // Results are merged in the shuffled order in which they were sent, and
                        // each Success value is cast to PortraitResult.
                        val fileNames = mutableListOf<String>()
                        val styleIds = mutableListOf<String>()
                        results.filterIsInstance<ResultStream.Success<Any>>().forEach { success ->
                            fileNames.addAll((success.value as PortraitResult).fileNames)
                            styleIds.addAll((success.value as PortraitResult).styleIds)
                        }
                        ResultStream.Success(PortraitResult(fileNames, styleIds))
                    }
            }

    /**
     * fileName is appended as one encoded path segment after the images base URL.
     */
    fun buildUrl(fileName: String) = Uri.parse(remoteValues.imagesUrl())
        .buildUpon()
        .appendPath(fileName)
        .build()
        .toString()

    /**
     * Without "port/" the whole string is kept. "a/port/x-_y.jpg" becomes "x_crop.jpg" because the
     * greedy match "-_y." is replaced.
     */
    fun toCropUrl(generatedImageUrl: String) =
        generatedImageUrl.substringAfter("port/").replace("-_.+\\.".toRegex(), "_crop.")

    /**
     * Same outcome mapping as requestFace, applied to a plain download of url.
     */
    suspend fun download(url: String): ResultStream<Any> {
        val response = buildService().download(url)
        return try {
            if (response.isSuccessful) ResultStream.Success(response.body() ?: throw Exception())
            else response.errorBody()?.charStream()?.readText()
                ?.let { ResultStream.Failure(Throwable(it)) }
                    ?: ResultStream.Failure(Throwable("Can't find a face. Try again"))
        } catch (error: Throwable) {
            ResultStream.Failure(error)
        }
    }

    suspend fun generatePortrait(
        bitmap: Bitmap,
        wm: Boolean,
        collage: Boolean,
        filter: Filter?,
        noCrop: Boolean,
        number: Int,
        isPriority: Boolean
    ): ResultStream<Any> {
        // Scaling to the bitmap's own width and height keeps its size, and the copy is then
        // compressed to JPEG at quality 90 in memory.
        val scaledBitmap =
            Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        val stream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        val imgByte = stream.toByteArray()
        // Collage is requested only for a non-video filter, so a null filter always sends false.
        val collageFlag = if (filter != null && !filter.isVideoSupported) collage else false
        val image = imgByte.toRequestBody("image/jpeg".toMediaType(), 0, imgByte.size)
        // The remote config flag both enables "n" numbering through countable and allows the
        // shuffle for style "0" below.
        val bestFirst = if (App.remoteConfig.getLong("A_BEST_FIRST") == 1L) 1 else 0
        val styleId = filter?.styleId
        // Built only where it is sent, so an unsent request does not advance the counter.
        val request by lazy { buildRequest(wm, collageFlag, noCrop, image, number, isPriority, bestFirst != 0, filter, this, styleId) }
        val result = when {
            (filter?.isVideoSupported == true) -> {
                // This branch returns directly and skips the final mapping. The body is cast to
                // String and wrapped as one PhotoData with an empty style id.
                return buildService().generateVideo(request).run {
                    try {
                        when {
                            isSuccessful -> ResultStream.Success(body() ?: throw Exception())
                            else -> errorBody()?.charStream()?.readText()
                                ?.let { ResultStream.Failure(Throwable(it)) }
                                ?: ResultStream.Failure(Throwable("Can't find a face. Try again"))
                        }
                    } catch (error: Throwable) {
                        ResultStream.Failure(error)
                    }
                }.let { videoResult ->
                    when (videoResult) {
                        is ResultStream.Success -> ResultStream.Success(
                            listOf((PhotoData(videoResult.value as String, "")))
                        )
                        is ResultStream.Failure -> videoResult
                        else -> throw IllegalStateException()
                    }
                }
            }
            // One form is built and sent three times, so the counter advances at most once for
            // these styles.
            styleId in listOf("7", "8", "9") -> {
                val styleRequest = buildRequest(wm, collageFlag, noCrop, image, number, isPriority, bestFirst != 0, filter, this, styleId)
                requestAll(arrayOf(styleRequest, styleRequest, styleRequest))
            }
            // With number 3 this sends one form typed "7" and two typed "8". Neither type equals
            // "6", so no "n" part is added.
            styleId == "6" -> {
                val styleRequest = buildRequest(wm, collageFlag, noCrop, image, number, isPriority, bestFirst != 0, filter, this, "8")
                when {
                    number == 3 -> {
                        val firstRequest = buildRequest(wm, collageFlag, noCrop, image, number, isPriority, bestFirst != 0, filter, this, "7")
                        requestAll(arrayOf(firstRequest, styleRequest, styleRequest))
                    }
                    else -> requestFace(styleRequest)
                }
            }
            // Same scheme as style "6", with "9" in place of "8", so again no "n" part is sent.
            styleId == "5" -> {
                val styleRequest = buildRequest(wm, collageFlag, noCrop, image, number, isPriority, bestFirst != 0, filter, this, "9")
                when {
                    number == 3 -> {
                        val firstRequest = buildRequest(wm, collageFlag, noCrop, image, number, isPriority, bestFirst != 0, filter, this, "7")
                        requestAll(arrayOf(firstRequest, styleRequest, styleRequest))
                    }
                    else -> requestFace(styleRequest)
                }
            }
            else -> requestFace(request)
        }
        // File names are paired with style ids by index. A file without a matching style id gets
        // "", so two names and one id give a second PhotoData with an empty style.
        return when (result) {
            is ResultStream.Success -> {
                val portraitResult = result.value as PortraitResult
                val list = portraitResult.fileNames
                    .mapIndexed { index, fileName -> PhotoData(fileName, portraitResult.styleIds.getOrElse(index) { "" }) }
                    .let { photos ->
                        if (bestFirst != 0 && styleId == "0") {
                            // Shuffled only for style "0" when the config flag is 1.
                            photos.shuffled()
                        } else photos
                    }
                ResultStream.Success(list)
            }
            is ResultStream.Failure -> ResultStream.Failure(result.error)
            else -> throw IllegalStateException()
        }
    }

    /**
     * Sets the next value sent as "n". The counter advances only when buildRequest adds that part.
     */
    fun setRequestCounter(counter: Int) {
        requestCounter = counter
    }
}
