package app.runtime;

import image.OfferValue;

import offers.OfferDefaults;
import offers.OfferException;
import offers.OfferRequest;
import offers.ResolvedError;

public abstract class ErrorResolver {
    public static final ResolvedError resolveError(OfferRequest request, Throwable throwable) {
        OfferValue offerValue;
        // For an OfferException the order is primaryFallback, defaults.defaultFallback,
        // secondaryFallback, then defaults.lastResort, and the first non-null value wins.
        if (throwable instanceof OfferException) {
            OfferDefaults defaults = request.defaults;
            Object primaryResult = request.primaryFallback.invoke(request);
            offerValue = (OfferValue) primaryResult;
            if (offerValue == null) {
                offerValue = (OfferValue) defaults.defaultFallback.invoke(request);
            }
            if (offerValue == null) {
                OfferValue offerValue2 = (OfferValue) request.secondaryFallback.invoke(request);
                if (offerValue2 == null) {
                    offerValue2 = (OfferValue) defaults.lastResort.invoke(request);
                }
                offerValue = offerValue2;
            }
        } else {
            // Any other throwable skips the first two and tries secondaryFallback, then
            // lastResort.
            OfferValue offerValue3 = (OfferValue) request.secondaryFallback.invoke(request);
            if (offerValue3 == null) {
                offerValue = (OfferValue) request.defaults.lastResort.invoke(request);
            } else {
                offerValue = offerValue3;
            }
        }
        // The resolved value can still be null if every fallback returned null.
        return new ResolvedError(offerValue, request, throwable);
    }
}
