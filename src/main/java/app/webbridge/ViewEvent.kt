package app.webbridge

/** What the web home's view model asks its screen to do; HomeEventHandler.onViewEvent reads them. */
sealed class ViewEvent

/** A page finished loading: dismiss the loader, restore the scroll, close the payment sheet. */
object CloseEvent : ViewEvent()

data class LogEvent(val message: String?) : ViewEvent()

/** Toolbar button state: "show_done", "show_x" or "hide_done". */
data class ButtonStateEvent(val action: String) : ViewEvent()

data class UrlChangeEvent(val url: String?) : ViewEvent()

/** A link that leaves the app. */
data class ShowNoticeEvent(val url: String?) : ViewEvent()

object DismissEvent : ViewEvent()

object BackEvent : ViewEvent()
