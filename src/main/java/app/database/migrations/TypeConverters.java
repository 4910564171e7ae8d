/*
 * Converts stored values to domain values and back. An Integer code maps to SyncState and back,
 * and epoch milliseconds in a Long map to an Instant. A null input gives null in every method. A
 * code that matches no SyncState throws instead.
 */
package app.database.migrations;

import java.util.NoSuchElementException;

import kotlinx.datetime.Instant;

import app.folder5.SyncState;

public final class TypeConverters {
	public static SyncState intToStatus(Integer num) {
		Object obj;
		if (num != null) {
			int intValue = num.intValue();
			SyncState[] values = SyncState.values();
			int length = values.length;
			int i = 0;
			// A linear search returns the first SyncState whose code equals the value. For
			// example, if no constant has code 42, the loop ends with obj null and the method
			// throws.
			while (true) {
				if (i >= length) {
					obj = null;
					break;
				}
				obj = values[i];
				if (((SyncState) obj).code == intValue) {
					break;
				}
				i++;
			}
			SyncState syncState = (SyncState) obj;
			if (syncState == null) {
				throw new NoSuchElementException("Array contains no element matching the predicate.");
			}
			return syncState;
		}
		return null;
	}

	public static Instant longToInstant(Long l) {
		if (l != null) {
			return Instant.Companion.fromEpochMilliseconds(l.longValue());
		}
		return null;
	}

	/**
	 * This method gives the same result as longToInstant for every input, null included.
	 */
	public static Instant fromTimestamp(Long l) {
		return longToInstant(l);
	}

	public static Integer statusToInt(SyncState syncState) {
		if (syncState != null) {
			return Integer.valueOf(syncState.code);
		}
		return null;
	}
}
