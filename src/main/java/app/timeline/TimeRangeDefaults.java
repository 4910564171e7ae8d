/*
 * Holds one shared constant: an xh.b_2 built with argument 9.
 */
package app.timeline;

public interface TimeRangeDefaults {

	xh.b_2 DEFAULT_SCHEDULER = new xh.b_2(9);
}
