// Stands for the Kotlin standard library's kotlin.jvm.JvmStatic under the name SerializerMarker.
package annotations

typealias SerializerMarker = kotlin.jvm.JvmStatic
