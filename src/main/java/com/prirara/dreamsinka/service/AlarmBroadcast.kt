package com.prirara.dreamsinka.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.prirara.dreamsinka.model.VideoModel

/**
 * Brings the video call that HomeFragment scheduled: opens the video carried as the extra "EMP".
 */
class AlarmBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val video = Gson().fromJson(intent.getStringExtra("EMP"), VideoModel::class.java)
        // NEW_TASK is needed to start an activity from a receiver's context. Without the extra,
        // video is null and this throws.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(video.url_video)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
