package fullscreenvideo

/** The full-screen video screen, as its presenter drives it. */
interface FullscreenVideoView {
    fun playVideo(url: String, position: Long)
    fun pause()
}
