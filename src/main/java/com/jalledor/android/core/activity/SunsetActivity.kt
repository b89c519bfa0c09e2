/*
 * Shows the sunset screen, taking its background color and image from remote config and loading
 * the image by URL through Glide. It reports the screen to the tracker on each resume.
 */
package com.jalledor.android.core.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.bootstrap.RemoteConfigManager
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ta.ConfigStrings
import ta.CoreViewIds
import ta.LayoutRes
import analytics.Tracker

class SunsetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_sunset)

        val remoteConfig = RemoteConfigManager(FirebaseRemoteConfig.getInstance(), applicationContext)
        val parentLayout = findViewById<RelativeLayout>(CoreViewIds.sunset_layout)!!
        // The sunset_bg value must be a color string that Color.parseColor accepts, such as
        // #RRGGBB. Otherwise parseColor throws IllegalArgumentException and onCreate fails.
        parentLayout.setBackgroundColor(Color.parseColor(remoteConfig.getString("sunset_bg")))
        val imageUrl = remoteConfig.getString("sunset_img")
        val ivImage=findViewById<ImageView>(CoreViewIds.sunset_image)!!
        // Glide ties this load to the activity's lifecycle.
        Glide.with(this).load(imageUrl).into(ivImage)
    }

    override fun onResume() {
        super.onResume()
        Tracker.getInstance().trackScreen(getString(ConfigStrings.screen_sunset))
    }
}
