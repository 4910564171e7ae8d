/*
 * Turns one argument into a result through a single callable whose branch is fixed by the
 * constructor's kind number, so one class serves as many small callbacks. Each branch casts the
 * argument to the type it expects, then either configures that object, converts it, or reads
 * values from it. The branches cover navigation argument types, JSON builder settings, semantics
 * keys, reads from a composition local map, and packing and unpacking of two floats in one Long.
 * Kind 17 builds a serializers module whose polymorphic default deserializer is another instance
 * of this class with kind 18. A mismatched argument type throws a ClassCastException from the
 * cast.
 */
package app.ui.config

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel

import compose.ime.h0_2

import app.util2.IconVectors
import app.util2.CheckIcons

import app.layout2.r_2

import app.animation.m

import app.ui3.q1_2

import app.ui4.d2_2
import app.ui4.k_2
import app.ui4.o1_2

import app.navigation3.o0_2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

import ui.theme.r0_2

import app.layout.lookahead.q0_2

import app.ui5.x1_2

import app.folder5.OfferViewData

import sx.Result

import app.semantics.a0_2
import app.semantics.e0_2

import snapshot.j_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density

/**
 * The kind never changes after construction, so a given instance always runs the same branch.
 */
class ConfigLambda(val kind:Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
    when(kind){
        0->{
            val receiver = p1 as r_2
            return r_2.a(receiver, 1, i1.d_2.k(300, 6, null))
        }
        1->{
            val scope = p1 as e0_2
            val key = a0_2.h
            val unit = Unit
            scope.c(key, unit)
            return unit
        }
        2->{
            val builder = p1 as NavArgumentBuilder
            // Kinds 2 to 4 are identical, as are kinds 5 and 6; only the kind number tells them
            // apart.
            builder.type = NavType.LongType
            return Unit
        }
        3->{
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.LongType
            return Unit
        }
        4->{
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.LongType
            return Unit
        }
        5->{
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            return Unit
        }
        6->{
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            return Unit
        }
        7->{
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            // Making the argument nullable with a null default lets a route that omits it resolve
            // to null.
            builder.nullable = true
            builder.defaultValue = null
            return Unit
        }
        8->{
            val node = p1 as q0_2
            node.b()
            return Unit
        }
        9->{
            // Kinds 9, 10, 16 and 19 cast their argument and then ignore it, returning Unit as a
            // no-op callback.
            val value = p1 as q1_2?
            return Unit
        }
        10->{
            val value = p1 as Long
            return Unit
        }
        11->{
            val localMap = p1 as CompositionLocalMap
            // The context and density casts are non-null, so a missing value there throws; only
            // the third read may yield null.
            val context = j_2.s(localMap, AndroidCompositionLocals_androidKt.b) as Context
            val density = j_2.s(localMap, x1_2.h) as Density
            val config = j_2.s(localMap, k1.q1_2.a) as o1_2?
            return if(config != null)
                k_2(context, density, config.a, config.b)
            else
                null
        }
        12->{
            val scope = p1 as e0_2
            val value = t4.k_2.c
            val key = a0_2.c
            scope.c(key, value)
            return Unit
        }
        13->{
            val value = p1 as Int
            return d2_2(value)
        }
        14->{
            val packedOffset = p1 as Offset
            // The Long holds x's float bits in its upper 32 bits and y's in its lower 32 bits.
            val packedValue = packedOffset.a
            // both halves holding the NaN bits mark an unspecified value
            return if((packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L)
                // For example, 0x3F80000040000000 splits into 0x3F800000 and 0x40000000, which
                // unpack to m(1f, 2f).
                m(Float.fromBits((packedValue shr 32).toInt()), Float.fromBits((packedOffset.a and 0xffffffffL).toInt()))
            else
                o0_2.a
        }
        15->{
            val offset = p1 as m
            // toLong sign-extends the raw bits, so a negative float fills the upper 32 bits with
            // ones.
            val offsetX = offset.a.toRawBits().toLong()
            val offsetY = offset.b.toRawBits().toLong()
            // x goes into the high 32 bits, y into the low 32 bits
            return Offset((offsetY and 0xffffffffL) or (offsetX shl 32))
        }
        16->{
            val value = p1 as h0_2?
            return Unit
        }
        17->{
            val builder = p1 as JsonBuilder
            // These settings ignore unknown keys, accept lenient input, and turn invalid values
            // back into defaults instead of failing the decode.
            builder.encodeDefaults = true
            builder.ignoreUnknownKeys = true
            builder.useAlternativeNames = false
            builder.isLenient = true
            builder.coerceInputValues = true
            val module = SerializersModule {
                // The Condition registrations run before the NativeAdModel polymorphic block, all
                // inside the same module.
                Condition.a(this)
                Condition.b(this)
                polymorphic(NativeAdModel::class) {
                    @Suppress("UNCHECKED_CAST")
                    defaultDeserializer(ConfigLambda(18) as (String?) -> DeserializationStrategy<NativeAdModel>?)
                }
            }
            builder.serializersModule = module
            return Unit
        }
        18->{
            val className = p1 as String?
            return NativeAdModel.Default.serializer()
        }
        19->{
            val result = p1 as Result?
            return Unit
        }
        20->{
            val builder = p1 as JsonBuilder
            // Same settings as kind 17 but without a custom serializers module.
            builder.encodeDefaults = true
            builder.ignoreUnknownKeys = true
            builder.useAlternativeNames = false
            builder.isLenient = true
            builder.coerceInputValues = true
            return Unit
        }
        21->{
            val charSequence = p1 as CharSequence
            return charSequence.toString()
        }
        22->{
            val descriptorBuilder = p1 as ClassSerialDescriptorBuilder
            return SerialDescriptorsKt.a(descriptorBuilder)
        }
        23->{
            val descriptorBuilder = p1 as ClassSerialDescriptorBuilder
            return SerialDescriptorsKt.b(descriptorBuilder)
        }
        24->{
            val descriptorBuilder = p1 as ClassSerialDescriptorBuilder
            return JsonElementSerializer.a(descriptorBuilder)
        }
        25->{
            val entry = p1 as Map.Entry<*, *>
            return JsonObject.c(entry)
        }
        26->{
            val node = p1 as r0_2?
            return true
        }
        27->{
            val scope = p1 as e0_2
            val key = a0_2.l
            scope.c(key, true)
            return Unit
        }
        28->{
            val offerViewData = p1 as OfferViewData
            // A selected offer gets the selected icon, any other offer the unselected one.
            return if (offerViewData.isSelected) CheckIcons.selected() else IconVectors.unselected()
        }
        else->{
            // Every kind outside 0 to 28, negatives included, lands here.
            val localMap = p1 as CompositionLocalMap
            val context = j_2.s(localMap, AndroidCompositionLocals_androidKt.b) as Context
            // TV devices report the leanback feature
            return if(!context.packageManager.hasSystemFeature("android.software.leanback"))
                // Without the leanback feature the result is m1.b_2.c; with it, m1.e_2.b.
                m1.b_2.c
            else
                m1.e_2.b
        }
    }
    }
}
