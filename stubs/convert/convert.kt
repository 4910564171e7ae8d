// Stand-in: convert is the kotlinx-serialization Retrofit converter
// (com.jakewharton.retrofit2.converter.kotlinx.serialization): a converter factory for a
// string format and content type (asConverterFactory).
package convert

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

fun StringFormatSerializer(format: StringFormat): StringFormat = format

fun SerializationConverterFactory(contentType: MediaType, format: StringFormat): Converter.Factory =
    format.asConverterFactory(contentType)
