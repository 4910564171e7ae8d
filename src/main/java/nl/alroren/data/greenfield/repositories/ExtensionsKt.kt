@file:JvmName("ExtensionsKt")

package nl.alroren.data.greenfield.repositories

import j10.h_2
import j10.s

/**
 * The provider is invoked once per call, and its result is handed straight to s().
 */
suspend fun <T> fetchFirstBlocking(flowProvider: () -> h_2<T>): T = flowProvider().s()
