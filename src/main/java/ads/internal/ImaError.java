/*
 * Failure outcome carrying a numeric IMA error code; it is compared and hashed by that code alone.
 */
package ads.internal;

public final class ImaError extends AdFailure {
	public ImaError(int code) {
		this.code = code;
	}

	public final int code;

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ImaError)) return false;
		ImaError that = (ImaError) other;
		if (code != that.code) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(code);
	}

	@Override
	public final String toString() {
		// A code of 7 reads "The IMA ad had the following error: 7".
		return "The IMA ad had the following error: " + code;
	}
}
