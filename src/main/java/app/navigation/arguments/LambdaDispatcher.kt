/*
 * Implements a one-argument function whose behaviour is chosen by the arity fixed at construction,
 * so one class can stand in for many different lambdas. Each call casts its argument to the type
 * its branch expects, and a wrong type throws ClassCastException. A branch then either configures
 * the argument in place and returns Unit, or converts it and returns a new value. The branches
 * cover navigation argument setup, key=value formatting, an email check, conversions between
 * animation vectors and other values, and a few forwarding calls.
 */
package app.navigation.arguments

import android.util.Patterns
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import g80.a_2
import app.animation.d1_2
import app.animation.e2_2
import app.animation.i_2
import jy.c_2
import density.j_2
import kotlinx.serialization.json.JsonBuilder
import nl.alroren.api.di.configureJson
import nl.alroren.api.di.registerDefinitions
import r3.k_2
import app.semantics.c0_2
import app.semantics.e0_2

/**
 * arity is a val and is only read in invoke, so a given instance always runs the same branch.
 */
class LambdaDispatcher(
    val arity: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (arity) {
            0 -> {
                registerDefinitions(
                    p1 as a_2,
                )
            }

            1 -> {
                configureJson(p1 as JsonBuilder)
            }

            2 -> {
                // Formats a pair as key=value with no escaping, for example Pair("page", "2")
                // gives "page=2"; arity 9 does the same.
                val (key, value) = p1 as Pair<String, String>
                "$key=$value"
            }

            // Arities 3 to 7 apply identical settings: an optional string argument that is
            // nullable and defaults to null.
            3 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
                Unit
            }

            4 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
                Unit
            }

            5 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
                Unit
            }

            6 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
                Unit
            }

            7 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
                Unit
            }

            // A required boolean argument that reads as false when it is left out.
            8 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.BoolType
                    nullable = false
                    defaultValue = false
                }
                Unit
            }

            9 -> {
                val (key, value) = p1 as Pair<String, String>
                "$key=$value"
            }

            // Arities 10, 11 and 15 set only the string type and leave nullability and the default
            // as the builder had them; arities 12 to 14 also allow null but set no default.
            10 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                }
                Unit
            }

            11 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                }
                Unit
            }

            12 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                    nullable = true
                }
                Unit
            }

            13 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                    nullable = true
                }
                Unit
            }

            14 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                    nullable = true
                }
                Unit
            }

            15 -> {
                (p1 as NavArgumentBuilder).apply {
                    type = NavType.StringType
                }
                Unit
            }

            16 -> {
                c0_2.f(p1 as e0_2, 0)
                Unit
            }

            17 -> {
                c0_2.f(p1 as e0_2, 0)
                Unit
            }

            18 -> {
                val      it = p1 as String
                // Returns a Boolean. The string must be longer than 3 characters and match the
                // platform email pattern as a whole, so "a@b" fails on its length alone.
                it.length > 3 && Patterns.EMAIL_ADDRESS.matcher(it).matches()
            }

            19 -> {
                // Only the cast runs, so any other type throws and a matching one yields Unit.
                p1 as i_2
                Unit
            }

            20 -> {
                val target = p1 as d1_2
                // The value is read before and after the call, so the steps below run only when
                // the call changed it.
                val before = target.f
                (e2_2.b.value as j3.c0_2).d(target, e2_2.a, target.g)
                val after = target.f
                if (before != after) {
                    val entry = target.n
                    if (entry != null) {
                        // If an entry is present, q1 runs when entry.a is greater than the new
                        // value; otherwise the entry takes the new value, and h is recomputed only
                        // when entry.b is null. Without an entry, u1 runs only when the new value
                        // is nonzero.
                        if (entry.a > after) {
                            target.q1()
                        } else {
                            entry.g = after
                            if (entry.b == null) {
                                entry.h = c_2.c((1.0 - entry.e.a(0)) * target.f)
                            }
                        }
                    } else if (after != 0L) {
                        target.u1()
                    }
                }
                Unit
            }

            21 -> {
                (p1 as Function0<*>).invoke()
                Unit
            }

            22 -> {
                AnimationVector1D(p1 as Float)
            }

            23 -> {
                AnimationVector1D((p1 as Int).toFloat())
            }

            24 -> {
                (p1 as AnimationVector1D).value.toInt()
            }

            25 -> {
                AnimationVector1D((p1 as Dp).value)
            }

            26 -> {
                Dp((p1 as AnimationVector1D).value)
            }

            27 -> {
                // Two floats packed into one long: high 32 bits and low 32 bits
                val packed = (p1 as j_2).a
                // Splits the long into two floats, with the mask keeping only the low 32 bits for
                // the second one. The else branch does the same for another holder type and also
                // takes any arity outside 0 to 28.
                AnimationVector2D(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt()),
                )
            }

            28 -> {
                val vector = p1 as AnimationVector2D
                // This is the inverse of arity 27: the first float's bits go into the high half
                // and the second's into the low half. The mask is needed because toLong
                // sign-extends a negative Int, such as the bits of -1.0f, which would otherwise
                // set every high bit.
                j_2((vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL))
            }

            else -> {
                val packed = (p1 as k_2).a
                AnimationVector2D(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt()),
                )
            }
        }
}
