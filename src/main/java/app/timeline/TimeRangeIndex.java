/*
 * Declares operations that store time ranges and query them relative to a given time.
 */
package app.timeline;

import lm.a0_2;

import ca.a_2;

public interface TimeRangeIndex {

	a0_2 getRangesAt(long time);

	long getLatestEndBefore(long time);

	boolean addRange(a_2 range, long position);

	void clear();

	long getNextBoundary(long time);

	void removeEndedBefore(long time);
}
