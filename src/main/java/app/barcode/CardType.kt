package app.barcode

/**
 * Barcode format of a stored loyalty card; the name is what the card's barcodeFormat column holds.
 * The order is the one app.ui.cards.barcodeFormatCode keys on, so new constants go at the end.
 */
enum class CardType {
    UNKNOWN,
    CODE_128,
    CODE_39,
    CODE_93,
    CODABAR,
    DATA_MATRIX,
    EAN_13,
    EAN_8,
    ITF,
    QR_CODE,
    UPC_A,
    UPC_E,
    PDF417,
    AZTEC
}
