/*
 * Runs the given flow provider and returns the result of calling s() on the flow it builds.
 */
@file:JvmName("ExtensionsKt")

package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.Flow
import j10.s

suspend fun <T> fetchFirstBlocking(flowProvider: () -> Flow<T>): T = flowProvider().s()
