package nl.alroren.data.greenfield;

public final class R {

		private R() {
		}
}
