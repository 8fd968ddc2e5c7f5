/*
 * Shows a two-column, paged grid of videos with a banner ad and an interstitial ad, and schedules
 * an alarm broadcast when an online video is tapped. onCreateView runs init, then asks the
 * presenter for page pageToDownload; results come back through showData, which edits list_video in
 * place and notifies the adapter that shares it. Null entries in that list are loading
 * placeholders added by the load-more callback and removed when the next page arrives. Tapping an
 * online item turns it into JSON and hands it to AlarmManager through setupTime, setAlarm and
 * SettingAlarm.
 */
package com.prirara.dreamsinka.fragment

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.gson.Gson
import com.prirara.dreamsinka.R
import com.prirara.dreamsinka.Utils.AestheticDialog
import com.prirara.dreamsinka.adapter.HomeAdapter
import com.prirara.dreamsinka.adapter.ILoadMore
import com.prirara.dreamsinka.adapter.ItemClick
import com.prirara.dreamsinka.base.BaseFragment
import com.prirara.dreamsinka.model.PageHomeMember
import com.prirara.dreamsinka.model.StatusModel
import com.prirara.dreamsinka.model.VideoModel
import com.prirara.dreamsinka.presenter.MainContract
import com.prirara.dreamsinka.presenter.MainPresenterImpl
import com.prirara.dreamsinka.service.AlarmBroadcast

import java.util.Calendar

class HomeFragment : BaseFragment<MainPresenterImpl?>(), MainContract.MainView, ItemClick {
    private var mAdapterHome: HomeAdapter? = null
    private var mRecyclerView: RecyclerView? = null
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    var IClick: ItemClick? = null
    private var isLoading = false
    /**
     * Page index sent with each request; 0 means the response replaces the list, and anything
     * above 0 means it is appended after dropping the placeholder.
     */
    private var pageToDownload = 0
    /**
     * The same instance is held by the adapter, so each change here must be paired with a matching
     * notify call.
     */
    private var list_video: ArrayList<VideoModel?>? = null
    private var runnable: Runnable? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var mAdView: AdView? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        init(view)
        // Reset so the first response clears the list instead of treating the last row as a
        // placeholder.
        pageToDownload = 0
        get_data_member()

        mInterstitialAd = InterstitialAd(activity)
        mInterstitialAd!!.setAdUnitId(resources.getString(R.string.mInterstitialAd))
        val adRequest = AdRequest.Builder().build()
        // Closing an ad starts loading the next one, so a later showInterstitial can find a loaded
        // ad.
        mInterstitialAd!!.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                reloadAd()
            }
        })
        mInterstitialAd!!.loadAd(adRequest)
        // Shows the ad only if it has already loaded; otherwise reloadAd runs, which requests
        // nothing while a load is in progress.
        showInterstitial()
        return view
    }

    private fun get_data_member() {
        // Only pageToDownload varies; the two filter strings are fixed.
        mPresenter!!.requestDataMember(PageHomeMember(pageToDownload, "blackpink", "rose"))
    }

    private fun showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        } else {
            reloadAd()
        }
    }

    private fun reloadAd() {
        // Guards against starting a second request while one is in flight or an ad is ready; needs
        // onCreateView to have created mInterstitialAd first.
        if (!mInterstitialAd!!.isLoading && !mInterstitialAd!!.isLoaded) {
            val adRequest = AdRequest.Builder().build()
            mInterstitialAd!!.loadAd(adRequest)
        }
    }

    protected fun init(v: View) {
        // Created before the adapter so that both hold the same list.
        list_video = ArrayList()
        mRecyclerView = v.findViewById(R.id.mRecyclerView_view)
        mSwipeRefreshLayout = v.findViewById(R.id.swipe_refresh)
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.setNestedScrollingEnabled(false)
        mRecyclerView!!.setItemAnimator(DefaultItemAnimator())
        val manager = GridLayoutManager(activity, 2)
        mRecyclerView!!.setLayoutManager(manager)
        mAdapterHome = HomeAdapter(activity, mRecyclerView, list_video, this)
        mRecyclerView!!.setAdapter(mAdapterHome)
        // SettingAlarm relies on this being set here.
        alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        AdView(activity).setAdSize(AdSize.SMART_BANNER)
        val adRequest = AdRequest.Builder().build()
        this.mAdView = v.findViewById(R.id.adView)
        this.mAdView!!.loadAd(adRequest)
        // The banner is visible after it loads or fails, and hidden once it is opened or closed.
        this.mAdView!!.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                mAdView!!.setVisibility(View.VISIBLE)
            }

            override fun onAdClosed() {
                mAdView!!.setVisibility(View.GONE)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                mAdView!!.setVisibility(View.VISIBLE)
            }

            override fun onAdOpened() {
                mAdView!!.setVisibility(View.GONE)
            }

            override fun onAdLeftApplication() {}
        })
        mAdapterHome!!.setLoadMore(object : ILoadMore {
            override fun onLoadMore() {
                // Appends a null placeholder row at the end. A new page is requested only when the
                // list then has more than 10 entries: a first page of 10 items plus the
                // placeholder gives 11, so page 1 is fetched, while 9 items plus the placeholder
                // gives 10, so nothing is fetched.
                list_video!!.add(null)
                mAdapterHome!!.notifyItemInserted(list_video!!.size - 1)
                if (list_video!!.size > 10) {
                    pageToDownload++
                    get_data_member()
                }
            }
        })
        runLayoutAnimation(mRecyclerView!!)
        mSwipeRefreshLayout!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh reloads the banner and resets to page 0, so showData clears the old
                // items.
                mAdView!!.loadAd(adRequest)
                isLoading = false
                pageToDownload = 0
                get_data_member()
            }
        })
    }

    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        recyclerView.setLayoutAnimation(controller)
        // Rebinds the rows so that the layout animation scheduled next replays on them.
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    override fun initPresenter() {
        mPresenter = MainPresenterImpl(activity)
    }

    override fun showData(model: StatusModel) {
        Log.d("listview dd", model.status_Model.toString())
        // Stops the refresh spinner on every response, whatever its status.
        mSwipeRefreshLayout!!.isRefreshing = false
        if (model.status_Model == 200) {
            Log.d("listview 200", model.toString())
            if (pageToDownload > 0) {
                // Assumes the last row is the placeholder; after the removal, size equals its old
                // index (11 rows leave 10, so position 10 is notified).
                list_video!!.removeAt(list_video!!.size - 1)
                mAdapterHome!!.notifyItemRemoved(list_video!!.size)
            } else if (pageToDownload == 0) {
                list_video!!.clear()
                mAdapterHome!!.notifyDataSetChanged()
            }
            // setLoaded is called only when the page holds at least 10 items.
            if (model.video_Model.size >= 10) mAdapterHome!!.setLoaded()
            isLoading = false
        } else {
            // On a non-200 status only a trailing placeholder is removed, and no items are appended.
            if (list_video!!.isNotEmpty() && list_video!!.last() == null) {
                list_video!!.removeAt(list_video!!.size - 1)
                mAdapterHome!!.notifyItemRemoved(list_video!!.size)
            }
            return
        }
        // The index where the new rows begin: 10 existing rows and a page of 10 give the inserted
        // range 10 to 19.
        val start = list_video!!.size
        list_video!!.addAll(model.video_Model)
        Log.d("listview", list_video!!.size.toString())
        // Told at once, before a layout can see the new items unannounced.
        mAdapterHome!!.notifyItemRangeInserted(start, model.video_Model.size)
    }

    override fun showErrorConnect(listener: DialogInterface.OnClickListener) {
        // Only stops the spinner; any placeholder row stays in the list.
        mSwipeRefreshLayout!!.isRefreshing = false
    }

    override fun onItemClick(position: Int, i: Int, v: RecyclerView.ViewHolder) {
        // Only action 0 on an item whose on_video is true schedules a call. Every other case shows
        // the ad and the toast. position must point at a loaded item, not a null placeholder.
        if (i == 0) {
            val checkOn: Boolean = list_video!![position]!!.on_video
            if (checkOn) {
                val videoJson = Gson().toJson(list_video!![position])
                // The alarm fires about 10 seconds from now.
                setupTime(videoJson, 0, 10)
                showInterstitial()
                return
            }
        }
        showInterstitial()
        Toast.makeText(
            activity,
            "Not Online Now! come back again!",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Seconds; it only seeds currentTime, which setupTime overwrites.
     */
    private var timeStart = 1 * 60
    private var currentTime = timeStart
    internal fun setupTime(videoJson: String, minute: Int, second: Int) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MINUTE, minute)
        cal.add(Calendar.SECOND, second)
        setAlarm(videoJson, cal)
        // Milliseconds for the dialog: 0 minutes and 10 seconds give 10000.
        currentTime = minute * 60 * 1000 + second * 1000
        AestheticDialog.showFlashDialog(
            true,
            10,
            requireActivity(),
            resources.getString(R.string.connecttingcall),
            resources.getString(R.string.subconnect),
            "TOASTER_SUCCESS",
            currentTime
        )
        showInterstitial()
    }

    private var alarmManager: AlarmManager? = null

    // Schedules the alarm for the next occurrence of the given time of day
    internal fun setAlarm(videoJson: String, calendar: Calendar) {
        val cal = Calendar.getInstance()
        val targetCal = cal.clone() as Calendar
        // Only the time of day is copied; the date comes from now.
        targetCal[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
        targetCal[Calendar.MINUTE] = calendar[Calendar.MINUTE]
        targetCal[Calendar.SECOND] = calendar[Calendar.SECOND]
        targetCal[Calendar.MILLISECOND] = 0
        // If the resulting time of day is not later than now (equal counts too), the alarm moves
        // to the next day; with setupTime adding only seconds this happens when the offset
        // crosses midnight, e.g. 23:59:55 plus 10 s gives 00:00:05, which is earlier than now and
        // becomes tomorrow.
        if (targetCal.compareTo(cal) <= 0) {
            targetCal.add(Calendar.DATE, 1)
        }

        SettingAlarm(videoJson, targetCal)
    }

    private fun SettingAlarm(videoJson: String, targetCal: Calendar) {
        val intent = Intent(activity, AlarmBroadcast::class.java)
        Log.d("mmmmmmmmmm", "SettingAlarm  : $videoJson")
        // The receiver gets the item's JSON under the extra "EMP".
        intent.putExtra("EMP", videoJson)
        // With a fixed request code of 99 and FLAG_UPDATE_CURRENT, every tap reuses one
        // PendingIntent and replaces its extras. Because set with a matching PendingIntent
        // replaces the earlier alarm, only the latest tap stays scheduled.
        val pendingIntent = PendingIntent.getBroadcast(
            activity, 99, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Uses wall-clock time and wakes the device when the alarm fires.
        alarmManager!!.set(AlarmManager.RTC_WAKEUP, targetCal.timeInMillis, pendingIntent)
    }

    override fun onPause() {
        // The banner is paused, resumed and destroyed together with the fragment's lifecycle.
        if (mAdView != null) {
            mAdView!!.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAdView?.resume()
    }

    override fun onDestroy() {
        if (mAdView != null) {
            mAdView!!.destroy()
        }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String?): Fragment {
            val fragment = HomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
