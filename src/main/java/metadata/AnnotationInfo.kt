/*
 * Holds an annotation class name and its named arguments, with value equality over both and a
 * rendering like "@Name(a = value)" built through ArgumentFormatter.
 */
package metadata

class AnnotationInfo(
    val className: String,
    val arguments: Map<String, AdvertisingIdContinuation>
) {
    override fun equals(other: Any?): Boolean =
        this === other || other is AnnotationInfo &&
                className == other.className &&
                arguments == other.arguments

    override fun hashCode(): Int = className.hashCode() * 31 + arguments.hashCode()

    override fun toString(): String = "@${className}(${arguments.toList().joinToString(transform = ArgumentFormatter)})"
}
