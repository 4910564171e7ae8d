/*
 * Orders AisleData by name; sortMode 0 and every other value compare the name fields the same way
 * through compareValues.
 */
package app.dnr;

import app.folder5.AisleData;
import java.util.Comparator;

public final class ItemComparator implements Comparator {
	public final int sortMode;

	public ItemComparator(int j) {
		this.sortMode = j;
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		switch (this.sortMode) {
			case 0:
				return ux.ValueComparisons.compareValues(((AisleData) obj).name, ((AisleData) obj2).name);
			default:
				return ux.ValueComparisons.compareValues(((AisleData) obj).name, ((AisleData) obj2).name);
		}
	}
}
