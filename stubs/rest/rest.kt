// Stand-in: rest.ServiceBuilder is Retrofit's Retrofit.Builder, used with a client property and
// one list of factories (call-adapter and converter factories, added to the builder in order).
package rest

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class ServiceBuilder(@Suppress("UNUSED_PARAMETER") mask: Int) {
    private val builder = Retrofit.Builder()
    var client: OkHttpClient? = null
    val factories: MutableList<Any> = mutableListOf()

    fun baseUrl(url: String): ServiceBuilder = apply { builder.baseUrl(url) }

    fun build(): Retrofit {
        client?.let { builder.client(it) }
        for (factory in factories) {
            when (factory) {
                is CallAdapter.Factory -> builder.addCallAdapterFactory(factory)
                is Converter.Factory -> builder.addConverterFactory(factory)
            }
        }
        return builder.build()
    }
}
