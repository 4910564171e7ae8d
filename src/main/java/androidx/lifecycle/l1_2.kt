/*
 * Factory whose two request forms both end in `c()`, which builds the instance through
 * ModelInstantiator. The extras are ignored unless a subclass overrides `a`.
 */
package androidx.lifecycle

import creation.CacheEditor
import reflection.TypeReference
import support.JvmClassMapping
import support.ModelInstantiator

open class l1_2 : j1_2 {
    companion object {
        @JvmField
        var a: l1_2? = null
    }

    override fun a(modelClass: Class<*>, extras: CacheEditor): e1_2 {
        return this.c(modelClass)
    }

    final override fun b(modelClass: TypeReference, extras: CacheEditor): e1_2 {
        return this.a(JvmClassMapping.getJavaClass(modelClass), extras)
    }

    override fun c(modelClass: Class<*>): e1_2 {
        return ModelInstantiator.instantiate(modelClass)
    }
}
