// Stand-ins for Criteo publisher SDK internals under minified names (the SDK is not served):
// c_2 a class whose enclosing method is looked up, a_2 the marker annotation of SDK-internal
// methods, d_2.a the "Class#method" name of a method.
package hi

import java.lang.reflect.Method

class c_2

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class a_2

object d_2 {
    fun a(method: Method): String = method.declaringClass.simpleName + "#" + method.name
}
