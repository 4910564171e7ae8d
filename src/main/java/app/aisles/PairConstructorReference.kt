package app.aisles

import kotlin.Pair
import kotlin.jvm.internal.AdaptedFunctionReference

import app.folder5.LocationData

// Adapts the Pair constructor to a three-argument suspend function
object PairConstructorReference : AdaptedFunctionReference(3, Pair::class.java, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4), (Any?, Any?, Any?) -> Any? { override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? = Pair(o as String?, o1 as LocationData?) }
