// Stands for Koin's Scope.get(clazz) under its minified name (a), as the decompiled composables of app.folder2
// call it on the composition's Koin scope.
package app.folder2

import kotlin.reflect.KClass
import org.koin.core.scope.Scope

fun Scope.a(clazz: KClass<*>): Any = get(clazz)
