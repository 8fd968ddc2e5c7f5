package com.prirara.dreamsinka.Utils

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.widget.TextView

/**
 * Dialogs that show a message for a type: "TOASTER_SUCCESS" with the info icon, any other with the
 * alert icon.
 */
object AestheticDialog {
    /** Shows title and message, the message in textSize sp, and closes itself after time milliseconds. */
    @JvmStatic
    fun showFlashDialog(
        cancelable: Boolean, textSize: Int, activity: Activity, title: String, message: String, type: String, time: Int
    ) {
        val dialog = show(activity, title, message, type)
        dialog.setCancelable(cancelable)
        // The message view exists only once the dialog is shown, so this must follow show.
        dialog.findViewById<TextView>(android.R.id.message).textSize = textSize.toFloat()
        // The dismiss runs on the main thread after time ms, also when the user has already closed
        // the dialog.
        Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, time.toLong())
    }

    @JvmStatic
    fun showConnectify(activity: Activity, message: String, type: String) {
        show(activity, null, message, type)
    }

    /**
     * A null title, as showConnectify passes, leaves the dialog without a title.
     */
    private fun show(activity: Activity, title: String?, message: String, type: String): AlertDialog =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setIcon(if (type == "TOASTER_SUCCESS") android.R.drawable.ic_dialog_info else android.R.drawable.ic_dialog_alert)
            .show()
}
