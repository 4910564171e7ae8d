// Stand-in: JsonConverterFactory is Retrofit's GsonConverterFactory.create(gson).
package converter

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Bodies convert through the given Gson.
 */
fun JsonConverterFactory(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)
