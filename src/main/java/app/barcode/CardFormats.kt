package app.barcode

/**
 * The barcode scanner's format number of the type (ML Kit's Barcode.FORMAT_* values), as a scanned
 * card reports it; UNKNOWN has none (-1).
 */
val CardType.formatId: Int
    get() = when (this) {
        CardType.UNKNOWN -> -1
        CardType.CODE_128 -> 1
        CardType.CODE_39 -> 2
        CardType.CODE_93 -> 4
        CardType.CODABAR -> 8
        CardType.DATA_MATRIX -> 16
        CardType.EAN_13 -> 32
        CardType.EAN_8 -> 64
        CardType.ITF -> 128
        CardType.QR_CODE -> 256
        CardType.UPC_A -> 512
        CardType.UPC_E -> 1024
        CardType.PDF417 -> 2048
        CardType.AZTEC -> 4096
    }
