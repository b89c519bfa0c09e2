/*
 * Shows an Appboy feed inside this screen, below a toolbar with a back arrow. onCreate makes the
 * toolbar the action bar, then adds the feed on a back-stack entry only when the activity is first
 * created.
 */
package com.jalledor.android.main.home.offers

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.appboy.ui.AppboyFeedFragment
import base.BaseActivity
import com.jalledor.android.main.R

class OffersActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_offers

    override fun injectDependencies() {
        // Only records a page view through the tracker inherited from BaseActivity.
        tracker.trackPageView(this)
    }

    lateinit var toolbarTitleText: TextView
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws here if the layout lacks these core-module ids.
        toolbarTitleText = findViewById(com.jalledor.android.core.R.id.toolbar_title_text)!!
        toolbar = findViewById(com.jalledor.android.core.R.id.toolbar)!!
        toolbarTitleText.setText(com.jalledor.android.core.R.string.offers_page_title)
        toolbar.setNavigationIcon(com.jalledor.android.core.R.drawable.ic_back_arrow)
        // This must run before supportActionBar is read, or that property stays null and no up
        // arrow appears.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Back pops the feed with its fade; the screen then has nothing left to show.
        supportFragmentManager.addOnBackStackChangedListener { if (supportFragmentManager.backStackEntryCount == 0) finish() }
        // A recreated activity gets its feed and back-stack entry back from the fragment manager.
        if (savedInstanceState != null) return
        val frag = AppboyFeedFragment()
        val fragTransaction = supportFragmentManager.beginTransaction()
        // Enter and exit fades for the add, then pop-enter and pop-exit fades for when the entry
        // is popped.
        fragTransaction.setCustomAnimations(
            android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out)
        // The tag is the class's toString() text, so any lookup by tag must use that same string.
        fragTransaction.replace(R.id.root, frag, AppboyFeedFragment::class.java.toString())
        // Without this entry the back-stack count never drops from one to zero, so the listener
        // would never call finish().
        fragTransaction.addToBackStack(null)
        fragTransaction.commit()
    }

    companion object
}
