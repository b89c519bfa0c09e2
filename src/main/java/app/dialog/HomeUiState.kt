package app.dialog

/** Cart count as last reported by a page, and which kind of page reported it. */
data class HomeUiState(val count: Int, val pageType: PageType)

enum class PageType { HOME, PDP }
