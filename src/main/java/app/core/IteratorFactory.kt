/*
 * Exposes ItemSequence.iterator() as a one-argument function reference. The helpers below decode
 * the reference's name and signature strings, each with a key formed by XORing a current value
 * with a constant.
 */
package app.core

// Function reference that returns the iterator of the given sequence.
object IteratorFactory : FunctionReference(
    1,
    ItemSequence::class.java,
    referenceName(),
    referenceSignature(),
    0
), Function1<ItemSequence<*>, Iterator<*>> {
    override fun invoke(arr: ItemSequence<*>): Iterator<*> {
        return arr.iterator()
    }
}

private fun referenceName(): String =
    TextTools.decodeString("", (KeyMasks.current() xor 0x5b5d).toShort(), (KeyMasks.current() xor 0x2999).toShort())

private fun referenceSignature(): String {
    val key = (KeyOffsets.current() xor 0x74aa).toShort()
    val src = ""
    val out = IntArray(src.length)
    val points = CodePointIterator(src)
    var i = 0
    while (points.hasNext()) {
        val cp = points.next()
        val codec = CharCodec.of(cp)
        // Before decoding, each code point's offset is reduced by three times the key plus its
        // position i.
        out[i] = codec.decode(codec.offset(cp) - (key + key + key + i))
        i++
    }
    return String(out, 0, i)
}
