/*
 * Wraps a Class so it can serve as a key whose equality and hash come only from that class,
 * passing 1 to its superclass constructor. toString puts text built at runtime in front of the
 * class name, and getReflected always throws UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;

public class ClassKey extends OneofFieldBuilder implements Serializable {
	
	public final Class type;
	
	public ClassKey(Class type)  {
		super(1);
		this.type = type;
	}

	@Override
	public boolean equals(Object obj)  {
		if(this == obj)  {
			return true;
		}
		
		// Also rejects null, since instanceof is false for null.
		if((obj instanceof ClassKey) == false)  {
			return false;
		}
		
		ClassKey other = (ClassKey) obj;
		
		// type must be non-null; a null type would throw here and in hashCode.
		return type.equals(other.type);
	}
	
	@Override
	public int hashCode()  {
		return type.hashCode();
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		short first = (short) (SeedState.getSeed() ^ 0xffffba6b);
		short second = (short) (SeedState.getSeed() ^ 0xffff9dfd);
		int[] decoded = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int i = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharShift shift = CharShift.of(codePoint);
			int offset = shift.offsetOf(codePoint);
			short[] table = ShiftTable.VALUES;
			decoded[i] = shift.charFrom((table[i % table.length] ^ first + first + i * second) + offset);
			i++;
		}
		return builder.append(new String(decoded, 0, i)).
		append((type.getName())).
				toString();
	}

    @Override
    public OneofField getReflected() {
        throw new UnsupportedOperationException(Utils2.decodeString("", 
				(short)(SecureRandomSource2.getFallbackInt()^0x1fe)));
    }
}
