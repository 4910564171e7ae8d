/*
 * Keeps a_2 ranges in a list ordered by start b, with d read as the exclusive end and a as the
 * content. addRange keeps that order, and each query scans from the front and stops at the first
 * range that starts after the queried time.
 */
package app.timeline;

import java.util.ArrayList;

import lm.a0_2;
import lm.l;
import lm.m0_2;
import lm.o0_2;
import lm.u_2;
import lm.x_2;
import lm.y_2;

import ca.a_2;

public final class TimeRangeList implements TimeRangeIndex {
	// Sort order applied to the ranges returned by getRangesAt.
	public static final u_2 MERGE_STRATEGY;
	public final ArrayList<a_2> ranges = new ArrayList<>();

	static {
		var firstOrder = m0_2.b;
		MERGE_STRATEGY = new u_2(
				new l(
						new z0.d_2(1),
						firstOrder),
				new l(
						new z0.d_2(2),
						m0_2.c));
	}

	@Override
	public final a0_2 getRangesAt(long time) {
		var ranges = this.ranges;
		if (!ranges.isEmpty() && time >= ((a_2) ranges.get(0)).b) {
			var active = new ArrayList<a_2>();
			for (int index = 0; index < ranges.size(); ++index) {
				var range = (a_2) ranges.get(index);
				// A range is active when start <= time < end. For [0,10), [5,8) and [12,20) at
				// time 6, the first two match and the third ends the scan.
				if (time >= range.b && time < range.d) {
					active.add(range);
				}
				if (time < range.b) {
					break;
				}
			}
			// Active ranges are reordered by MERGE_STRATEGY, and only their a contents go into the
			// result.
			o0_2 sorted = a0_2.E(MERGE_STRATEGY, active);
			x_2 builder = a0_2.x();
			for (int index = 0; index < sorted.d; ++index) {
				var content = ((a_2) sorted.get(index)).a;
				builder.c(content);
			}
			return builder.f();
		}
		y_2 ignored = a0_2.b;
		return o0_2.e;
	}

	@Override
	public final long getLatestEndBefore(long time) {
		ArrayList ranges = this.ranges;
		// -9223372036854775807L marks an unset time.
		if (ranges.isEmpty() || time < ((a_2) ranges.get(0)).b) {
			return -9223372036854775807L;
		}
		// Returns the greatest start or end that is not after time. For [0,4) and [5,10) at time
		// 6, latest becomes 4 and then 5.
		long latest = ((a_2) ranges.get(0)).b;
		for (int index = 0; index < ranges.size(); ++index) {
			long start = ((a_2) ranges.get(index)).b;
			var end = ((a_2) ranges.get(index)).d;
			if (end <= time) {
				latest = Math.max(latest, end);
				continue;
			}
			if (start > time) {
				return latest;
			}
			latest = Math.max(latest, start);
		}
		return latest;
	}

	@Override
	public final boolean addRange(a_2 range, long position) {
		var start = range.b;
		n8.a_2.c(start != -9223372036854775807L);
		n8.a_2.c(range.c != -9223372036854775807L);
		var containsPosition = false;
		if (start <= position && position < range.d) {
			containsPosition = true;
		}
		ArrayList ranges = this.ranges;
		// Keep the list ordered by start time.
		for (int index = ranges.size() - 1; index >= 0; --index) {
			if (start >= ((a_2) ranges.get(index)).b) {
				ranges.add(index + 1, range);
				return containsPosition;
			}
		}
		ranges.add(0, range);
		return containsPosition;
	}

	@Override
	public final void clear() {
		this.ranges.clear();
	}

	@Override
	public final long getNextBoundary(long time) {
		ArrayList ranges = this.ranges;
		var unset = -9223372036854775807L;
		var next = unset;
		// Returns the nearest end of a range covering time, or the next start if that comes first.
		// For [0,10), [2,6) and [8,12) at time 3, the result is 6. With no such boundary the
		// method returns Long.MIN_VALUE, not the unset value.
		for (int index = 0; index < ranges.size(); ++index) {
			var start = ((a_2) ranges.get(index)).b;
			var end = ((a_2) ranges.get(index)).d;
			if (time >= start) {
				if (time < end) {
					if (next == unset) {
						next = end;
					} else {
						next = Math.min(next, end);
					}
				}
			} else {
				if (next == unset) {
					next = start;
				} else {
					next = Math.min(next, start);
				}
				break;
			}
		}
		if (next != unset) {
			return next;
		}
		return Long.MIN_VALUE;
	}

	@Override
	public final void removeEndedBefore(long time) {
		ArrayList ranges = this.ranges;
		for (int index = 0; index < ranges.size(); ++index) {
			var start = ((a_2) ranges.get(index)).b;
			// Removes a range only when both its start and end lie below time, so a range that
			// ends exactly at time stays. The index then steps back to cover the shifted list.
			if (time <= start || time <= ((a_2) ranges.get(index)).d) {
				if (time < start) {
					break;
				}
				continue;
			}
			ranges.remove(index);
			--index;
		}
	}
}
