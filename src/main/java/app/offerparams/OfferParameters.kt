package app.offerparams

import app.folder5.OfferId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The Koin parameters an offer's view model is created with: the offer id. [kind] tells apart the
 * screens that build it (22 is the offer tags sheet); all of them hand over the id alone.
 */
class OfferParameters(private val offerId: OfferId, private val kind: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(offerId)
}
