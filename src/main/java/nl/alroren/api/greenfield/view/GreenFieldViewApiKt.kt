/*
 * Fixes the JVM facade class name and holds a private views path prefix.
 */
@file:JvmName("GreenFieldViewApiKt")

package nl.alroren.api.greenfield.view

private const val URI = "/api/views"
