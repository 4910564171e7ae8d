package nl.alroren.api;

public final class R {

		private R() {
		}
}
