/*
 * Provides a set of helper behaviours behind many interfaces, plus static helpers for clamping
 * buffer sizes, hashing a consent string per period of days, building button and text models with
 * validation, URL-encoding and assembling a container query URL. Its main routine is a character
 * encoder: encodeExtendedChar reads characters from an EncoderBuffer, encodeChar turns each into
 * one or more small values, and finishEncoding packs those values three at a time into two
 * codewords through writeTriplet. These steps share the encoder's pos, codewords, symbolInfo and
 * newEncoding, so each step relies on the buffer state left by the one before it.
 */
package app.analytics

import ads.internal.CharEncoder
import ads.internal.EncoderBuffer
import android.text.TextUtils
import app.ads.banner.BannerAdHelper
import app.advertising.core.BuiltInClassBuilder
import app.advertising.core.BuiltInClassCache
import app.advertising.core.ButtonModel
import app.advertising.core.ButtonStyle
import app.advertising.core.ButtonsKt
import app.advertising.core.SamWithReceiverResolvers
import app.advertising.core.SessionWakeUpSource
import app.advertising.core.StorageManager
import app.advertising.core.TextModel
import app.attributes.ArrayChangeCreator
import app.attributes.EditCreator
import app.attributes.TextModelData
import app.buffer.SizedBuffer
import app.cleanup.CleanerStarter
import app.crypto.CipherFactory
import app.encoding.ExtendedEncoder
import app.events.ResponseSink
import app.filters.ComponentContainer
import net.jalvovia.TrailersSource
import app.io.BufferStore
import app.loading.Loader
import app.receivers.EventReceiver
import app.resolve.Resolver
import app.support.AdEvent2
import app.support.SheetContentEmpty
import app.task.SessionConfig
import app.userprofile.UserProfile
import app.util.StringHelpers
import app.util2.CharUtils
import app.validation.Validator
import script.builtin.ContainerParser
import script.builtin.GtmParams
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The type value is read only by toString in this class.
 */
open class AnalyticsHelper(@JvmField val type: Int) : TrailersSource, Loader, Validator, Transformer, CharEncoder,
    ResponseSink, CipherFactory, EventReceiver, Resolver, CleanerStarter, ExtendedEncoder {

    constructor() : this(25)

    constructor(storageManager: StorageManager, samWithReceiverResolvers: SamWithReceiverResolvers) : this(17) {
        val defaultId = StorageManager.defaultId
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Passed to CharUtils.lookAhead as the current mode, so the encoder keeps going only while
     * lookAhead returns this same value.
     */
    open fun getVersion(): Int = 1

    open fun logMessage(message: String) {
        // Forwards every message to the shared AdEvent2 instance at fixed level 4, with no
        // throwable attached.
        AdEvent2.instance.log(4, message, null)
    }

    override fun onEventReceived(obj: Any?) {
        (obj as MutableList<*>).clear()
    }

    /**
     * Identity mapping that returns its input unchanged, which matches the toString label used for
     * type 3.
     */
    override fun apply(o: Any?): Any? = o

    @Throws(NoSuchAlgorithmException::class)
    override fun getCipher(
        algorithm: String,
        provider: Provider?
    ): Any {
        // Returns a KeyFactory rather than a cipher. A null provider falls back to the default
        // provider lookup, and an unknown algorithm raises NoSuchAlgorithmException to the caller.
        val keyFactory = if (provider == null)
            KeyFactory.getInstance(algorithm)
        else
            KeyFactory.getInstance(algorithm, provider)

        return keyFactory
    }

    /**
     * Rejects every session configuration, whatever its contents.
     */
    override fun isValid(sessionConfig: SessionConfig): Boolean = false

    override fun startCleanerThread(p: ComponentContainer): Any {
        val defaultHelper = BannerAdHelper.DEFAULT
        // The cast fails if the container has no UserProfile or holds something of another type.
        val userProfile = p.get(UserProfile::class.java) as UserProfile
        synchronized(SessionWakeUpSource::class.java) {
            val flags: Byte = (1 or 2).toByte()
            if (flags.toInt() != 3) {
                val sb = StringBuilder()
                if ((flags.toInt() and 1) == 0) {
                    sb.append(" enableFirelog")
                }
                if ((flags.toInt() and 2) == 0) {
                    sb.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + sb.toString())
            }
            val a2 = BuiltInClassBuilder()
            // Re-entering the same class monitor is allowed on the JVM, so the nested lock cannot
            // deadlock, and the shared cache is created at most once across threads.
            synchronized(SessionWakeUpSource::class.java) {
                if (SessionWakeUpSource.cache == null) {
                    SessionWakeUpSource.cache = BuiltInClassCache(0)
                }
                val q = SessionWakeUpSource.cache!!.create(a2) as ButtonsKt
            }
        }

        // A new BannerAdHelper is returned on every call; nothing built inside the lock is passed
        // back.
        return BannerAdHelper(0)
    }

    override fun toString(): String {
        when (type) {
            3 -> return "IdentityFunction"
            else -> return super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: AnalyticsHelper? = null

        @JvmStatic
        fun createBuffer(size: Int): SizedBuffer {
            // Clamps the size to the range 4096..1048576, so 100 becomes 4096, 2000000 becomes
            // 1048576 and 65536 stays as it is.
            val min = Math.min(1048576, Math.max(4096, size))
            return SizedBuffer(BufferStore(), min)
        }

        @JvmStatic
        fun createDailyHash(helper: AnalyticsHelper, consent: String, rng: Int?): String? {
            val currentDate = Date()
            var intRng = rng
            if (intRng != null) {
                // A null, zero or negative period yields null, so no hash is produced.
                if (intRng <= 0) intRng = null
                if (intRng == null) return null
                val c = Calendar.getInstance()
                c.time = currentDate
                // Integer division groups days, so with a period of 7 the days of year 98 to 104
                // all map to 14 and share one hash.
                val day = c[Calendar.DAY_OF_YEAR] / intRng
                val year = c[Calendar.YEAR]
                val saltBefore = consent + year + day + "53nN3cr0u65"
                val md = MessageDigest.getInstance("MD5")
                // MD5 digest read as a positive number in hex. Leading zero nibbles are dropped
                // here, which is why the result goes through withLength with 32.
                val saltAfter = BigInteger(1, md.digest(saltBefore.toByteArray(Charsets.UTF_8))).toString(16)
                return StringHelpers.withLength(32, saltAfter)
            } else {
                return null
            }
        }

        @JvmStatic
        fun createBuilder(button: ArrayChangeCreator): SheetContentEmpty {

            val builder = SheetContentEmpty(7, false).apply {
                // An empty or null action URL leaves first untouched, so the builder keeps its
                // initial value.
                if (!TextUtils.isEmpty(button.getActionUrl())) {
                    val label = button.getActionUrl()
                    if (!TextUtils.isEmpty(label)) {
                        first = label
                    }
                }
            }
            return builder

        }

        @JvmStatic
        fun buildButtonModel(
            model: ArrayChangeCreator,
            metadata: EditCreator
        ): ButtonModel {
            val builder = createBuilder(model)

            // Metadata equal to the default instance means no styling, so only the action URL
            // reaches the result.
            if (metadata != EditCreator.getDefaultInstance()) {
                var buttonColor: String? = null
                var labelModel: TextModel? = null
                if (!TextUtils.isEmpty(metadata.getButtonColor())) {
                    buttonColor = metadata.getButtonColor()
                }
                if (metadata.hasText()) {
                    val textModel = metadata.getText()
                    var label: String? = null
                    var color: String? = null
                    if (!TextUtils.isEmpty(textModel.getText())) {
                        label = textModel.getText()
                    }
                    if (!TextUtils.isEmpty(textModel.getColor())) {
                        color = textModel.getColor()
                    }

                    // A text label may be absent but its color may not, and this check runs before
                    // the button color check, so a missing text color is reported first.
                    if (TextUtils.isEmpty(color)) {
                        throw IllegalArgumentException("Text model must have a color")
                    }
                    labelModel = TextModel(label, color)
                }

                if (TextUtils.isEmpty(buttonColor)) {
                    throw IllegalArgumentException("Button model must have a color")
                }
                if (labelModel == null) {
                    // Metadata without a text part cannot form a button style, even when a button
                    // color is present.
                    throw IllegalArgumentException("Button model must have text")
                }
                val btnModel = ButtonStyle(
                    labelModel,
                    buttonColor
                )
                builder.second = btnModel
            }
            // Both parts are cast back out of the generic builder, so a second value that is not a
            // ButtonStyle would fail here.
            return ButtonModel(builder.first as String?, builder.second as ButtonStyle?)
        }

        @JvmStatic
        fun buildTextModel(model: TextModelData): TextModel {
            var textColor: String? = null
            var text: String? = null
            if (!TextUtils.isEmpty(model.getColor())) {
                textColor = model.getColor()
            }
            if (!TextUtils.isEmpty(model.getText())) {
                text = model.getText()
            }

            // The text stays optional while the color is required; an empty color raises
            // IllegalArgumentException.
            if (TextUtils.isEmpty(textColor)) {
                throw IllegalArgumentException("Text model must have a color")
            }
            return TextModel(text, textColor)
        }

        // Packs three buffered values into two output characters
        @JvmStatic
        fun writeTriplet(encoder: EncoderBuffer, buffer: StringBuilder) {
            val token1 = buffer[0]
            val token2 = buffer[1]
            val token3 = buffer[2]
            // Weights 1600, 40 and 1 combined with a +1 offset: the values 14, 15 and 16 give
            // 23017, which splits into 89 and 233. With each value at most 39, the result never
            // exceeds 64000 and always fits in two 8-bit parts.
            val value = token2.toInt() * 40 + token1.toInt() * 1600 + token3.toInt() + 1
            val byte1 = (value / 256).toChar()
            val byte2 = (value % 256).toChar()
            encoder.codewords.append(String(charArrayOf(byte1, byte2)))
            // Drops the three values just written, so callers can loop until fewer than three
            // remain.
            buffer.delete(0, 3)
        }

        @JvmStatic
        fun urlEncode(str: String): String {
            var encoded: String
            try {
                encoded = URLEncoder.encode(str, "UTF-8")
                // URLEncoder writes spaces as '+', so those become %20; a literal plus in the
                // input is already %2B and is left as it is.
                encoded = encoded.replace("\\+".toRegex(), "%20")
            } catch (e: UnsupportedEncodingException) {
                ContainerParser.log("Cannot encode the string: $str")
                // On encoding failure the failure is logged and the empty string is returned in
                // place of a value.
                encoded = ""
            }
            return encoded
        }

        @JvmStatic
        fun buildGtmUrl(holder: GtmParams): String {
            val n = holder.debug
            val t = holder.version as String
            // In debug mode the stored debug query is used as the whole query string, and none of
            // the parameters below are added.
            val urlParams: String = if (n) {
                holder.debugQuery as String
            } else {
                // Trimming drops every character up to and including space, so " 12 " gives pv=12
                // and a blank version gives pv=-1.
                val tag: String = if (t.trim { it <= ' ' }.isNotEmpty()) t.trim { it <= ' ' } else "-1"
                val uriParams = StringBuilder()
                val key = holder.idKey as String?
                if (key != null) {
                    uriParams.append(key)
                } else {
                    uriParams.append("id")
                }
                // The id key defaults to "id" when absent, and both values are URL-encoded before
                // being joined.
                uriParams.append("=").append(urlEncode(holder.containerId as String))
                    .append("&pv=").append(urlEncode(tag))
                    .append("&rv=5.0")
                if (holder.debug) {
                    uriParams.append("&gtm_debug=x")
                }
                uriParams.toString()
            }

            return "https://www.google-analytics.com/gtm/android?" + urlParams
        }
    }

    // Appends the values for one character and returns how many were appended
    open fun encodeChar(sb: StringBuilder, c: Char): Int {
        // Space maps to 3, digits to 4..13 ('0' is 48 and 48-44 is 4) and capitals to 14..39, each
        // as a single value.
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        }
        if (c in '0'..'9') {
            sb.append(c - 44)
            return 1
        }

        if (c in 'A'..'Z') {
            sb.append(c - 51)
            return 1
        }

        // Control characters are written raw after shift value 0, taking two values.
        if (c.toInt() < 32) {
            sb.append('\u0000')
            sb.append(c)
            return 2
        }

        // Punctuation below '0' maps to 0..14, ':' to '@' to 15..21 and '[' to '_' to 22..26, all
        // after shift value 1; digits and capitals are already handled above.
        if (c.toInt() <= 47) {
            sb.append('\u0001')
            sb.append(c - 33)
            return 2
        }

        if (c.toInt() <= 64) {
            sb.append('\u0001')
            sb.append(c - 43)
            return 2
        }

        if (c.toInt() <= 95) {
            sb.append('\u0001')
            sb.append(c - 69)
            return 2
        }
        // Codes 96..127, lowercase letters included, map to 0..31 after shift value 2, so 'a'
        // becomes 2 followed by 1.
        if (c.toInt() <= 127) {
            sb.append('\u0002')
            sb.append(c - 96)
            return 2
        }
        // Characters above 127 take the prefix 1 and 30, then the character shifted down by 128 is
        // encoded recursively; the two prefix values are added to its count.
        sb.append("\u0001\u001e")

        return encodeChar(sb, (c.toInt() - 128).toChar()) + 2
    }

    override fun encodeExtendedChar(encoder: EncoderBuffer) {
        val buffer = StringBuilder()
        while (encoder.hasMoreCharacters()) {
            val c = encoder.currentChar()
            // pos is advanced before encoding, so the backtracking below must step it back to
            // reach the character just read.
            encoder.pos++
            var charsAdded = encodeChar(buffer, c)
            // Counts codewords as those already written plus two for each complete triplet; a
            // partial triplet is not counted yet.
            val len = encoder.codewords.length + (buffer.length / 3 * 2)
            encoder.updateSymbolInfo(len)
            // Remaining space in the symbol chosen for that count, which decides how the tail can
            // be finished.
            val remainingCharacters = encoder.symbolInfo.dataCapacity - len
            if (!encoder.hasMoreCharacters()) {
                // Take back the last character(s) until the buffer fits the remaining capacity
                val removed = StringBuilder()
                // At the end of input, a trailing pair of values only fits when exactly two
                // codewords remain. Otherwise the last character is removed from the buffer, pos
                // steps back, and the character now at pos is re-encoded into a scratch builder to
                // learn its value count for any further step.
                if (buffer.length % 3 == 2 && remainingCharacters != 2) {
                    val length = buffer.length
                    buffer.delete(length - charsAdded, length)
                    encoder.pos--
                    charsAdded = encodeChar(removed, encoder.currentChar())
                    encoder.symbolInfo = null
                }
                // A single leftover value is allowed only when one codeword remains and the last
                // character used at most three values. Without this backtracking, finishEncoding
                // would reach its exception case.
                while (buffer.length % 3 == 1 && (charsAdded > 3 || remainingCharacters != 1)) {
                    val length = buffer.length
                    buffer.delete(length - charsAdded, length)
                    encoder.pos--
                    charsAdded = encodeChar(removed, encoder.currentChar())
                    encoder.symbolInfo = null
                }
                break
            }

            // Switching is considered only at triplet boundaries, so no partial triplet is left
            // behind when another mode is chosen.
            if (buffer.length % 3 == 0) {
                if (CharUtils.lookAhead(encoder.message, encoder.pos, getVersion()) != getVersion()) {
                    encoder.newEncoding = 0
                    break
                }
            }
        }
        finishEncoding(encoder, buffer)
    }

    open fun finishEncoding(encoder: EncoderBuffer, buffer: StringBuilder) {
        // Two codewords for each complete triplet; remainder is the number of values left over, 0,
        // 1 or 2.
        val len = buffer.length / 3 * 2
        val remainder = buffer.length % 3

        val capacity = encoder.codewords.length + len
        encoder.updateSymbolInfo(capacity)
        val remainingCharacters = encoder.symbolInfo.dataCapacity - capacity

        // With two values left, a zero value completes the triplet, and all values are written.
        if (remainder == 2) {
            // Pad with a zero value to complete the last triplet
            buffer.append('\u0000')
            while (buffer.length >= 3) {
                writeTriplet(encoder, buffer)
            }
            // The 0xFE codeword is written only when input continues after this run.
            if (encoder.hasMoreCharacters()) {
                encoder.writeCodeword('\u00fe')
            }
        } else if (remainingCharacters == 1 && remainder == 1) {
            // With one value left and exactly one codeword of room, the full triplets are written
            // and the single value is left unwritten.
            while (buffer.length >= 3) {
                writeTriplet(encoder, buffer)
            }
            if (encoder.hasMoreCharacters()) {
                encoder.writeCodeword('\u00fe')
            }
            // Leave the last character to be read again
            encoder.pos--
        } else if (remainder == 0) {
            // An exact multiple of three is written out completely.
            while (buffer.length >= 3) {
                writeTriplet(encoder, buffer)
            }
            // Here 0xFE is also written when the symbol still has room, even if the input has
            // ended.
            if (remainingCharacters > 0 || encoder.hasMoreCharacters()) {
                encoder.writeCodeword('\u00fe')
            }
        } else {
            // Reached for one leftover value when the remaining room is not exactly one, which the
            // backtracking in encodeExtendedChar is meant to rule out.
            throw IllegalStateException("Unexpected case. Please report!")
        }

        // Every branch that does not throw ends by setting newEncoding to 0.
        encoder.newEncoding = 0
    }
}
