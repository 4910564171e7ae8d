// Stands for Koin's definitions under inject.definition: Definition is BeanDefinition (built without a
// qualifier: scope qualifier, primary type, factory lambda, kind, secondary types), DefinitionKind is Kind.
package inject.definition

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

typealias Definition = BeanDefinition<Any?>
typealias DefinitionKind = Kind

@Suppress("UNCHECKED_CAST")
fun Definition(scopeQualifier: Qualifier, primaryType: KClass<*>, definition: Any?, kind: Kind, secondaryTypes: List<KClass<*>>): BeanDefinition<Any?> =
    BeanDefinition(scopeQualifier, primaryType, null, definition as Scope.(ParametersHolder) -> Any?, kind, secondaryTypes)
