package di

import android.content.Context
import com.jalledor.android.R
import com.jalledor.android.core.data.RestClient
import com.apollographql.apollo.ApolloClient
import graphql.GraphqlClientHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession

/**
 * The older screens' REST client, on the legacy_api_url setting; built once. Its calls carry a
 * signed-in account's token in x-spree-token too, which names the account of the calls that take no
 * token parameter (POST orders, the merge of an order).
 */
object LegacyApi {

    @Volatile
    private var restClient: RestClient? = null

    @Volatile
    private var zipClient: RestClient? = null

    @JvmStatic
    fun restClient(context: Context): RestClient = restClient ?: synchronized(this) {
        restClient ?: Retrofit.Builder()
            .baseUrl(context.getString(R.string.legacy_api_url))
            .client(accountClient(context))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RestClient::class.java)
            .also { restClient = it }
    }

    /** The REST client of the zip-code lookup (getStateCity), on the zip_lookup_url setting; built once. */
    @JvmStatic
    fun zipClient(context: Context): RestClient = zipClient ?: synchronized(this) {
        zipClient ?: Retrofit.Builder()
            .baseUrl(context.getString(R.string.zip_lookup_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RestClient::class.java)
            .also { zipClient = it }
    }

    /**
     * An Apollo client on the GraphQL endpoint of the given URL setting (R.string.graphql_*_url); a
     * signed-in account's calls carry its token in x-spree-token, the header the app names its account by.
     */
    @JvmStatic
    fun graphql(context: Context, urlId: Int): GraphqlClientHolder {
        return GraphqlClientHolder(ApolloClient.builder().serverUrl(context.getString(urlId)).okHttpClient(accountClient(context)).build())
    }

    private fun accountClient(context: Context): OkHttpClient {
        val session = UserSession.getInstance(context)
        return OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (session.isLoggedIn) request.header("x-spree-token", session.sessionToken)
            chain.proceed(request.build())
        }.build()
    }
}
