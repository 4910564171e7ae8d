/*
 * Binds a one-argument callback to a RetailerData so it can be run later without arguments. Types
 * 0 and 1 hand over the data itself; any other type hands over only its id.
 */
package app.pages;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retailer.model.RetailerData;

import app.folder5.RetailerId;

public final class DeferredCallback implements Function0 {
    public final int type;
    public final Function1 callback;
    public final RetailerData data;

    public DeferredCallback(Function1 callback, RetailerData data, int type) {
        this.type = type;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.callback.invoke(this.data);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.data);
                return Unit.INSTANCE;
            // The callback is untyped, so it receives a RetailerId here instead of a RetailerData.
            // The type chosen at construction must match what the callback accepts.
            default:
                RetailerId retailerId = this.data.getId();
                this.callback.invoke(retailerId);
                return Unit.INSTANCE;
        }
    }
}
