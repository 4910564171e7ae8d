/*
 * Defers calling a callback with a CategoryBrandLabel until invoked. Each of the three switch
 * branches calls the callback with the same item and returns Unit, so kind does not change the
 * outcome.
 */
package app.ads.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.folder5.CategoryBrandLabel;

public final class InvokeWithItem implements Function0 {

	public final Function1 callback;

	public final CategoryBrandLabel item;
	public final int kind;
	public InvokeWithItem(Function1 callback, CategoryBrandLabel item,  int kind) {
		this.kind = kind;
		this.callback = callback;
		this.item = item;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				callback.invoke(item);
				return Unit.INSTANCE;
			case 1:
			callback.invoke(item);
				return Unit.INSTANCE;


			default:
				callback.invoke(item);
		return Unit.INSTANCE;
		}

	}
}
