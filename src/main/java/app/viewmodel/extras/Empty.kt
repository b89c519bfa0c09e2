package app.viewmodel.extras

/** Creation extras with no entries. */
object Empty : CreationExtras()
