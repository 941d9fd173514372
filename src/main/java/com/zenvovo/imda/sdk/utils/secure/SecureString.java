package com.zenvovo.imda.sdk.utils.secure;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Arrays;

import app.core.CharCodec;
import app.core.CodePointIterator;
import app.core.CryptoUtil2;
import app.core.KeyProviderI;
import app.core.SeedState;

/**
 * Allows developers to handle strings in a 'secure'
 * manner.
 */
public final class SecureString implements java.lang.CharSequence, Parcelable {
    public static final char[] EMPTY_CHAR_ARRAY = new char[0];

    public char[] mCharString;

    public SecureStringReference mThisPhantomRef;

    /**
     * Create empty string
     *
     */
    public SecureString() {
        allocateCharArray( 0 );
    }


    /**
     * Create 'secure' string
     *
     * @param charstring
     */
    public SecureString( char[] charstring ) {
        this.allocateCharArray( charstring.length );

        for ( int iLoop = 0; iLoop < charstring.length; iLoop++ ) {
            mCharString[ iLoop ] = charstring[ iLoop ];
        }
    }

    /**
     * Create 'secure' string
     *
     * @param chars
     */
    public SecureString( CharSequence chars ) {
        // Node: if char sequence is null, create an "empty" SecureString
        if ( chars == null ) {
            allocateCharArray( 0 );
        } else {
            this.allocateCharArray( chars.length() );

            for ( int iLoop = 0; iLoop < chars.length(); iLoop++ ) {
                mCharString[ iLoop ] = chars.charAt( iLoop );
            }
        }
    }

    /**
     * Create 'secure' string
     *
     * @param byteString
     */
    public SecureString( byte[] byteString ) {
        mCharString = toCharArray( byteString );
        
        // create the phantom reference object so we know when garbage collecting happens 
        mThisPhantomRef = new SecureStringReference( this );
    }

    public SecureString( int iDummy ) {
        if ( iDummy >= 0 ) {
            allocateCharArray( iDummy );
        } else {
            // decode the exception message
            short key = ( short )( KeyProviderI.getKey() ^ 0xfffff2ff );
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator( "" );
            int iOutLoop = 0;
            while ( iterator.hasNext() ) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of( codePoint );
                codePoints[ iOutLoop ] = codec.encode( codec.decode( codePoint ) - ( key + key + key + iOutLoop ) );
                iOutLoop++;
            }
            throw new IllegalArgumentException( new String( codePoints, 0, iOutLoop ) );
        }
    }

    /**
     * Convert byte array to char array
     *
     * @param byteString
     */
    public static char[] toCharArray( byte[] byteString ) {
        ByteBuffer byteBuffer = ByteBuffer.wrap( byteString );
        return ( StandardCharsets.US_ASCII.decode( byteBuffer ).array() );
    }

    /**
     * Create a new 'secure' SecureString object populated with a Base64 encoded string value from the passed in key
     *
     * @param publicKey
     * @return SecureString containing Base64 encoded public key value
     */
    public static SecureString createBase64Encoded( PublicKey publicKey ) {
        final byte[] publicKeyBytes = publicKey.getEncoded();
        final byte[] encodedBytes = Base64.encode( publicKeyBytes, Base64.NO_WRAP );
        final SecureString encoded = new SecureString( encodedBytes );

        SecureStringUtils.cleanup( publicKeyBytes );
        SecureStringUtils.cleanup( encodedBytes );

        return ( encoded );
    }

    /**
     * Returns a clone of the 'secure' character array
     * can be clear text if character array set up manually
     *
     * @return char[] copy of character array
     */
    public char[] cloneAsCharArray() {
    	return( this.mCharString.clone() );
    }

    /**
     * Returns a clone of the 'secure' character array
     * can be clear text if character array set up manually
     *
     * @return byte[] copy of character array as byte array
     */
    public byte[] cloneAsByteArray() {
        CharBuffer charBuffer = CharBuffer.wrap( this.mCharString );
        ByteBuffer byteBuffer = StandardCharsets.US_ASCII.encode( charBuffer );
        byte[] outputBytes = Arrays.copyOfRange( byteBuffer.array(), byteBuffer.position(), byteBuffer.limit() );
        SecureStringUtils.cleanup( byteBuffer.array() );
        return( outputBytes );
    }

    /**
     * Return length of protected string
     */
    @Override
    public int length() {
        return mCharString.length;
    }

    /**
     * Return protected char at specific position
     */
    @Override
    public char charAt( final int iIndex ) {
        if ( iIndex < 0 || iIndex >= length() ) {
            throw new IllegalArgumentException();
        }

        return mCharString[ iIndex ];
    }

    /**
     * Return start subset of protected string
     *
     * @param iStart int start location
     * @param iEnd int end location (inclusive)
     * @return SecureString subsequence
     */
    @Override
    public SecureString subSequence( final int iStart, final int iEnd ) {
        int iCharOutLoop = 0;
        boolean bArgumentsInvalid = ( iStart < 0 || iStart >= length() );
        bArgumentsInvalid |= ( iEnd < 0 || iEnd >= length() );
        bArgumentsInvalid |= ( iStart > iEnd );

        if ( bArgumentsInvalid ) {
            throw new IllegalArgumentException();
        }

        final char[] subString = new char[ ( iEnd - iStart ) + 1];
        for ( int iCharLoop = iStart; iCharLoop <= iEnd; iCharLoop++ ) {
            subString[ iCharOutLoop++ ] = mCharString[ iCharLoop ];
        }

        final SecureString newString = new SecureString( subString );
        SecureStringUtils.cleanup(subString);

        return ( newString );
    }

    /**
     * Return start sub-sequence of protected string.
     *
     * @param iStart
     * @param iEnd
     *
     * @return SecureString subsequence, currently the same as subSequence
     */
    public SecureString subSequenceFormatted( int iStart, int iEnd ) {
    	return( subSequence( iStart, iEnd ) );
    }

    /**
     * Compare two SecureStrings for equality
     */
    @Override
    public boolean equals( final Object comp ) {
        boolean bResult = false;

        if ( comp != null && getClass() == comp.getClass() ) {
            final SecureString strComp = ( SecureString )comp;

            if ( mCharString.length == strComp.mCharString.length ) {
                bResult = true;

                for ( int iCharLoop = 0; iCharLoop < mCharString.length; iCharLoop++ ) {
                    if ( mCharString[ iCharLoop ] != ( ( SecureString )comp ).mCharString[ iCharLoop ] ) {
                        bResult = false;
                        break;
                    }
                }
            }
        }

        return ( bResult );
    }

    /**
     * Compute the hash-code of this secure string.
     *
     * @return The hash code
     */
    @Override
    public int hashCode() {
        final char[] chars = this.mCharString;

        int hashCode = 1;

        for ( int charLoop = 0, charArraySize = chars.length; charLoop < charArraySize; charLoop++ ) {
            hashCode += 17 * hashCode + chars[ charLoop ];
        }

        return hashCode;
    }

    /**
     * Compare two secure-strings for equality, ignoring case
     *
     * @param comp The object to be compared with this object
     *
     * @return true if the strings compare equal, false otherwise
     */
    public boolean equalsIgnoreCase( final Object comp ) {
        boolean result = ( ( comp instanceof CharSequence ) );

        if ( result == true ) {
            final CharSequence compChars = ( CharSequence )comp;
            result = length() == compChars.length();

            for ( int charLoop = 0; result == true && charLoop < length(); charLoop++ ) {
                final char charLeft = Character.toLowerCase( charAt( charLoop ) );
                final char charRight = Character.toLowerCase( compChars.charAt( charLoop ) );

                result &= ( charLeft == charRight );
            }
        }

        return result;
    }

    /**
     * Check to see if length of SecureString is zero
     *
     * @return True if string is empty
     */
    public boolean isEmpty() {
        return ( mCharString.length == 0 );
    }

    /**
     * Create a new 'secure' string that is a trimmed version of this string
     *
     * @return SecureString that has been trimmed
     */
    public SecureString trim() {
        if ( mCharString.length == 0 ) {
            return ( this );
        } else if ( Character.isSpaceChar( mCharString[ 0 ] ) || Character.isSpaceChar( mCharString[ mCharString.length - 1 ] ) ) {
            int iTrimChar = 0;
            while ( iTrimChar < mCharString.length && Character.isSpaceChar( mCharString[ iTrimChar ] ) ) {
                iTrimChar++;
            }

            if ( iTrimChar == mCharString.length ) {
                return ( new SecureString() );
            }

            int iTrimCharEnd = mCharString.length - 1;

            while ( iTrimCharEnd >= 0 && Character.isSpaceChar( mCharString[ iTrimCharEnd ] ) ) {
                iTrimCharEnd--;
            }

            return ( subSequence( iTrimChar, iTrimCharEnd ) );
        } else {
            return ( this );
        }
    }

    /**
     * Convert 'secure' string to an insecure one.
     *
     * @return A 'normal' String
     */
    public String toInsecureString() {
        return( new String( mCharString ) );
    }

    /**
     * Allocate internal character array for secure string.
     *
     * @param stringLength
     */
    private void allocateCharArray( final int stringLength ) {
        mCharString = new char[stringLength];
        mThisPhantomRef = new SecureStringReference( this );
    }

    /**
     * Return reference to protected character array.
     *
     * @return char[]
     */
    public char[] internalGetCharString() {
        return mCharString;
    }

    /**
     * Concatenate lots of objects together into a 'secure' string.
     *
     * @param secureStrings
     *
     * @return SecureString Value
     */
    public static SecureString concat( CharSequence ... secureStrings ) {
        int iCharCount = 0;

        for ( final CharSequence nextStringToAdd : secureStrings ) {
            iCharCount += nextStringToAdd.length();
        }

        final char[] newCharArray = new char[iCharCount];
        int iOutLoop = 0;
        for ( final CharSequence nextStringToAdd : secureStrings ) {
            for ( int iInLoop = 0; iInLoop < nextStringToAdd.length(); iInLoop++ ) {
                newCharArray[iOutLoop++] = nextStringToAdd.charAt( iInLoop );
            }
        }

        SecureString newString = new SecureString( newCharArray );
        SecureStringUtils.cleanup( newCharArray );

        return newString;
    }

    /**
     * Clear away data used by string and make inaccessible.
     */
    public void eraseData() {
        if ( mThisPhantomRef != null ) {
	        mThisPhantomRef.cleanupSecureStringData();
	        mThisPhantomRef = null;
        }
        
        mCharString = EMPTY_CHAR_ARRAY;    	
    }

    /**
     * Finalizer method that will be called on string by the garbage collector
     */
    @Override
    public void finalize() throws Throwable {
    	super.finalize();
    	if ( mThisPhantomRef != null ) {
    		mThisPhantomRef.cleanupSecureStringData();
    	}    	
    }
 
    /**
     * constructor needed for parcelable status
     * 
     * @param inputParcel Parcel containing secure string
     */
    private SecureString( final Parcel inputParcel ) {
        readFromParcel( inputParcel );
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // we only use the default content contents
        return ( 0 );
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel( final Parcel destinationParcel, final int parcelableFlags ) {
        destinationParcel.writeInt( mCharString.length );
        destinationParcel.writeCharArray( mCharString );
    }

    private void readFromParcel( final Parcel sourceParcel ) {
        // get the string length
        final int charArraySize =  sourceParcel.readInt() ;
        allocateCharArray( charArraySize );
        sourceParcel.readCharArray( mCharString );
    }
    
    /**
     * parcelable interface implementation
     */
    public static final Parcelable.Creator<SecureString> CREATOR = new Parcelable.Creator<SecureString>() {
        /**
         * Return newly created secure string from parcel containing serialized secure string
         */
        @Override
        public SecureString createFromParcel( final Parcel inputParcel ) {
            return ( new SecureString( inputParcel ) );
        }

        /**
         * Generate array of SecureString objects
         */
        @Override
        public SecureString[] newArray( final int size ) {
            return new SecureString[size];
        }
    };

    public SecureString toLowerCase() {
    	SecureString lowerCased = new SecureString(this.length());
    	for ( int i = 0; i < this.length(); i++ )
    	lowerCased.mCharString[ i ] = Character.toLowerCase( this.mCharString[ i ] );
    			
    	return(lowerCased);
    }

    public SecureString toUpperCase() {
    	SecureString upperCased = new SecureString(this.length());
    	for ( int i = 0; i < this.length(); i++ )
    	upperCased.mCharString[ i ] = Character.toUpperCase( this.mCharString[ i ] );
    			
    	return(upperCased);
    }    

    /**
     * Returns a fixed placeholder text instead of the protected content
     */
    @Override
    public String toString() {
        return CryptoUtil2.decodeString( "", ( short )( SeedState.getSeed() ^ 0xffffe177 ) );
    }
}
