// Stands for kotlin-reflect's names under a minified name: h_2.e = the path segments of a name.
package a00

import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.ClassId

object h_2 {
    fun e(name: FqNameUnsafe): List<Name> = name.pathSegments()
}
