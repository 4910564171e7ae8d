// Stand-in for the minified package un: zxing (com.google.zxing) barcode writer.
package un

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/** k_2 = MultiFormatWriter. */
class k_2 {
    /**
     * l = encode at the barcode's own size; [format] is the BarcodeFormat's ordinal plus one (the
     * minified enum is passed as that number).
     */
    fun l(format: Int, contents: String, hints: Map<EncodeHintType, *>): zq.b_2 =
        zq.b_2(MultiFormatWriter().encode(contents, BarcodeFormat.entries[format - 1], 0, 0, hints))
}
