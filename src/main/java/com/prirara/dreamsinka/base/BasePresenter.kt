package com.prirara.dreamsinka.base

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.prirara.dreamsinka.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.function.Consumer
import kotlin.concurrent.thread

/**
 * Presenter that posts JSON to the backend at R.string.base_url and hands the answer to its view on
 * the main thread.
 */
abstract class BasePresenter<V>(private val context: Context) {
    @JvmField
    protected var mView: V? = null
    /**
     * post works on a new thread, so results go through this handler to reach the view on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    fun attachView(view: V) {
        mView = view
    }

    /** Posts body to path; a failed connection reaches onError with a listener that asks again. */
    protected fun <T> post(
        path: String, body: Any, type: Class<T>, onResult: Consumer<T>,
        onError: Consumer<DialogInterface.OnClickListener>
    ) {
        // Built on the calling thread: a malformed base_url throws from post itself, not inside
        // the thread.
        val url = URL(context.getString(R.string.base_url) + path)
        thread {
            try {
                val connection = url.openConnection() as HttpURLConnection
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.writer().use { it.write(gson.toJson(body)) }
                // inputStream throws IOException on an HTTP error status such as 400, so such
                // answers also reach onError.
                val result = connection.inputStream.reader().use { gson.fromJson(it, type) }
                handler.post { onResult.accept(result) }
            } catch (e: IOException) {
                // The listener repeats the same request with the same callbacks; each retry that
                // fails hands out a new listener.
                handler.post { onError.accept { _, _ -> post(path, body, type, onResult, onError) } }
            }
        }
    }
}
