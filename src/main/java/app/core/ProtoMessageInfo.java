/*
 * Holds a schema, an info string and an object array, and packs the string's leading chars into an
 * int of flags. getSyntax tests bit 0 of the flags and isProto3 tests bit 1.
 */
package app.core;

public final class ProtoMessageInfo
implements ResolvedMember {
public final Descriptor schema;
public final String info;
public final Object[] objects;
public final int flags;

public ProtoMessageInfo(Descriptor schema, String info, Object[] objects) {
    this.schema = schema;
    this.info = info;
    this.objects = objects;
    char c = info.charAt(0);
    // A first char below 0xD800 is the whole value; an empty info string throws at charAt(0).
    if (c < '\ud800') {
        this.flags = c;
        return;
    }
    // flags spill over several leading chars, 13 bits per char
    int n = c & 0x1FFF;
    int n2 = 13;
    int n3 = 1;
    while ((c = info.charAt(n3++)) >= '\ud800') {
        n |= (c & 0x1FFF) << n2;
        n2 += 13;
    }
    this.flags = n | c << n2;
}

public final String getStringInfo() {
    return this.info;
}

public final Object[] getObjects() {
    return this.objects;
}

@Override
public final Descriptor getSchema() {
    return this.schema;
}

@Override
public final int getSyntax() {
    return (this.flags & 1) == 1 ? ModeConstants.VALUE_ONE : ModeConstants.VALUE_TWO;
}

@Override
public final boolean isProto3() {
    return (this.flags & 2) == 2;
}
}
