// Stands for the Kotlin standard library's kotlin.jvm.JvmStatic under the name SerializerMarker.
package annotation

typealias SerializerMarker = kotlin.jvm.JvmStatic
