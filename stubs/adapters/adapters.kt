// Stand-in: adapters.ResultAdapterFactory is a call-adapter factory of an outside library that
// is not served. It adapts no call type, so Retrofit's own adapters handle every call (the events
// API's suspend functions return retrofit2.Response, which Retrofit adapts itself).
package adapters

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultAdapterFactory(@Suppress("UNUSED_PARAMETER") mask: Int) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
