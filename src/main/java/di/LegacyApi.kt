package di

import android.content.Context
import com.jalledor.android.R
import com.jalledor.android.core.data.RestClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The older screens' REST client, on the legacy_api_url setting; built once. */
object LegacyApi {

    @Volatile
    private var restClient: RestClient? = null

    @JvmStatic
    fun restClient(context: Context): RestClient = restClient ?: synchronized(this) {
        restClient ?: Retrofit.Builder()
            .baseUrl(context.getString(R.string.legacy_api_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RestClient::class.java)
            .also { restClient = it }
    }
}
