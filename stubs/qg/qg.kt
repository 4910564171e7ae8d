// Stands for Apollo Kotlin's com.apollographql.apollo.network.http interceptors: an HttpInterceptorChain's
// a(request) = proceed(request).
package qg

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.apollographql.apollo.network.http.HttpInterceptor

suspend fun HttpInterceptorChain.a(request: HttpRequest): HttpResponse = proceed(request)
