package app.runtime;

/**
 * Empty companion type for BurstFilter with no members.
 */
public final class FilterCompanion {
}
