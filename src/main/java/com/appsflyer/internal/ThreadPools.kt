/*
 * Supplies the executors for background work: one shared pool of four threads, returned by every
 * getSharedExecutor call, plus factories that build a new executor on each call.
 */
package com.appsflyer.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.TimeUnit
import sx.lazy

private val sharedExecutorLazy= lazy { Executors.newFixedThreadPool(4) }

/**
 * With allowCoreThreadTimeOut, even the single core thread ends after 30 idle seconds, so an
 * unused pool keeps no threads; the SynchronousQueue hands tasks to threads without buffering
 * them.
 */
fun newThreadPoolExecutor(): ExecutorService= AFThreadPoolExecutor(
    1 /*corePoolSize*/,
    4 /*maximumPoolSize*/,
    30L, TimeUnit.SECONDS, /*if thread idle for 30s close it*/
    SynchronousQueue()
).apply { allowCoreThreadTimeOut(true) }

fun getSharedExecutor(): ExecutorService= sharedExecutorLazy.value

fun newScheduledExecutor(): ScheduledExecutorService= Executors.newScheduledThreadPool(1)

fun newSingleScheduledExecutor(): ScheduledExecutorService= Executors.newSingleThreadScheduledExecutor()
