/*
 * Reads float attributes through an XML resource parser and ORs the changing-configuration bits of
 * every typed array it reads into config.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.dispatch5.ComponentAdapter
import xmlattr.XmlAttributes

internal data class AndroidVectorParser(
    val xmlParser: XmlResourceParser,
    var config: Int = 0,
) {

    val floatBuffer: ComponentAdapter = ComponentAdapter().apply {
        target = FloatArray(64)
    }

    fun readFloatAttribute(
        typedArray: TypedArray,
        attributeName: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        // The typed array is read only when the parser reports the attribute. Otherwise the
        // default is returned, but the configurations are merged in either case.
        val result = if (XmlAttributes.hasAttribute(xmlParser, attributeName)) {
            typedArray.getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        addConfig(typedArray.changingConfigurations)
        return result
    }

    fun addConfig(config: Int) {
        this.config = this.config or config
    }

}
