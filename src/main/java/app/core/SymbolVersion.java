/*
 * Describes one symbol size and picks sizes from a static table, VERSIONS, which setVersions
 * replaces. Lookups scan that table in order and return the first entry that passes three checks:
 * the requested shape, optional minimum and maximum outer dimensions, and enough totalCodewords.
 * The data size comes from a per-mode factor times columns or rows. The outer size adds a border
 * of one factor on each side.
 */
package app.core;

public class SymbolVersion
{
    public static final SymbolVersion[] VERSION_EMPTY_ARRAY=new SymbolVersion[0];
    /**
     * Starts empty, so every lookup fails until setVersions is called. The array reference itself
     * is stored, so later edits to that array change lookup results.
     */
    public static SymbolVersion[] VERSIONS=VERSION_EMPTY_ARRAY;
    public static void setVersions(SymbolVersion[] symbolVersions){
        VERSIONS=symbolVersions;
    }
    public final int totalCodewords;
    public final int rows;
    public final int encodingMode;
    public final int ecCodewords;
    public final int blockCount;
    public final int columns;
    public final boolean rectangular;
    public final int remainderBits;
    public SymbolVersion(boolean rectangular,int totalCodewords,int ecCodewords,int columns,int rows,int encodingMode){
        // Reuses totalCodewords as blockCount and ecCodewords as remainderBits. For such versions
        // getCodewordsPerBlock yields 1 when totalCodewords is positive.
        this(rectangular,totalCodewords,ecCodewords,columns,rows,encodingMode,totalCodewords,ecCodewords);
    }

public SymbolVersion(boolean rectangular,int totalCodewords,int ecCodewords,int columns,int rows,int encodingMode,int blockCount,int remainderBits){
        this.rectangular=rectangular;
        this.totalCodewords=totalCodewords;
        this.ecCodewords=ecCodewords;
        this.columns=columns;
        this.rows=rows;
        this.encodingMode=encodingMode;
        this.blockCount=blockCount;
        this.remainderBits=remainderBits;
        }
    
    private int computeHeightFactor(){
	    // Maps mode 1 or 2 to 1, 4 to 2, 16 to 4 and 36 to 6. Any other mode throws
	    // IllegalStateException.
	    switch(this.encodingMode){
	        default:
	            throw new IllegalStateException(ReflectionUtil.decryptString("",(short) (SecureRandomSource.getSeedInt() ^ 0x2793), (short) (SecureRandomSource.getSeedInt() ^ 0xf93)));
            case 1:
            case 2:
                return 1;
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
        }
    }

    private int computeWidthFactor(){
        final int encodingMode = this.encodingMode;
        // Matches the height factor except for mode 2, which is 2 here. A mode-2 symbol is
        // therefore twice as wide per column as it is tall per row.
        switch(encodingMode){
            case 1:
                return 1;
            case 2:
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                short shift = (short) (KeyProviderB.keyValue() ^ 0xffff997d);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasMore()) {
                    int codePoint = reader.nextCodePoint();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    codes[count] = shifter.fromIndex(shifter.toIndex(codePoint) - (shift ^ count));
                    count++;
                }
                throw new IllegalStateException(new String(codes, 0, count));
        }
    }

    public static SymbolVersion forCapacity(int capacity){
        // Allows either shape and throws rather than returning null when nothing fits.
        return lookupVersion(capacity,EncodeMode.FORCE_NONE,true);}

    public static SymbolVersion lookupVersion(int i,EncodeMode encodeMode,boolean z){
        return lookupVersionBounded(i,encodeMode,null,null,z);}

    public static SymbolVersion lookupVersionBounded(int i,EncodeMode encodeMode,Dimension encodeOption,Dimension encodeOption2,boolean z){
        // Array order decides which of several fitting entries wins. Each bound is skipped when
        // its Dimension is null.
        for(SymbolVersion version:VERSIONS){
            if((encodeMode!=EncodeMode.FORCE_SQUARE || !version.rectangular) && (encodeMode!=EncodeMode.FORCE_RECTANGLE || version.rectangular)
                    && (encodeOption==null || (version.getTotalWidth()>=encodeOption.width() && version.getTotalHeight()>=encodeOption.height()))
                    && (encodeOption2==null || (version.getTotalWidth()<=encodeOption2.width() && version.getTotalHeight()<=encodeOption2.height())) && i<=version.totalCodewords){
                    return version;
            }
        }
        // With z true the failure throws and the message ends with the requested count. Otherwise
        // the caller gets null.
        if(z){
            String str=String.valueOf(i);
            throw new IllegalArgumentException(StringCodec.decodeText("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x520c)).concat(str));
            }
        return null;
    }
    public static SymbolVersion forCapacityMode(int i,EncodeMode encodeMode){
        return lookupVersion(i,encodeMode,true);}


    public static SymbolVersion forCapacityShape(int i,boolean z,boolean z2){
        // z true allows any shape and false forces square; z2 chooses throwing over returning
        // null.
        return lookupVersion(i,z?EncodeMode.FORCE_NONE:EncodeMode.FORCE_SQUARE,z2);}

    /**
     * The argument is ignored, as it is in getRemainderBits.
     */
    public int getBlockCount(int i)
    {
        return this.blockCount;
    }

    public int getCodewordsPerBlock()
    {
        // Uses integer division; for example, 36 codewords in 2 blocks gives 18. A blockCount of
        // zero throws ArithmeticException.
        return this.totalCodewords / this.blockCount;
    }

    public final int getDataHeight()
    {
        // For example, mode 4 with 10 rows gives 2 * 10 = 20.
        return computeHeightFactor() * rows;
    }

    public final int getDataWidth()
    {
        return computeWidthFactor() * columns;
    }

    public final int getEcCodewords()
    {
        return ecCodewords;
    }

    public int getCodewordsWithEc()
    {
        return totalCodewords + ecCodewords;
    }

    public final int getRemainderBits(int i)
    {
        return this.remainderBits;
    }

    public final int getTotalCodewords()
    {
        return totalCodewords;
    }

    /**
     * Both this method and getRemaining return the same value as getTotalCodewords.
     */
    public final int getDataCapacity()
    {
        return totalCodewords;
    }

    public final int getRemaining()
    {
        return totalCodewords;
    }

    public final int getTotalHeight()
    {
        // Adds a border of one factor above and below. For example, mode 4 with 10 rows gives 20 +
        // 2*2 = 24.
        return getDataHeight() + (computeHeightFactor() << 1);
    }

    public final int getTotalWidth()
    {
        // For example, mode 2 with 8 columns gives 16 + 2*2 = 20.
        return getDataWidth() + (computeWidthFactor() << 1);
    }


    @Override
    public final String toString()
    {
        // Builds the text in a fixed order: a shape label chosen by rectangular, columns x rows,
        // outer width x height, data width x height, and finally totalCodewords+ecCodewords.
        final StringBuilder sb=new StringBuilder();
        String twoCode;
                if(this.rectangular) {
                    twoCode=AppUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xfffffd34));
                } else {
                    short key=(short) (SecureRandomSource.getSeedInt() ^ 0x65d8);
                    short step=(short) (SecureRandomSource.getSeedInt() ^ 0x107a);
                    int[] codes=new int["".length()];
                    CodePointReader reader=new CodePointReader("");
                    int count=0;
                    while(reader.hasMore()){
                        int codePoint=reader.nextCodePoint();
                        CharShifter shifter=CharShifter.forCodePoint(codePoint);
                        int index=shifter.toIndex(codePoint);
                        short[] shifts=ShiftTable.VALUES;
                        codes[count]=shifter.fromIndex((shifts[count % shifts.length] ^ key + key + count * step) + index);
                        count++;
                    }
                    twoCode=new String(codes,0,count);
                }
                sb.append(twoCode).append(TextTools.decodeLabel("", (short) (RandomSource.nextInt2() ^ 0x5571), (short) (RandomSource.nextInt2() ^ 0x2ee1))).append(columns).append('x').append(rows);
                sb.append(ReflectionUtil.decryptWithKey("", (short) (KeyProviderB.keyValue() ^ 0xffff8610))).
                    append(getTotalWidth()).
                    append('x').
                    append(getTotalHeight());
                short offset=(short) (SecureRandomSource.getSeedInt() ^ 0x10a0);
                short base=(short) (SecureRandomSource.getSeedInt() ^ 0x6449);
                int[] dataCodes=new int["".length()];
                CodePointReader dataReader=new CodePointReader("");
                int dataCount=0;
                while(dataReader.hasMore()){
                    int codePoint=dataReader.nextCodePoint();
                    CharShifter shifter=CharShifter.forCodePoint(codePoint);
                    dataCodes[dataCount]=shifter.fromIndex(shifter.toIndex(codePoint) - (offset + dataCount) - base);
                    dataCount++;
                }
                sb.append(new String(dataCodes,0,dataCount)).append(getDataWidth()).append('x').append(getDataHeight());
                short codewordKey=(short) (RandomSource.nextInt2() ^ 0x309a);
                int[] codewordCodes=new int["".length()];
                CodePointReader codewordReader=new CodePointReader("");
                int codewordCount=0;
                while(codewordReader.hasMore()){
                    int codePoint=codewordReader.nextCodePoint();
                    CharShifter shifter=CharShifter.forCodePoint(codePoint);
                    codewordCodes[codewordCount]=shifter.fromIndex(shifter.toIndex(codePoint) - (codewordKey + codewordKey + codewordKey + codewordCount));
                    codewordCount++;
                }
                return sb.append(new String(codewordCodes,0,codewordCount)).append(this.totalCodewords).
                    append('+').append(this.ecCodewords).toString();
    }
}
