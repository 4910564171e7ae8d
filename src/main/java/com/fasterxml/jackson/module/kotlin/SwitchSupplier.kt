/*
 * Returns a different value on each invoke depending only on the index fixed at construction, so
 * one class can serve as many separate zero-argument suppliers. The class keeps no state besides
 * that index, and every call runs its branch again, so branches that build objects return a new
 * instance each time. Some branches return constants, Unit or null, and two always throw. Any
 * index outside 0 through 28, negative ones included, goes to the default branch.
 */
package com.fasterxml.jackson.module.kotlin

import app.runtime.p_2
import android.content.res.Resources
import android.os.StatFs
import coil3.util.FetcherServiceLoaderTarget
import com.appnexus.opensdk.ut.UTConstants
import com.appnexus.opensdk.utils.Settings
import image.z_2
import ef.d_2
import app.compose.defaults.a_2
import hf.h_2
import hf.i_2
import i3.e_2
import j3.c0_2
import jw.k_2
import app.ui4.l0_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import l10.t_2
import app.navigation.arguments.LambdaDispatcher
import nl.alroren.api.greenfield.view.Content
import ads.internal.s0_2
import app.advertising.core.ProviderFactory
import qf.m
import okio.FileSystem
import sorting.PriorityOrder

// Supplies one of several values, selected by index
class SwitchSupplier(
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> return e()
            1 -> return d()
            2 -> return g()
            3 -> return JavaToKotlinDurationConverter.a()
            4 -> return KotlinAnnotationIntrospector.a()
            5 -> return KotlinDurationValueToJavaDurationConverter.a()
            6 -> return Unit
            7 -> return s0_2.a
            8 -> return t_2.a.S0()
            9 -> return i_2.a.value
            10 -> {
                // Sorts the list with a PriorityOrder comparator and then pairs a newly built
                // factory with z_2::class for each element. That class reference is never null, so
                // every element adds one pair and the result is as long as the sorted list.
                val list = p_2.a.value.sortedWith(PriorityOrder(4))
                val result = ArrayList<Any?>()
                for (cat in list) {
                    cat as FetcherServiceLoaderTarget<Any>
                    val factory = m(ProviderFactory(2))
                    val klass: KClass<*>? = z_2::class
                    val pair: Pair<*, *>? = if (klass == null) null else factory to klass
                    if (pair != null) {
                        result.add(pair)
                    }
                }
                return result
            }
            11 -> {
                // Has the same sort-then-collect shape as index 10, but gathers each element's a()
                // result in sorted order.
                val list = p_2.b.value.sortedWith(PriorityOrder(5))
                val result = ArrayList<Any?>()
                for (cat in list) {
                    result.add(cat.a())
                }
                return result
            }
            // Indexes 12 and 27 never return a value: every call throws with the message shown.
            12 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            13 -> return Resources.getSystem()
            14 -> return Resources.getSystem().getDisplayMetrics()
            15 -> return d_2.a
            16 -> return ef.p_2.a
            17 -> return null
            18 -> return a_2.a
            19 -> return Unit
            // Yields a Boolean that is true only when the configured ad request URL equals the
            // simple base URL constant.
            20 -> return Settings.getAdRequestUrl() == UTConstants.REQUEST_BASE_URL_SIMPLE
            21 -> return null
            22 -> {
                val system = FileSystem.a
                val ctx = EmptyCoroutineContext
                val directory = FileSystem.b.e("coil3_disk_cache")
                // Starts at 10 MiB (10485760 bytes), which is the size used if creating the
                // directory or reading StatFs throws.
                var maxSize = 10485760L
                try {
                    // mkdir creates the directory when it is missing so StatFs gets a real path;
                    // its result is ignored.
                    val dir = directory.toFile().apply { mkdir() }
                    val stat = StatFs(dir.absolutePath)
                    val blocks = stat.blockCountLong
                    val bytesPerBlock = stat.blockSizeLong
                    // Sets the size to 2% of the volume's total bytes, clamped to 10–250 MiB. For
                    // example, 4,000,000 blocks of 4096 bytes is 16,384,000,000 bytes; 2% of that
                    // is 327,680,000, which is clamped down to 262,144,000.
                    maxSize = (blocks * bytesPerBlock * 0.02).toLong().coerceIn(10 * 1024L * 1024L..250 * 1024L * 1024L)
                } catch (_: Exception) { }
                return h_2(maxSize, directory, system, ctx)
            }
            23 -> {
                val builder = c0_2(LambdaDispatcher(21))
                // Derives h from the builder's own d, so d must already be set when this line
                // runs.
                builder.h = j3.h_2.d(builder.d)
                return builder
            }
            24 -> return Content.createBlocksSerializer()
            // Each call wraps a new empty LinkedHashMap, so returned instances never share a map.
            25 -> return e_2(LinkedHashMap())
            26 -> return null
            27 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            28 -> return k_2.a
            else -> return l0_2.a
        }
    }
}
