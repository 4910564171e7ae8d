/*
 * Builds a type substitution between the type parameters of two class descriptors. Also chains
 * per-surface futures through a list future, a timeout resolver and a surface list resolver.
 */
package app.ui2

import app.futures.TimeoutResolver
import app.surfaces.SurfaceListResolver
import app.util2.j1_2
import app.task.t0_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import m0.c_2
import m0.h_2
import app.runner.i_2
import app.runner.l
import p5.k_2

object TypeMappingUtils {

    @JvmStatic
    fun mapTypeParameters(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitution {
        // The size check runs only when JVM assertions are enabled; otherwise zip pairs entries
        // only up to the shorter list.
        assert(from.declaredTypeParameters.size == to.declaredTypeParameters.size)
        // Maps each type parameter of [from] to the matching type parameter of [to]: T1 -> T1
        val typeConstructors = from.declaredTypeParameters.map { it.typeConstructor }
        val projections = to.declaredTypeParameters.map { TypeProjections.asTypeProjection(it.defaultType) }
        // Pairing is by position: from<A, B> and to<X, Y> give A -> X and B -> Y.
        return TypeConstructorSubstitution.createByConstructorsMap(typeConstructors.zip(projections).toMap())
    }

    @Suppress("Unused")
    @JvmStatic
    fun createCachedLoader(args: ArrayList<t0_2>, function: h_2, coroutineScope: c_2): k_2 {
        val futures = ArrayList<k_2>()
        for (surface in args) {
            futures.add(i_2.d(surface.c()))
        }
        // The futures are copied into a new list before being passed on.
        val listFuture = l(ArrayList(futures), false, ExecutorUtils.getExecutor())
        val timeoutFuture = j1_2.b(TimeoutResolver(listFuture, coroutineScope, 5000L))
        return j1_2.b(SurfaceListResolver(timeoutFuture, function, args, 6))
    }
}
