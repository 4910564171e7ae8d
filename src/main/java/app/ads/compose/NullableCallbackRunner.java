/*
 * Defers passing a folder identifier from FolderViewData to a callback. Kind 0 sends versionId and
 * kind 1 sends retailerId, each only when it is not null; any other kind sends versionId even when
 * it is null.
 */
package app.ads.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.folder5.VersionId;

import app.folder5.RetailerId;

import app.folder6.FolderViewData;

public final class NullableCallbackRunner implements Function0 {

	public final Function1 callback;

	public final FolderViewData source;
	public final int kind;


	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				VersionId selectedId = source.folder.versionId;
				if (selectedId != null) {
					callback.invoke(selectedId);
				}
				return Unit.INSTANCE;
			}
			case 1: {

				RetailerId selectedId = source.folder.retailerId;
				if (selectedId != null) {
					callback.invoke(selectedId);
				}
				return Unit.INSTANCE;
			}
			default: {
				VersionId selectedId = source.folder.versionId;
				callback.invoke(selectedId);
				return Unit.INSTANCE;
			}
		}

	}

	/**
	 * The two-argument form fixes kind 2, so the versionId reaches the callback even when it is
	 * null.
	 */
	public NullableCallbackRunner(Function1 callback, FolderViewData source) {
		this.kind = 2;
		this.callback = callback;
		this.source = source;
	}

	public NullableCallbackRunner(FolderViewData source, Function1 callback, int kind) {
		this.kind = kind;
			this.source = source;
		this.callback = callback;

	}
}
