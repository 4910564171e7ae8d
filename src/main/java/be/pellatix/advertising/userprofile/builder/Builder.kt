package be.pellatix.advertising.userprofile.builder

/**
 * Turns the parameters of a GTM call into what the user-profile SDK takes.
 */
interface Builder<I, O> {
    fun build(param: I): O
}
