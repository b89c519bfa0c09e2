package onboarding

/** The intro screen, as its presenter sees it: it shows fixed choices, so nothing is reported back. */
interface IntroView
