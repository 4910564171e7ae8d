// Stands for the Kotlin standard library's kotlin.jvm.JvmStatic under the name SerializerMarker.
package markers

typealias SerializerMarker = kotlin.jvm.JvmStatic
