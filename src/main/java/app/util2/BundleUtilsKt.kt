/*
 * Adds Bundle extensions that read a required value and pass the key to gq.l.c when it cannot be
 * found. It also has a synchronized accessor for a lazily created shared fk.r_2 instance, a
 * builder for a dotted JVM member reference, and a Bundle-to-Map copy. The four numeric getters
 * share one two-read scheme.
 */
package app.util2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

public fun Bundle.hasKey(key: String): Boolean = containsKey(key)

/**
 * Two reads with opposite sentinel defaults tell a stored sentinel from a missing key. A stored
 * Double.MIN_VALUE comes back from the first read and fails the first test. It then differs from
 * MAX_VALUE on the second read, so it is returned. Only when both reads return their defaults does
 * the key go to gq.l.c.
 */
public fun Bundle.getDouble(key: String): Double = getDouble(key, Double.MIN_VALUE).let {
  if (it != Double.MIN_VALUE) it
  else if (getDouble(key, Double.MAX_VALUE) != Double.MAX_VALUE) it
  else gq.l.c(key)
}

public fun Bundle.getFloat(key: String): Float = getFloat(key, Float.MIN_VALUE).let {
  if (it != Float.MIN_VALUE) it
  else if (getFloat(key, Float.MAX_VALUE) != Float.MAX_VALUE) it
  else gq.l.c(key)
}

/**
 * Same scheme as getDouble: a stored 7 returns at once, while a stored Int.MIN_VALUE is caught by
 * the Int.MAX_VALUE read.
 */
public fun Bundle.getInt(key: String): Int = getInt(key, Int.MIN_VALUE).let {
  if (it != Int.MIN_VALUE) it
  else if (getInt(key, Int.MAX_VALUE) != Int.MAX_VALUE) it
  else gq.l.c(key)
}

public fun Bundle.getLong(key: String): Long = getLong(key, Long.MIN_VALUE).let {
  if (it != Long.MIN_VALUE) it
  else if (getLong(key, Long.MAX_VALUE) != Long.MAX_VALUE) it
  else gq.l.c(key)
}

public fun Bundle.getBundle(key: String): Bundle = getBundle(key) ?: gq.l.c(key)

public fun Bundle.getParcelableArrayList(key: String): ArrayList<Parcelable> {
  val kClass: KClass<Parcelable> = Parcelable::class
  val jClass = kClass.java
  // From API level 34 the lookup passes the element class to c5.b_2.e, while older levels use the
  // untyped Bundle call.
  if (Build.VERSION.SDK_INT >= 34) {
    return c5.b_2.e(this, key, jClass) ?: gq.l.c(key)
  } else {
    return getParcelableArrayList(key) ?: gq.l.c(key)
  }
}

public fun Bundle.getStringArray(key: String): Array<String> = getStringArray(key) ?: gq.l.c(key)

/**
 * False for an absent key, and true only when the key is present and mapped to null.
 */
public fun Bundle.isNullValue(key: String): Boolean = containsKey(key) && get(key) == null

@Synchronized
public fun useInflaterFactory(v: String?): gk.hg {
  // Both required properties are always set, so the error branch below is never reached
  val setProperties = (0 or 1) or 2
  if (setProperties == 3) {
    val options = gk.dg_2(v, 1)
    // The function-level lock also guards the shared cache
    if (instanceCache == null) {
      instanceCache = fk.r_2(1)
    }
    return instanceCache!!.I0(options) as gk.hg
  }
  val stringBuilder = StringBuilder()
  // Each unset bit adds its property name, so a value of 1 would yield "Missing required
  // properties: firelogEventType".
  if ((setProperties and 1) == 0) {
    stringBuilder.append(" enableFirelog")
  }
  if ((setProperties and 2) == 0) {
    stringBuilder.append(" firelogEventType")
  }
  throw IllegalStateException("Missing required properties:${stringBuilder}")
}

@JvmField
public var instanceCache: fk.r_2? = null

public fun toJvmDescriptor(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
  // When the lookup yields a class id, the internal name comes from i00.b_2.e; otherwise gk.zf_2.a
  // computes it from the descriptor. The result is internalName, a dot, then jvmDescriptor.
  val classId = wy.f_2.e(h00.e_2.g(classDescriptor).a)
  val internalName = if (classId != null) {
    i00.b_2.e(classId)
  } else {
    gk.zf_2.a(classDescriptor, tz.l.f)
  }
  return buildString {
    append(internalName)
    append('.')
    append(jvmDescriptor)
  }
}

public fun Bundle.toMap(): Map<String, Any?> {
  val bundle = this
  // The capacity is the bundle's entry count, and keys mapped to null are kept as entries with a
  // null value.
  return buildMap(bundle.size()) {
    for (key in bundle.keySet()) {
      put(key!!, bundle.get(key))
    }
  }
}
