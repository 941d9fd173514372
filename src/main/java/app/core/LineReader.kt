/*
 * Reads text lines from an InputStream one byte at a time, decoding through a cached
 * CharsetDecoder into 32-slot byte and char buffers. Text that does not fit is spilled into
 * lineContent. Reading stops as soon as a decoded '\n' appears, so no byte past the line end is
 * taken. All buffers are shared singleton state, hence the synchronized readLine.
 */
package app.core

import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder

object LineReader {

    private const val BUFFER_SIZE = 32
    // True when a lone '\n' byte decodes straight to '\n', so bytes can be gathered until a line end.
    private var lineFeedSkipFlag = false
    private val byteBuffer = ByteArray(BUFFER_SIZE)
    private val charBuffer = CharArray(BUFFER_SIZE)
    private val rawBytes: ByteBuffer = ByteBuffer.wrap(byteBuffer)
    private val decodedChars: CharBuffer = CharBuffer.wrap(charBuffer)
    private val lineContent = StringBuilder()
    private var charsetDecoder: CharsetDecoder? = null

    /**
     * Returns the number of chars now in charBuffer. On overflow it moves all but the last char
     * into lineContent and restarts with that char at slot 0, so the caller's trailing '\n' check
     * still sees it. A decoding error clears state before rethrowing.
     */
    private fun decodeChunk(endOfInput: Boolean): Int {
        val decoder = charsetDecoder!!
        while (true) {
            val result = decoder.decode(rawBytes, decodedChars, endOfInput)
            if (result.isError) reset().also { result.throwException() }
            val pos = decodedChars.position()
            if (!result.isOverflow) return pos
            lineContent.append(charBuffer, 0, pos - 1)
            decodedChars.position(0)
            decodedChars.limit(BUFFER_SIZE)
            decodedChars.put(charBuffer[pos - 1])
        }
    }

    private fun trimBuilder() {
        // Caps the retained capacity at 32 after a long line.
        lineContent.setLength(BUFFER_SIZE)
        lineContent.trimToSize()
    }

    @Synchronized
    fun readLine(input: InputStream, charset: Charset): String? {
        // A charset change replaces the decoder, which also discards any spilled text.
        when (val d = charsetDecoder) {
            null -> resetDecoder(charset)
            else -> if (d.charset() != charset) resetDecoder(charset)
        }

        var charsProduced = 0
        var bytesRead = 0
        var eof = false

        while (true) {
            val b = input.read()
            eof = b == -1
            if (eof) break

            bytesRead++
            byteBuffer[bytesRead - 1] = b.toByte()

            val lineEndFound = b == 10 || bytesRead == BUFFER_SIZE
            // When a lone 10 byte does not decode to '\n', every byte is decoded at once, because
            // the line end shows only after decoding.
            if (lineEndFound || !lineFeedSkipFlag) {
                rawBytes.limit(bytesRead)
                decodedChars.position(charsProduced)
                charsProduced = decodeChunk(false)

                if (charsProduced > 0 && charBuffer[charsProduced - 1] == '\n') {
                    rawBytes.position(0)
                    break
                }

                // Undecoded bytes, such as a partial multi-byte sequence, move to the front, and
                // bytesRead becomes their count.
                rawBytes.compact()
                bytesRead = rawBytes.position()
                rawBytes.position(0)
            }
        }

        val result: String?

        if (eof && lineContent.isEmpty() && bytesRead == 0 && charsProduced == 0) {
            result = null
        } else {
            if (eof) {
                // At end of input, leftover bytes are flushed with endOfInput true and the decoder
                // is reset for the next stream.
                charsProduced = run {
                    rawBytes.limit(bytesRead)
                    decodedChars.position(charsProduced)
                    val count = decodeChunk(true)
                    charsetDecoder!!.reset()
                    rawBytes.position(0)
                    count
                }
            }
            // Strips "\n" or "\r\n". For example, a chunk "ab\r\n" gives 4, then 3, then 2 chars.
            if (charsProduced > 0 && charBuffer[charsProduced - 1] == '\n') {
                charsProduced--
                if (charsProduced > 0 && charBuffer[charsProduced - 1] == '\r') {
                    charsProduced--
                }
            }

            result = if (lineContent.isEmpty()) {
                String(charBuffer, 0, charsProduced)
            } else {
                lineContent.append(charBuffer, 0, charsProduced)
                val s = lineContent.toString()
                if (lineContent.length > BUFFER_SIZE) trimBuilder()
                lineContent.setLength(0)
                s
            }
        }

        return result
    }

    private fun resetDecoder(enc: Charset) {
        val decoder = enc.newDecoder()
        charsetDecoder = decoder
        rawBytes.clear()
        decodedChars.clear()
        rawBytes.put(10)
        rawBytes.flip()
        decoder.decode(rawBytes, decodedChars, false)
        // A single 10 byte probes the new decoder, and reset() then discards the probe.
        lineFeedSkipFlag = decodedChars.position() == 1 && decodedChars.get(0) == '\n'
        reset()
    }

    private fun reset() {
        charsetDecoder!!.reset()
        rawBytes.position(0)
        lineContent.setLength(0)
    }
}
