/*
 * Each button press builds a new fragment and replaces whatever R.id.container holds. No
 * transaction joins the back stack, so Back leaves the activity instead of going to the previous
 * screen.
 */
package com.prirara.dreamsinka

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirara.dreamsinka.fragment.HomeFragment
import com.prirara.dreamsinka.fragment.PersonFragment

/**
 * Shows the home screen first; the Home and Profile buttons swap the two screens.
 */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.btn_home).setOnClickListener { show(HomeFragment.newInstance(null)) }
        findViewById<View>(R.id.btn_profile).setOnClickListener { show(PersonFragment.newInstance(null)) }
        // On recreation the fragment manager restores the container's fragment itself, so adding
        // Home then would replace the restored screen.
        if (savedInstanceState == null) show(HomeFragment.newInstance(null))
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
