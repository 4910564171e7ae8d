// Stand-in: a_2 is Retrofit's GsonConverterFactory.create(gson) under a minified name.
package v80

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

fun a_2(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)
