/*
 * All requests share one OkHttpClient and pass through execute, which turns the response into a
 * JSONObject. postRequest sends a multipart body that is already built, while getRequest builds
 * its query from a map.
 */
package np.com.softwel.tanahuhydropowerhousehold

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Blocking HTTP calls for the survey server; run them off the main thread. Each returns the
 * response body as a JSONObject, or null when the call fails, the status is not 2xx or the body is
 * not a JSON object.
 */
class OkhttpParser {
    private val client = OkHttpClient()

    fun postRequest(url: String, requestBody: MultipartBody): JSONObject? {
        val request = Request.Builder().url(url).post(requestBody).build()
        return execute(request)
    }

    /**
     * Sends params as the query string.
     */
    fun getRequest(url: String, params: HashMap<String, String>): JSONObject? {
        return try {
            // toHttpUrl throws IllegalArgumentException on a malformed URL; it is caught below, so
            // a bad URL also yields null.
            val urlBuilder = url.toHttpUrl().newBuilder()
            for ((key, value) in params) {
                // addQueryParameter percent-encodes each key and value.
                urlBuilder.addQueryParameter(key, value)
            }
            execute(Request.Builder().url(urlBuilder.build()).get().build())
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    private fun execute(request: Request): JSONObject? {
        return try {
            // use closes the response on either branch; a body that is not a JSON object makes
            // JSONObject throw, and the catch below turns that into null.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) JSONObject(response.body!!.string()) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
