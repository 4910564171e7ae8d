/*
 * An ImmutableSet subtype that declares no members of its own.
 */
package app.persistent

interface PersistentSet<E> : ImmutableSet<E>
