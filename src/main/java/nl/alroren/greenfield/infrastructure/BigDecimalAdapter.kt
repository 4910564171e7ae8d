/*
 * Moshi adapter that maps BigDecimal to and from a JSON string.
 */
package nl.alroren.greenfield.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String): BigDecimal {
        return BigDecimal(value)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        // Plain text avoids exponent notation, so a value of 1E+3 is written as "1000".
        return value.toPlainString()
    }
}
