/*
 * Creates a new Base64EncodeUseCase on every invocation.
 */
package app.callbacks

import nl.selsaren.optoutadvertising.sdk.usecase.Base64EncodeUseCase

object Base64EncodeUseCaseProvider : Function0<Any?> {

    override fun invoke(): Any? =
        Base64EncodeUseCase()
}
