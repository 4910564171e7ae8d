/*
 * Shared function that casts its argument to OfferRequest and always returns null. Any argument of
 * another type throws ClassCastException.
 */
package app.runtime;

import kotlin.jvm.functions.Function1;

import offers.OfferRequest;

public final class NoOpMapper implements Function1 {
    public static final NoOpMapper instance = new NoOpMapper();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object request) {
        OfferRequest offerRequest = (OfferRequest) request;
        return null;
    }
}
