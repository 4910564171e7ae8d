// Stands for Koin's definition API under the package definition: BeanDefinition (built without a
// qualifier) and OptionsBuilder = KoinDefinition (a declared factory in its module).
package definition

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

typealias BeanDefinition = org.koin.core.definition.BeanDefinition<Any?>
typealias OptionsBuilder = org.koin.core.definition.KoinDefinition<Any?>

fun BeanDefinition(scopeQualifier: Qualifier, primaryType: KClass<*>, definition: (Scope, ParametersHolder) -> Any?, kind: org.koin.core.definition.Kind,
                   secondaryTypes: List<KClass<*>>): BeanDefinition =
    org.koin.core.definition.BeanDefinition(scopeQualifier, primaryType, null, definition, kind, secondaryTypes)

// The same Koin definition API under the names Definition (BeanDefinition)
// and DefinitionHandle (KoinDefinition), as the merged Koin definitions write them.
typealias DefinitionHandle = org.koin.core.definition.KoinDefinition<Any?>

fun Definition(scopeQualifier: Qualifier, primaryType: KClass<*>, definition: (Scope, ParametersHolder) -> Any?, kind: org.koin.core.definition.Kind,
               secondaryTypes: List<KClass<*>>): BeanDefinition =
    org.koin.core.definition.BeanDefinition(scopeQualifier, primaryType, null, definition, kind, secondaryTypes)
