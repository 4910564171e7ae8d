package app.ui2

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

// Builds new value parameters for newOwner, pairing each new type with the old parameter at the same position.
fun copyValueParameters(
    newValueParameterTypes: ArrayList<r00.a0_2>,
    oldValueParameters: Collection<az.a1_2>, newOwner: xy.u_2,
): ArrayList<az.a1_2> {
    // Checked only when JVM assertions are enabled; otherwise zip silently stops at the shorter
    // collection.
    assert(newValueParameterTypes.size == oldValueParameters.size)
    return newValueParameterTypes.zip(oldValueParameters).mapTo(ArrayList()) { (type, oldParameter) ->
        az.a1_2(
            newOwner, null, oldParameter.f,
            oldParameter.annotations, oldParameter.name, type,
            oldParameter.n1(),
            oldParameter.h,
            oldParameter.i,
            if (oldParameter.j != null) h00.e_2.j(newOwner).h().f(type) else null,
            oldParameter.d()
        )
    }
}

// Walks up the class or enum-class supertypes until one has an f0() scope of type oz.d0_2.
fun ClassDescriptor.findPackageFragment(): oz.d0_2? {
    // Supertypes matching uy.j_2.x are skipped, and only the first class or enum-class supertype
    // is followed.
    val superClassifier = m().t().j().firstNotNullOfOrNull { supertype ->
        if (uy.j_2.x(supertype)) return@firstNotNullOfOrNull null
        val classifier = supertype.t().i()
        if (d00.d_2.m(classifier, xy.g_2.CLASS) || d00.d_2.m(classifier, xy.g_2.ENUM_CLASS)) {
            classifier as ClassDescriptor
        } else {
            null
        }
    } ?: return null
    val staticScope = superClassifier.f0()
    // Recursion ends with null once a class has no such supertype.
    return staticScope as? oz.d0_2 ?: superClassifier.findPackageFragment()
}
