/*
 * The request URL is the url alone when params is empty, or url, a question mark and params
 * otherwise, and the whole body is read as text with the default connection settings.
 */
package np.com.softwel.tanahuhydropowerhousehold

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Blocking HTTP call that returns the response body as text; run it off the main thread.
 */
class JSONParser {

    /**
     * params is an encoded query such as "a=1&b=2", sent as the query string of a GET (the one
     * method its caller asks for). Returns null when the call fails.
     */
    fun makeHttpRequest(url: String, method: String, params: String): String? {
        var connection: HttpURLConnection? = null
        return try {
            val getUrl = if (params.isEmpty()) url else "$url?$params"
            connection = URL(getUrl).openConnection() as HttpURLConnection
            connection.inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            // The connection is released on both success and IOException.
            connection?.disconnect()
        }
    }
}
