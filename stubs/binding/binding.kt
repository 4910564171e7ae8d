// Stands for Koin's KoinDefinition.bind(KClass) (a secondary type), named binding.Binder.bind.
package binding

import kotlin.reflect.KClass
import org.koin.core.definition.KoinDefinition
import org.koin.dsl.bind

object Binder {
    @Suppress("UNCHECKED_CAST")
    fun bind(definition: KoinDefinition<*>, type: KClass<*>): KoinDefinition<*> =
        (definition as KoinDefinition<Any>).bind(type as KClass<Any>)
}

// The same bind, named binding.DefinitionBinding.bind.
object DefinitionBinding {
    @Suppress("UNCHECKED_CAST")
    fun bind(definition: KoinDefinition<*>, type: KClass<*>): KoinDefinition<*> =
        (definition as KoinDefinition<Any>).bind(type as KClass<Any>)
}
