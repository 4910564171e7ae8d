/*
 * Decides from a list of Screen positions whether movement is mainly horizontal. It turns each
 * pair of consecutive positions into absolute x/y deltas packed into PackedOffset longs. It then
 * sums the deltas and compares the x and y totals.
 */
package app.geometry3;

import app.semantics.Screen;
import app.strings.TextUtils2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.c0_2;
import r3.PackedOffset;

public abstract class SpanUtils {
	/**
	 * True when there are fewer than two points, or when the summed horizontal distance
	 * between consecutive points is larger than the summed vertical distance.
	 */
	public static final boolean hasSmallSpread(ArrayList points) {
		if (points.size() >= 2) {
			List diff;
			if (points.size() <= 1) {
				diff = EmptyList.INSTANCE;
			} else {
				// absolute x/y distance between each pair of consecutive points
				ArrayList deltas = new ArrayList<>();
				Object previous = points.get(0);
				int lastIndex = c0_2.i(points);
				int index = 0;
				while (index < lastIndex) {
					index++;
					Object next = points.get(index);
					Screen current = (Screen) next;
					Screen prior = (Screen) previous;
					// Each position long packs x as float bits in the high 32 bits and y in the
					// low 32 bits; shifting or masking, then Float.intBitsToFloat, unpacks them.
					float dx = Math.abs(Float.intBitsToFloat((int) (prior.getPosition().getPackedValue() >> 32))
							- Float.intBitsToFloat((int) (current.getPosition().getPackedValue() >> 32)));
					float dy = Math.abs(Float.intBitsToFloat((int) (prior.getPosition().getPackedValue() & 0xFFFFFFFFL))
							- Float.intBitsToFloat((int) (current.getPosition().getPackedValue() & 0xFFFFFFFFL)));
					// The y bits are masked to 32 bits so that sign extension of the int cannot
					// spill into the x half when OR-ed.
					long packed = (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 0xFFFFFFFFL;
					deltas.add(new PackedOffset(packed));
					previous = next;
				}
				diff = deltas;
			}

			float lastScaleX, lastScaleY;

			// With exactly two points there is one delta, which is used directly as the totals.
			if (((Collection) diff).size() == 1) {
				long packed = ((PackedOffset) CollectionsKt.first(diff)).packed;

				lastScaleX = Float.intBitsToFloat((int) (packed >> 32));
				lastScaleY = Float.intBitsToFloat((int) (0xFFFFFFFFL & packed));

			} else { // apply reduction

				if (diff.isEmpty()) {
					TextUtils2.throwUnsupported("Empty collection can't be reduced.");
				}
				// Folds the deltas left to right with PackedOffset.plus; for example, points
				// (0,0), (3,1), (5,2) give deltas (3,1) and (2,1), which sum to (5,2).
				Object n = CollectionsKt.first(diff);
				int lastIndex = c0_2.i(diff);
				if (1 <= lastIndex) {
					int i = 1;
					do {
						long packedb = ((PackedOffset) diff.get(i)).packed;
						n = new PackedOffset(PackedOffset.plus(((PackedOffset) n).packed, packedb));
						if (i == lastIndex) {
							break;
						}
						i++;
					} while (true);
				}

				long packed = ((PackedOffset) n).packed;

				lastScaleX = Float.intBitsToFloat((int) (packed >> 32));
				lastScaleY = Float.intBitsToFloat((int) (0xFFFFFFFFL & packed));
			}

			// Horizontal must win strictly: totals (5,2) return true, equal totals such as (4,4)
			// return false, and a NaN total also returns false.
			if (!(lastScaleY < lastScaleX)) {
				return false;
			}
		}
		return true;
	}
}
