/*
 * Read-only set type that adds no members of its own.
 */
package app.persistent

interface ImmutableSet<E> : Set<E>
