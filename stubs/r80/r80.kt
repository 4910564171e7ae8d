// Stands for Koin's view-model factory (org.koin.viewmodel.factory.KoinViewModelFactory), named
// r80.b_2 in the code: b_2(viewModelClass, scope, parameters) with no qualifier.
package r80

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.viewmodel.factory.KoinViewModelFactory

@Suppress("UNCHECKED_CAST")
fun b_2(kClass: KClass<out ViewModel>, scope: Scope, parameters: Function0<*>?): KoinViewModelFactory =
    KoinViewModelFactory(kClass, scope, null, parameters as (() -> ParametersHolder)?)
