// Stand-ins for the ad service, which is not rebuilt here: with no ad server, every load ends in
// onAdFailedToLoad, and an interstitial is never loaded.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

class AdSize {
    companion object {
        @JvmField
        val SMART_BANNER = AdSize()
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdLeftApplication() {}
}

class AdView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : View(context, attrs) {
    private var listener: AdListener? = null
    /**
     * This stub drops the size, while the real AdView keeps it and sizes the banner to it.
     */
    fun setAdSize(size: AdSize) {}
    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        post { listener?.onAdFailedToLoad(2) }
    }

    fun pause() {}
    fun resume() {}
    fun destroy() {}
}

class InterstitialAd(context: Context?) {
    private var listener: AdListener? = null
    val isLoaded = false
    val isLoading = false
    fun setAdUnitId(adUnitId: String) {}
    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(2) }
    }

    fun show() {}
}
