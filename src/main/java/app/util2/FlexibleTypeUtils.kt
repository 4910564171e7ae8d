package app.util2

import core.IllegalActionException
import types.DelegatingType
import types.FlexibleType
import types.FlexibleWithOrigin
import types.KotlinType
import types.SimpleOriginType
import types.SimpleType
import types.UnwrappedType

inline fun KotlinType.getFlexibleDelegate(): KotlinType? = if (this is DelegatingType) delegate() else null

/**
 * In UTF-8, continuation bytes are 0x80..0xBF, which are -128..-65 as signed bytes. Any byte above
 * -65 starts a character or is ASCII.
 */
inline fun isNotContinuationByte(byte: Byte): Boolean = byte > -65

inline fun UnwrappedType.withOrigin(origin: KotlinType): UnwrappedType = applyOrigin(this, origin.getFlexibleDelegate())

// Helper function to apply the appropriate origin based on type
fun applyOrigin(type: UnwrappedType, origin: KotlinType?): UnwrappedType {
    return when {
        // Delegating wrappers are peeled off first, so an origin is never attached to a
        // DelegatingType.
        type is DelegatingType -> applyOrigin(type.unwrapped(), origin) // Recursively handle nested types
        // Only simple and flexible types can carry an origin. Any other unwrapped type throws.
        origin != null && origin != type -> when (type) {
            is SimpleType -> SimpleOriginType(type, origin)
            is FlexibleType -> FlexibleWithOrigin(type, origin)
            else -> throw IllegalActionException(0)
        }
        else -> type // No origin to apply or origin is the same as type
    }
}
