/*
 * Builds an out-of-bounds message by decoding a text through CharCodec with two keys taken from
 * KeySeeds.current(), then appending idx and '.'. The index passed to invoke is ignored.
 */
package app.core

// Always throws an IndexOutOfBoundsException whose message ends with the captured index.
class IndexErrorFunction(val idx: Int) : LambdaBase(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val first = (KeySeeds.current() xor 0x9ed8).toShort()
        val second = (KeySeeds.current() xor 0xe7a3).toShort()
        val src = ""
        val out = IntArray(src.length)
        val points = CodePointIterator(src)
        var i = 0
        while (points.hasNext()) {
            val cp = points.next()
            val codec = CharCodec.of(cp)
            // Each decoded value mixes both keys with the position i, so one character decodes
            // differently at different offsets.
            out[i] = codec.decode(first + i + codec.offset(cp) + second)
            i++
        }
        throw IndexOutOfBoundsException(
            buildString {
                append(String(out, 0, i))
                append(idx)
                append('.')
            }
        )
    }
}
