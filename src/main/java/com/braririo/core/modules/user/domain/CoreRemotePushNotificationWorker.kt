/*
 * Sends one push notification from a WorkManager job through the FCM send endpoint. Token, title,
 * body and data come from the worker's input data. doWork fails at once without a token. Otherwise
 * it fills a JSON template with the escaped token, title and body and the raw data, posts it, and
 * reads the reply.
 */
package com.braririo.core.modules.user.domain

import android.content.Context

import androidx.work.WorkerParameters

import com.braririo.core.app.data.workers.CoreBaseWorker

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.URL

import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

class CoreRemotePushNotificationWorker(val context: Context, workerParams: WorkerParameters) : CoreBaseWorker(context, workerParams) {

    companion object {
        const val KEY_TOKEN = "KEY_TOKEN"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_BODY = "KEY_BODY"
        const val KEY_DATA = "KEY_DATA"
    }

    /**
     * Missing keys fall back to empty strings, and a missing data value falls back to an empty
     * JSON object, so an absent data key still yields valid JSON.
     */
    private val token: String = inputData.getString(KEY_TOKEN) ?: ""
    private val title: String = inputData.getString(KEY_TITLE) ?: ""
    private val body: String = inputData.getString(KEY_BODY) ?: ""
    private val data: String = inputData.getString(KEY_DATA) ?: "{}"

    override fun doWork(): Result {
        // With no recipient token nothing can be sent, so the job fails instead of retrying.
        if (token.isEmpty()) {
            return Result.failure()
        }

        val firebaseHost = "fcm.googleapis.com"
        val firebasePath = "/fcm/send"

        val myUrl = "https://$firebaseHost$firebasePath"

        val firebaseUrl = URL(myUrl)

        // connect to firebase url
        val url = firebaseUrl.openConnection() as HttpsURLConnection
        url.doOutput = true
        url.doInput = true

        // use post method
        url.setRequestProperty("Content-Type", "application/json")
        url.setRequestProperty("Authorization", "key=YOUR_FCM_SERVER_KEY")
        url.requestMethod = "POST"
        // Only the connect timeout is set, at 60000 ms (60 s); reading the reply uses the
        // connection's default read timeout.
        url.connectTimeout = 60000

        // write to the message
        val jsonString = body()
            .replace("_TOKEN_", escapeJson(token))
            .replace("_TITLE_", escapeJson(title))
            .replace("_BODY_", escapeJson(body))
            .replace("_DATA_", data)

        val os = DataOutputStream(url.outputStream)
        os.write(jsonString.toByteArray(Charsets.UTF_8))

        // connect to the server and perform a request
        url.connect()

        // get result
        try {
            // Reading responseCode waits for the server's status. Exceptions from this point on
            // land in the catch and lead to a retry.
            val responseCode = url.responseCode

            // handle result
            if (responseCode == 200) {
                val input = url.inputStream
                val reader = BufferedReader(InputStreamReader(input))
                var inputline: String?
                var response = ""

                // read the response
                while (reader.readLine().also { inputline = it } != null) {
                    if (inputline != null) {
                        response += inputline
                    }
                }

                // write to console
                System.out.print(response)
            } else {
                System.out.print("error")
                return Result.retry()
            }
        } catch (e: Exception) {
            System.out.print(e)
            return Result.retry()
        }

        // Success is returned only after a 200 response. A non-200 response or an exception asks
        // WorkManager to retry the send.
        return Result.success()
    }

    // Escapes a value for use inside a JSON string literal
    private fun escapeJson(value: String): String {
        // quote wraps the value in double quotes and escapes it, and substring strips those outer
        // quotes. For example, a"b becomes "a\"b" and then a\"b.
        val quoted = JSONObject.quote(value)
        return quoted.substring(1, quoted.length - 1)
    }

    /**
     * _TOKEN_, _TITLE_ and _BODY_ sit inside quotes, but _DATA_ does not, so the data value must
     * itself be a JSON value.
     */
    private fun body() = "{\n" +
        "  \"to\": \"_TOKEN_\",\n" +
        "  \"notification\": {\n" +
        "    \"title\": \"_TITLE_\",\n" +
        "    \"body\": \"_BODY_\",\n" +
        "    \"color\": \"#FFF70759\",\n" +
        "    \"icon\": \"ic_notification\"\n" +
        "  },\n" +
        "  \"data\": _DATA_\n" +
        "}"
}
