/*
 * Plays a video full screen, starting from the URL, position and play flag passed in the launch
 * intent, and hands the last observed playback position back to the caller as an activity result.
 * onCreate reads those values, or the saved state, and passes them into the injected presenter's
 * module before super.onCreate runs, then attaches the view. onResume starts playback and a
 * one-second poll that records the position while the player runs, and onStop cancels that poll.
 * Back press or the media controller's callback finishes with the original extras plus the
 * recorded position.
 */
package com.jalledor.android.product.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView

import base.BaseActivity

import com.jalledor.android.core.model.product.Product

import di.Injector

import fullscreenvideo.FullscreenVideoComponent
import fullscreenvideo.FullscreenVideoPresenter
import fullscreenvideo.FullscreenVideoView

import io.reactivex.disposables.Disposables
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import com.jalledor.android.product.R
import product.VideoMediaController

import schedulers.SchedulerProvider

import util.ActivityUtils

import analytics.Tracker

class FullscreenVideoActivity : BaseActivity(), FullscreenVideoView {

  @Inject
  lateinit var presenter: FullscreenVideoPresenter

  /**
   * Last position in milliseconds seen during playback. It starts at the launch or restored
   * position and is written into both the result and the saved state.
   */
  private var savedPosition = 0L
  /**
   * Starts already disposed, so the dispose call in onResume has nothing to cancel on the first
   * resume.
   */
  private var disposable = Disposables.disposed()
  lateinit var player: VideoView

  companion object Launcher {

    /**
     * The context must be an Activity or the cast throws. The extra keys must match the ones read
     * in onCreate, and the caller receives the result under request code 6000.
     */
    fun start(context: Context, videoUrl: String, position: Long, product: Product, playing: Boolean) {
      val intent = ActivityUtils.createIntent(context, FullscreenVideoActivity::class.java)
      intent.putExtra("url", videoUrl)
      intent.putExtra("position", position)
      intent.putExtra("PRODUCT_EXTRA_KEY", product)
      intent.putExtra("playing", playing)

      (context as Activity).startActivityForResult(intent, 6000)
    }
  }

  private fun finishWithResult() {
    val resultIntent = Intent()
    // Copies every launch extra, including url, product and playing, back to the caller, then
    // overwrites "position" with the recorded one.
    resultIntent.putExtras(intent.extras!!)
    resultIntent.putExtra("position", savedPosition)
    player.stopPlayback()

    setResult(Activity.RESULT_OK, resultIntent)

    finish()

  }

  override fun getLayoutId() = R.layout.activity_fullscreen_video

  // injection happens in onCreate, where the intent extras are read
  override fun injectDependencies() {
  }

  /**
   * While the player is paused or stopped, savedPosition is left unchanged, so it keeps the last
   * value read during playback.
   */
  private fun updatePosition(tick: Long) {
    if (player.isPlaying) {
      savedPosition = player.currentPosition.toLong()
    }
  }

  // privates

  private fun startPlayback() {
    // play
    player.apply {
      requestFocus()
      start()
      // The controller's callback takes the same finishing path as the back button, so both return
      // the position.
      val mediaController = VideoMediaController(this@FullscreenVideoActivity, true) { finishWithResult() }
      mediaController.setAnchorView(this)
      setMediaController(mediaController)
      presenter.onPlayerReady()
    }
  }

  override fun playVideo(url: String, position: Long) {
    // play
    player.apply {
      setVideoURI(Uri.parse(url))
      // VideoView seeks by Int milliseconds, so the Long position is converted first.
      seekTo(position.toInt())
      start()
    }
  }

  override fun onBackPressed() {
    finishWithResult()
  }

  override fun pause() {
    player.pause()
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    // getLong returns 0 when the key is absent, so both a missing bundle and a missing key give 0.
    val savedPosition = savedInstanceState?.getLong("position") ?: 0L
    val playing = savedInstanceState?.getBoolean("playing") ?: intent.getBooleanExtra("playing", true)

    val product = intent.getParcelableExtra<Product>("PRODUCT_EXTRA_KEY")!!
    val videoUrl = intent.getStringExtra("url")!!
    // A restored position of 0 cannot be told apart from no saved state, so the launch extra is
    // used instead. For example, if saved at 0 ms and launched with 5000, playback resumes at
    // 5000.
    val startPosition = if (savedPosition == 0L) intent.getLongExtra("position", 0L) else savedPosition
    this.savedPosition = startPosition
    val startPlaying = playing

    // Injection happens here rather than in injectDependencies because the module needs these
    // intent values, and it must come before super.onCreate.
    Injector.inject(this, FullscreenVideoComponent.FullscreenVideoModule(product, videoUrl, startPosition, startPlaying))

    super.onCreate(savedInstanceState)
    player = findViewById(R.id.player_view)!!

    presenter.attachView(this)
  }

  override fun onDestroy() {
    player.suspend()
    presenter.detachView()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    player.stopPlayback()
  }

  override fun onResume() {
    super.onResume()
    Tracker.getInstance().trackScreen(getString(R.string.fullscreen_video_screen_name))
    startPlayback()



    // keep track of the playback position every second
    disposable.dispose()
    // Ticks on the main thread, so updatePosition reads the player from the UI thread. The mapped
    // values are discarded.
    disposable = Observable.interval(1, TimeUnit.SECONDS, SchedulerProvider.mainThread())
        .map { t -> updatePosition(t) }
        .subscribe()

  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putLong("position", savedPosition)
    // Always stores true, whatever the player's state, so a recreated activity starts in the
    // playing state.
    outState.putBoolean("playing", true)
    super.onSaveInstanceState(outState)
  }

  override fun onStop() {
    super.onStop()
    player.stopPlayback()
    disposable.dispose()
  }
}
