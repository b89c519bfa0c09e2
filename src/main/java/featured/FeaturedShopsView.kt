package featured

/** The screen hosting featured shops; the presenter calls nothing on it. */
interface FeaturedShopsView
