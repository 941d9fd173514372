package app.core;

/**
 * Integer keys paired with {@code FieldSet} values, kept in parallel arrays.
 */
public final class IntKeySparseArray implements Cloneable {

    public static final FieldSet DELETED = new FieldSet();

    public boolean needsGc = false;

    public int[] keys;

    public FieldSet[] values;

    public int count;

    /**
     * Construct IntKeySparseArray
     */
    public IntKeySparseArray(){
        this(10);
    }

    /**
     * Construct IntKeySparseArray
     */
    public IntKeySparseArray(int initialCapcity)
    {
        initialCapcity *= Integer.SIZE / Byte.SIZE /*bytes per int*/;
        int minCount = 4;
        for ( int i = minCount; i < 32; i++ )
        {
            int newSize = (1 << i) - 3 * (Integer.SIZE / Byte.SIZE);
            if ( initialCapcity <= newSize )
            {
                initialCapcity = newSize;
                break;
            }
        }

        initialCapcity /= (Integer.SIZE / Byte.SIZE); /*bytes per int*/

        keys = new int[initialCapcity];
        values = new FieldSet[initialCapcity];
        count = 0;
    }

    /**
     * Returns the value stored at the given index.
     *
     * @param index the index of the desired value
     *
     * @return the value stored at the index
     */
    public final FieldSet valueAt(int index) {
        return values[index];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        IntKeySparseArray clone = new IntKeySparseArray(count);

        System.arraycopy(keys, 0, clone.keys, 0, count);

        final int max = count;
        for ( int i = 0; i < max; i++ )
        {
            if ( values[i] != null )
            {
                clone.values[i] = (FieldSet)values[i].clone();
            }
        }

        clone.count = count;

        return clone;
    }

    @Override
    public final boolean equals( Object o )
    {
        if ( o == this )
        {
            return true;
        }
        else if ( o instanceof IntKeySparseArray )
        {
            IntKeySparseArray that = (IntKeySparseArray)o;

            if( this.count != that.count)
            {
                return false;
            }

            int[] lhsK = this.keys;
            int[] rhsK = that.keys;
            int max = this.count;

            boolean eq = true;

            for( int i = 0; i < max; i++ )
            {
                if ( lhsK[i] != rhsK[i] )
                {
                    eq = false;
                    break;
                }
            }

            if( eq )
            {
                FieldSet[] lhsV = this.values;
                FieldSet[] rhsV = that.values;
                max = this.count;

                for( int i = 0; i < max; i++ )
                {
                    if ( ! lhsV[i].equals( rhsV[i] ) )
                    {
                        return false;
                    }
                }
            }
            else
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        int hash = 17;

        for( int i = 0; i < count; i++ )
        {
            hash = 31 * hash + keys[i];
            hash = 31 * hash + values[i].hashCode();
        }

        return hash;
    }

    /**
     * Gets the number of keys in the sparse array.
     *
     * @return the number of keys in the sparse array.
     */
    public final int size() {
        return count;
    }

    /**
     * Returns true if this array contains no elements.
     *
     * @return true if this array contains no elements.
     */
    public final boolean isEmpty()
    {
        return count == 0;
    }
}
