/*
 * Serializes AdError protobuf messages for a datastore: reading parses a file stream, writing
 * hands off to the message itself, and the empty default instance is the default value.
 */
package proto

import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import app.datastore.ProtoOutput
import app.datastore.Serializer
import app.datastore.ThrowableWrapper
import java.io.FileInputStream

@Suppress("BlockingMethodInNonBlockingContext")
object ProtoSerializer : Serializer<AdError> {

    override val defaultValue: AdError = AdError.getDefaultInstance()

    @Throws(ThrowableWrapper::class)
    override fun readFrom(stream: FileInputStream): AdError {
        try {
            return AdError.parseFrom(stream)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes come out as ThrowableWrapper, with the parse error kept as its
            // cause.
            throw ThrowableWrapper("Cannot read proto.", exception)
        }
    }

    override fun writeTo(t: AdError, output: ProtoOutput) {
        return t.writeTo(output)
    }
}
