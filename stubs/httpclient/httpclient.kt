// Stand-in: HttpClient is OkHttp's OkHttpClient; HttpClient() makes one, HttpClient(builder)
// builds one from a builder.
package httpclient

import okhttp3.OkHttpClient

fun HttpClient(): OkHttpClient = OkHttpClient()

fun HttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()
