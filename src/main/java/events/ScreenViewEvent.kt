package events

/** A screen was shown to the user. */
class ScreenViewEvent
