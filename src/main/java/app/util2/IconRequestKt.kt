/*
 * Pairs type arguments with their parameters: projectArguments zips the receiver's c entries with
 * its b parameters, runs each pair through projectType, and rebuilds an r00.x_2 from the results;
 * any other receiver goes to e00.d_2.
 */
package app.util2

fun projectType(typeProjection: r00.b1_2, typeParameter: xy.t0_2?): r00.b1_2 {
    if (typeParameter == null || typeProjection.a() == r00.m1_2.INVARIANT) {
        return typeProjection
    }
    // A projection matching the parameter's declared variance is kept as a plain projection
    if (typeParameter.variance == typeProjection.a()) {
        if (typeProjection.c()) {
            return r00.j0_2(r00.c0_2(q00.l.e) { typeProjection.b() })
        }
        return r00.j0_2(typeProjection.b())
    }
    val constructor = e00.c_2(typeProjection)
    return r00.j0_2(e00.a_2(typeProjection, constructor, false, r00.q0_2.b))
}

fun r00.e1_2.projectArguments(): r00.e1_2 {
    return if (this is r00.x_2) {
        val parameters = this.b
        // zip stops at the shorter side, so unmatched entries on either side are dropped.
        val arguments = this.c.zip(parameters)
            .map { projectType(it.first, it.second) }
            .toTypedArray()
        r00.x_2(parameters, arguments, true)
    } else {
        e00.d_2(this, 0)
    }
}
