/*
 * Maps barcode format names to enum constants, and each constant carries the exact string it is
 * matched by. The companion publishes the schema's EnumType with the thirteen real formats, while
 * UNKNOWN__ catches any other string passed to safeValueOf.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

enum class BarcodeType(val rawValue: String) {
    Code39(rawValue = "Code39"),
    Code93(rawValue = "Code93"),
    Code128(rawValue = "Code128"),
    Interleaved2of5(rawValue = "Interleaved2of5"),
    EAN13(rawValue = "EAN13"),
    EAN8(rawValue = "EAN8"),
    UPCA(rawValue = "UPCA"),
    UPCE(rawValue = "UPCE"),
    Codabar(rawValue = "Codabar"),
    QRCode(rawValue = "QRCode"),
    PDF417(rawValue = "PDF417"),
    DataMatrix(rawValue = "DataMatrix"),
    Aztec(rawValue = "Aztec"),
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("BarcodeType", listOf(
            "Code39",
            "Code93",
            "Code128",
            "Interleaved2of5",
            "EAN13",
            "EAN8",
            "UPCA",
            "UPCE",
            "Codabar",
            "QRCode",
            "PDF417",
            "DataMatrix",
            "Aztec"
        ))

        /**
         * This is a getter, so every access builds a new list, and UNKNOWN__ is left out of it.
         */
        val knownEntries: List<BarcodeType>
            get() = listOf(
                Code39,
                Code93,
                Code128,
                Interleaved2of5,
                EAN13,
                EAN8,
                UPCA,
                UPCE,
                Codabar,
                QRCode,
                PDF417,
                DataMatrix,
                Aztec
            )

        @Suppress
        fun knownValues(): Array<BarcodeType> = knownEntries.toTypedArray()

        /**
         * Matches exactly and case-sensitively over all entries, including UNKNOWN__. "EAN8" gives
         * EAN8, but "ean8" or any unlisted name falls back to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): BarcodeType =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
