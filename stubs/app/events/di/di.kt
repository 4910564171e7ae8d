// Stand-ins for the library calls app.events.di makes under other names: Scope.resolve is
// Koin's Scope.get(KClass), and Json(builderAction) is kotlinx-serialization's Json { } builder
// taking the merged lambda class that configures it.
package app.events.di

import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json

fun Scope.resolve(type: KClass<*>): Any = get<Any>(type)

fun Json(builderAction: (Any?) -> Any?): Json = Json { builderAction(this) }
