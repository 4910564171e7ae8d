// Stands for kotlin-reflect's descriptor classes under minified names (the find-class helpers that R8 merged
// into app.ui2.ListItemComposables; their member calls are in stubs/app/ui2): s_2.a = ClassId::outerClassId and r_2.b = the zero
// type-parameter count per class (findClassInModule.kt).
package xy

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

object s_2 {
    val a: (ClassId) -> ClassId? = { it.outerClassId }
}

object r_2 {
    val b: (ClassId) -> Int = { 0 }
}
