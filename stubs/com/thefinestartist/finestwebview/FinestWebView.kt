// Replacement for FinestWebView, which no registry here serves: opens the url under the title in
// the system's chooser of web browsers.
package com.thefinestartist.finestwebview

import android.app.Activity
import android.content.Intent
import android.net.Uri

class FinestWebView {
    class Builder(private val activity: Activity) {
        private var title: String? = null
        fun titleDefault(title: String) = apply { this.title = title }
        fun show(url: String) {
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title))
        }
    }
}
