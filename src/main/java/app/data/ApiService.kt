/*
 * Builds a Retrofit client for the portrait API: create binds the base URL and a Gson converter,
 * and each Service method suspends until its HTTP response arrives. The generate calls post a
 * multipart body, and download takes a full URL that replaces the base URL.
 */
package app.data

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The portrait API. */
object ApiService {

    interface Service {
        @POST("generate")
        suspend fun generate(@Body request: MultipartBody): Response<PortraitResult>

        /** Answers with the name of the video file. */
        @POST("generate_video")
        suspend fun generateVideo(@Body request: MultipartBody): Response<String>

        /** Fetches a file the API made. */
        @GET
        suspend fun download(@Url url: String): Response<ResponseBody>
    }

    /**
     * Retrofit rejects a base URL that does not end with a slash, so apiUrl must end with one.
     */
    fun create(apiUrl: String): Service = Retrofit.Builder()
        .baseUrl(apiUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)
}
