package app.ui3

class b2_2(
    @JvmField val a: l3.t_2,
    @JvmField val b: Function2<x2.p_2, Int, Unit>,
    @JvmField val c: Int,
    @JvmField val d: Int
) : Function2<x2.p_2, Int, Unit> {
    /**
     * Sets the lowest bit of c before passing it on; p2 is ignored.
     */
    override fun invoke(composer: x2.p_2, p2: Int) {
        h0_2.c(
            a,
            b,
            composer,
            x2.j_2.y(c or 1),
            d
        )
    }
}
