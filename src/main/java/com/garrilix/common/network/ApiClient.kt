/*
 * Sends the app's backend calls off the main thread and brings each answer back to it. post copies
 * the caller's parameters, adds the session's token and device_id, and hands the JSON body to
 * request on the cached pool. The reply's code, msg and data are read there, and the callback
 * hears onSuccess or onError on the main looper. Any exception on the way, from the connection or
 * from parsing, becomes CODE_NETWORK with a fixed message.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.garrilix.common.R
import com.garrilix.common.app.CommonApplication
import com.google.gson.Gson
import com.google.gson.JsonObject
import unnamed.SpConfig
import unnamed.UserSessionManager
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The app's backend client: POSTs a JSON object (the call's parameters plus the session token and
 * device id) to baseUrl + path and reads the answer {"code": 0, "msg": "", "data": …}. A code other
 * than 0 is an error whose message is msg.
 */
object ApiClient {
    /** Setting that overrides the backend address of R.string.api_base_url. */
    const val KEY_BASE_URL = "KEY_API_BASE_URL"
    const val CODE_NETWORK = -1

    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    val baseUrl: String
        get() = SpConfig.getString(KEY_BASE_URL, CommonApplication.instance.getString(R.string.api_base_url))

    fun <T> post(path: String, params: Map<String, Any?>, type: Type, callback: ApiCallback<T>) {
        // Copied so the caller's map is left as it was; token and device_id overwrite any keys of
        // the same name in params.
        val body = LinkedHashMap(params)
        val session = UserSessionManager.getInstance()
        body["token"] = session.token
        body["device_id"] = session.deviceId
        // Trailing slashes are cut, so a base of host/api/ and the path drama/list give
        // host/api/drama/list with a single slash.
        val url = baseUrl.trimEnd('/') + "/" + path
        executor.execute {
            var code = CODE_NETWORK
            var msg = ""
            var data: T? = null
            try {
                val json = gson.fromJson(request(url, gson.toJson(body)), JsonObject::class.java)
                // A reply without a code counts as a network failure.
                code = json.get("code")?.asInt ?: CODE_NETWORK
                msg = json.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: ""
                // data is parsed only when code is 0, and type carries the generic shape Gson
                // needs.
                if (code == 0) data = gson.fromJson<T>(json.get("data"), type)
            } catch (e: Exception) {
                code = CODE_NETWORK
                msg = "网络异常，请稍后重试"
            }
            mainHandler.post { if (code == 0) callback.onSuccess(data) else callback.onError(code, msg) }
        }
    }

    private fun request(url: String, body: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
    }
}
