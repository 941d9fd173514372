/*
 * Wraps a Delegate so it can be handed out through HasDelegate, and reports itself as unsupported.
 * When Features is enabled, its string form is the delegate's description of a label decoded from
 * a stored string. Otherwise it falls back to the inherited toString.
 */
package app.core

class DelegateHolder(@JvmField val delegate: Delegate) : HasDelegate {
    override fun getDelegate(): Delegate {
        return delegate
    }

    override fun toString(): String {
        return if (Features.isEnabled()) {
            // label text is stored encoded and decoded code point by code point
            val key1 = (SeedSource.current() xor 0x3067).toShort()
            val key2 = (SeedSource.current() xor 0x3c39).toShort()
            val codes = IntArray("\u000c\$7".length)
            val reader = CodePointReader("\u000c\$7")
            var i = 0
            while (reader.hasMore()) {
                val point = reader.nextCodePoint()
                val codec = GlyphCodec.forCodePoint(point)
                // Each code point's value is shifted by key2 minus key1 and its position.
                codes[i] = codec.fromValue(codec.toValue(point) - (key1 + i) + key2)
                i++
            }
            delegate.describe(String(codes, 0, i))
        } else {
            super.toString()
        }
    }

    override val isSupported: Boolean
        get() = false
}
