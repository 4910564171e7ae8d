/*
 * Defers decoding one JSON element: invoke passes element to MigrationManager.mapObject with a
 * FolderListParser built from the same manager and timestamp.
 */
package app.migration;

import java.util.List;

import app.database.ReadFolder;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonElement;

public final class DeferredFetch implements Function0 {
	public final int kind;
	public final MigrationManager decoder;
	public final JsonElement element;

	public DeferredFetch(MigrationManager decoder, JsonElement element, final long timestamp, int kind) {
		this.kind = kind;
		this.decoder = decoder;
		this.element = element;
		this.timestamp = timestamp;
	}

	@Override
	public final Object invoke() {
		// Kind 0 picks parser mode 0 and a List result; every other kind, not only 1, picks mode 1
		// and a ReadFolder result.
		switch (kind) {
			case 0:
				final MigrationManager decoder = this.decoder;
				return (List) decoder.mapObject(this.element,
						new app.migration.FolderListParser(decoder, timestamp, 0));
			default:
				final MigrationManager decoder2 = this.decoder;
				return (ReadFolder) decoder2.mapObject(this.element,
						new app.migration.FolderListParser(decoder2, timestamp, 1));
		}
	}

	public final long timestamp;
}
