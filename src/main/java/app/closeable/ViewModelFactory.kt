/*
 * Builds each requested model by passing the KClass's Java class to ImpressionState.create; extras
 * go unused.
 */
package app.closeable

import androidx.lifecycle.e1_2
import androidx.lifecycle.j1_2
import app.ui2.ImpressionState
import app.ui2.SheetContentEmpty
import reflect.KClass
import viewmodel.ViewModelExtras

object ViewModelFactory : j1_2
{
    override fun b(modelClass: KClass<*>, extras: ViewModelExtras): e1_2 =
        ImpressionState.create(SheetContentEmpty.javaClassOf(modelClass))
}
