/*
 * A three-argument function that ignores its arguments and always returns null; INSTANCE is the
 * shared object.
 */
package app.coroutine2;

import functions.ComposeFunction3;

public final class NullInvoker implements ComposeFunction3 {
	public static final NullInvoker INSTANCE = new NullInvoker();

	@Override
	public final Object invoke(Object arg1, Object arg2, Object arg3) {
		return null;
	}
}
