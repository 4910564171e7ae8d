/*
 * Wraps a stored callback and an AisleData item as a no-argument function: kind 0 passes the
 * item's id to the callback, any other kind passes the item itself, and both return Unit.
 */
package app.ads.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.folder5.AisleData;

public final class CallbackRunner implements Function0 {

	public final int kind;
	public final Function1 callback;
	public final AisleData item;
	public CallbackRunner(Function1 callback, AisleData item,  int kind) {
		this.kind = kind;
		this.callback = callback;
		this.item = item;
	}



	@Override
	public final Object invoke() {
		Object event;
		switch (kind) {
			case 0:
				 event = item.getId();
				callback.invoke(event);
				return Unit.INSTANCE;
			default:
				callback.invoke(item);
				return Unit.INSTANCE;

		}

	}
}
