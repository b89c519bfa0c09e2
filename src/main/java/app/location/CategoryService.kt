package app.location

import com.jalledor.android.data.remote.ApiInterface

/** One of the app's API services: the client it calls through (RepositoryDispatcher picks the call by this type). */
class CategoryService(@JvmField val api: ApiInterface)
