/*
 * Extends the Kotlin reflection type checker with two checks. The first asks whether a simple
 * type, or any supertype reached through a supertypes policy, is a non-null class type or a
 * definitely not-null type. The second asks whether a type can match a given type constructor. The
 * supertype search borrows the checker's own deque and visited set, bracketed by initialize() and
 * clear().
 */
package app.util2

import com.google.android.gms.internal.atv_ads_framework.c_2
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState.SupertypesPolicy
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

internal fun TypeCheckerState.hasNotNullSupertype(type: SimpleTypeMarker, supertypesPolicy: SupertypesPolicy): Boolean {
    return with(typeSystemContext) {
        if ((type.isClassType() && !type.isMarkedNullable()) || type.isDefinitelyNotNullType()) return true

        initialize()

        // initialize() must run first, because these fields are read with !!. Every exit after
        // this point calls clear(), so the shared state is released.
        val stack = supertypesDeque!!
        val visitedSupertypes = supertypesSet!!

        stack.push(type)

        while (stack.isNotEmpty()) {
            val current = stack.pop()!!
            // The visited set keeps a supertype reached along two paths from being expanded twice.
            if (visitedSupertypes.add(current)) {
                val policy = if (current.isMarkedNullable()) SupertypesPolicy.None else supertypesPolicy
                // The supertypes of a type reached with None are not visited
                val nextPolicy = policy.takeIf { it != SupertypesPolicy.None } ?: continue

                for (supertype in current.typeConstructor().supertypes()) {
                    // nextPolicy maps each declared supertype of the current type to the type that
                    // is tested and pushed.
                    val nextType = nextPolicy.transformType(this@hasNotNullSupertype, supertype)

                    if ((nextType.isClassType() && !nextType.isMarkedNullable()) || nextType.isDefinitelyNotNullType()) {
                        clear()
                        return true
                    }

                    stack.add(nextType)
                }
            }
        }

        clear()
        false
    }
}

internal fun TypeCheckerState.matchesConstructor(type: SimpleTypeMarker, constructorToMatch: TypeConstructorMarker): Boolean {
    return with(typeSystemContext) {
        // Nothing answers true before the nullability check, so it matches any constructor; any
        // other type marked nullable never matches.
        if (type.isNothing()) return true
        if (type.isMarkedNullable()) return false

        // A stub type matches any constructor when the checker treats stub types as equal to anything
        if (isStubTypeEqualsToAnything) {
            if (type.isStubType()) return true
        }

        areEqualTypeConstructors(type.typeConstructor(), constructorToMatch)
    }
}

fun Any?.require() {
    if (this == null) {
        throw c_2(LenientFormatter.format("expected a non-null reference"))
    }
}
