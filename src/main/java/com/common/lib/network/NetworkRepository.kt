/*
 * Provides one process-wide NetworkRepository that lazily builds, on first use, a Retrofit
 * ServiceApi backed by a single OkHttp client. The base URL, the client and the service are fixed
 * at that moment and then reused.
 */
package com.common.lib.network

import com.common.theone.https.TokenRequestInterceptor
import com.common.theone.utils.ConfigUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkRepository {

    companion object {
        /**
         * Retrofit requires a base URL ending in "/". The relative paths in ServiceApi resolve
         * under this path, on the server of the one setting (ConfigUtils.getBaseUrl()).
         */
        private val baseUrl get() = ConfigUtils.getBaseUrl() + "/ocbg-biu-artifact-api/"

        private var networkRepository: NetworkRepository? = null

        fun getInstance(): NetworkRepository {
            // Double-checked locking: the unsynchronized read skips the lock once the instance
            // exists, and the second check inside the lock stops two threads from both creating
            // one.
            networkRepository ?: synchronized(this) {
                networkRepository ?: NetworkRepository().also { networkRepository = it }
            }
            return networkRepository!!
        }
    }

    private lateinit var okHttpClient: OkHttpClient

    private var serviceApiInstance: ServiceApi? = null

    val serviceApi: ServiceApi
        get() {
            // Same double-checked pattern, so create() runs once per repository.
            return serviceApiInstance ?: synchronized(this) {
                serviceApiInstance ?: buildRetrofit(baseUrl).create(ServiceApi::class.java)
                    .also { serviceApiInstance = it }
            }
        }

    private fun buildRetrofit(url: String): Retrofit {
        // Assigns okHttpClient as a side effect, so that field is initialized only after
        // serviceApi has been read once.
        okHttpClient = buildHttpClient()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun buildHttpClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Each phase times out after 15 seconds. OkHttp runs application interceptors in the order
        // added, so the logger sees the request after TokenRequestInterceptor has handled it.
        // BASIC logs only the request and response lines.
        return OkHttpClient().newBuilder()
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .writeTimeout(15000, TimeUnit.MILLISECONDS)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .addInterceptor(TokenRequestInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }
}
