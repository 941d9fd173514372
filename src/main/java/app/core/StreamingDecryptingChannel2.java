/*
 * Reads ciphertext from another channel and yields plaintext one segment at a time. The first
 * reads collect a fixed-length header into encryptedBuffer and initialize the StreamCipher with it
 * and the associated data. Later reads fill segmentBuffer with one segment plus one look-ahead
 * byte, so a segment counts as last only once the source reports end of stream. Each segment is
 * decrypted into decryptedBuffer with its running index and copied into the caller's buffer,
 * across as many segments as fit. A decryption failure clears ok, after which every read throws;
 * all public methods synchronize on the instance.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class StreamingDecryptingChannel2 implements java.nio.channels.ReadableByteChannel {
	/**
	 * Created once from params; init must succeed with the full header before processBlock is
	 * called.
	 */
	public final StreamCipher decrypter;
	public java.nio.channels.ReadableByteChannel ciphertextChannel;
	/**
	 * Sized to the header length; it keeps partial header bytes across calls until full, then is
	 * flipped and handed to init.
	 */
	public java.nio.ByteBuffer encryptedBuffer;
	/**
	 * Copied from the caller's array, so later changes to that array do not affect decryption.
	 */
	public byte[] associatedData;
	
	public final int segmentSize;
	public final int plaintextSegmentSize;
	/**
	 * One byte larger than a segment; the extra byte is a look-ahead that shows whether more
	 * ciphertext follows the current segment.
	 */
	public java.nio.ByteBuffer segmentBuffer;
	public java.nio.ByteBuffer decryptedBuffer;
	public boolean headerRead;
	public boolean ciphertextEnded;
	public boolean finished;
	/**
	 * Index passed to processBlock; it starts at 0 and is incremented after each successfully
	 * decrypted segment.
	 */
	public int segmentNumber;
	public static final int TAG_SIZE=0x10;
	/**
	 * Cleared by fail; once false, every read throws IOException.
	 */
	public boolean ok;
	
	public StreamingDecryptingChannel2(
			final StreamingAeadParams params,
			final java.nio.channels.ReadableByteChannel ciphertextChannel,
			final byte[] aad)
			throws java.security.GeneralSecurityException, java.io.IOException {
		super();
		decrypter=
				params
						.createDecrypter();
		this.ciphertextChannel=ciphertextChannel;
		encryptedBuffer=
				java.nio.ByteBuffer
						.allocate(params.getHeaderLength());
		associatedData=java.util
				.Arrays
				.copyOf(aad,aad.length);
		segmentSize=params.getSegmentSize();
		segmentBuffer=
				java.nio.ByteBuffer
						.allocate(segmentSize+1);
		((Buffer)segmentBuffer)
				.limit(0);
		// The first segment is shorter by the ciphertext offset. For example, with segmentSize
		// 4096 and offset 40 its limit is 4057: 4056 segment bytes plus the look-ahead.
		plaintextSegmentSize=segmentSize-params.getCiphertextOffset();
		// Holds one segment's plaintext plus TAG_SIZE (16) bytes. Limit 0 means no plaintext is
		// buffered until a segment is decrypted.
		decryptedBuffer=
				java.nio.ByteBuffer
						.allocate(params
								.getPlaintextSize()
								+TAG_SIZE);
		((Buffer)decryptedBuffer)
				.limit(0);
		headerRead=
				false;
		ciphertextEnded=
				false;
		finished=
				false;
		segmentNumber=0;
		ok=true;
	}
	
	/**
	 * Reads until dst is full, the source returns 0 (nothing available now) or returns -1; only -1
	 * sets ciphertextEnded. A zero read is not retried.
	 */
	private void fillBuffer(java.nio.ByteBuffer dst)
			throws java.io.IOException {
		while(true) {
			int read=ciphertextChannel.read(dst);
			if(read<=0) {
				if(read==-1)
					ciphertextEnded
							=
							true;
				break;
			}else if(dst
					.remaining()<=0)
				break;
		}
	}
	
	
	/**
	 * Reads the header rather than a data segment. It returns false while the header is
	 * incomplete, so read can report 0 and be called again; partial bytes stay in encryptedBuffer.
	 */
	private boolean decryptSegment()
	throws
	java.io.IOException {
		// If an earlier fill reached end of stream before the header was complete, no more bytes
		// can arrive, so the header is truncated.
		if(ciphertextEnded)
			throw
					new
					java.io.IOException(
							app.core.AppUtils.decodeStringOffset("",(short)(app.core.RandomState.getSeed()^0x4403)));
		fillBuffer(encryptedBuffer);
		if(encryptedBuffer
				.remaining()>0)
			return false;
		//補充解密緩衝區？不夠用的話等待下次
		((Buffer)encryptedBuffer)
				.flip();
		try {
			decrypter
					.init(encryptedBuffer,associatedData);//初始化緩衝區，下面開始解密
			headerRead=true;
		}catch(java.security.GeneralSecurityException e){
			// fail makes the channel unusable for later reads before the exception propagates.
			fail();
			throw new java.io.IOException(e);
		}
		return true;
	}
	
	/**
	 * Empties decryptedBuffer along with clearing ok, so no partly decrypted plaintext is handed
	 * out afterwards.
	 */
	private void fail() {
		ok=false;
		((Buffer)decryptedBuffer)
				.limit(0);
	}
	
	/**
	 * Returns false when a full segment plus the look-ahead byte is not yet available and the
	 * source has not ended; the bytes read so far stay in segmentBuffer.
	 */
	private boolean decryptNextSegment()
	throws
	java.io.IOException {
		if(!ciphertextEnded)
			fillBuffer(segmentBuffer);
		if(segmentBuffer
				.remaining()>0&&
						!ciphertextEnded)
			return false;
		// If the source has not ended, the buffer is full and its last byte belongs to the next
		// segment. It is held back by moving the position back one. For example, with limit 4097
		// and position 4097, the byte at 4096 is saved, the position becomes 4096, and the flip
		// exposes 4096 bytes.
		byte lastByte=0;
		if(!ciphertextEnded) {
			lastByte=segmentBuffer
					.get(segmentBuffer
							.position()-1);
			((Buffer)segmentBuffer)
					.position(segmentBuffer
							.position()-1);
		}
		((Buffer)segmentBuffer)
				.flip();
		((Buffer)decryptedBuffer)
				.clear();
		try {
			// ciphertextEnded serves as the last-segment flag: a segment is last only when no
			// look-ahead byte could be read after it.
			decrypter
					.processBlock(segmentBuffer,segmentNumber,ciphertextEnded,decryptedBuffer);
		}catch(java.security.GeneralSecurityException e){
			fail();
			// The message joins the cause's message, this channel's toString state, the segment
			// number and the end flag, with labels built at run time.
			StringBuilder message=new StringBuilder()
					.append(e
							.getMessage())
					.append(Utils2.decodeSum("",(short)(app.core.KeySource.key()^0xffffcb9c),(short)(app.core.KeySource.key()^0xffffeec9)))
					.append(toString());
			short segmentKey=(short)(app.core.MaskSource.value()^0xffff8db0);
			int[] segmentChars=new int["".length()];
			CodePointReader segmentReader=new CodePointReader("");
			int segmentLength=0;
			while(segmentReader.hasNext()) {
				int codePoint=segmentReader.next();
				CharCodec codec=CharCodec.of(codePoint);
				int index=codec.toIndex(codePoint);
				short[] table=ShiftTable.VALUES;
				segmentChars[segmentLength]=codec.fromIndex((table[segmentLength%table.length]^segmentKey+segmentKey+segmentLength)+index);
				segmentLength++;
			}
			message.append(new String(segmentChars,0,segmentLength))
					.append(segmentNumber);
			short endKey=(short)(app.core.OffsetSource.value()^0xfffff564);
			int[] endChars=new int["".length()];
			CodePointReader endReader=new CodePointReader("");
			int endLength=0;
			while(endReader.hasNext()) {
				int codePoint=endReader.next();
				CharCodec codec=CharCodec.of(codePoint);
				endChars[endLength]=codec.fromIndex(endKey+endLength+codec.toIndex(codePoint));
				endLength++;
			}
			message.append(new String(endChars,0,endLength))
					.append(ciphertextEnded);
			throw new java.io.IOException(
					message.toString(),
					e);
		}
		// On success the index advances, decryptedBuffer is flipped for reading and segmentBuffer
		// is reset.
		segmentNumber
				+=1;
		((Buffer)decryptedBuffer)
				.flip();
		((Buffer)segmentBuffer)
				.clear();
		// The held-back byte is put back as the first byte of the next segment, with limit
		// segmentSize+1. The next fill therefore adds segmentSize more bytes: the rest of that
		// segment plus a new look-ahead.
		if(!ciphertextEnded) {
			((Buffer)segmentBuffer)
					.clear();
			((Buffer)segmentBuffer)
					.limit(segmentSize+1);
			segmentBuffer
					.put(lastByte);
		}
		return true;
	}
	
	/**
	 * 从解密通道读取明文。
	 *
	 * @return
	 * 返回读入dst的总字节数。
	 * 如果是0，则目前还没有数据。
	 * -1表示密文通道已经读完了，没有更多的数据。
	 */
	@java.lang.Override
	public synchronized int read(java.nio.ByteBuffer dst)
	throws java.io.IOException {
		if(ok) {
			// The header is read lazily on the first calls, and read returns 0 until it is
			// complete. Then segmentBuffer gets the shorter first-segment limit.
			if(!headerRead)
				if(!decryptSegment())
					return 0;
				else {
					((Buffer)segmentBuffer)
							.clear();
					((Buffer)segmentBuffer)
							.limit(plaintextSegmentSize+1);
				}
			//仅仅确保readHeader被调用了
			if(finished)
				return -1;
			int startPosition=dst.position();
			// Copies until dst is full, the source stalls before a whole segment arrives, or the
			// last segment has been drained.
			while(dst.remaining()>0) {
				if(decryptedBuffer.remaining()	==	0)
					if(ciphertextEnded) {
						finished
								=true;
						break;
					}
					else if(!decryptNextSegment())
						break;
				// If all remaining plaintext fits, it is copied whole. Otherwise a duplicate with
				// a narrowed limit copies just what fits and the original position advances by the
				// same amount. For example, with 100 decrypted bytes and 30 free in dst, 30 are
				// copied and 70 remain for the next read.
				if(decryptedBuffer
						.remaining()<=dst.remaining()){
					decryptedBuffer.remaining();
					dst.put(decryptedBuffer);
				}else{
					int oldLimit=dst.remaining();
					//只复制dst能容纳的部分
					ByteBuffer tmp=decryptedBuffer
							.duplicate();
					((Buffer)tmp).limit(tmp
							.position()
							+oldLimit);
					dst.put(tmp);
					((Buffer)decryptedBuffer)
							.position(decryptedBuffer
									.position()
									+oldLimit);
				}
			}
			int bytesRead =
					dst.position()
							-
							startPosition;
			// Returns -1 only when this call copied nothing and the stream is finished. A call
			// that delivers the last bytes returns their count, and the next call returns -1.
			return bytesRead == 0 && finished ? -1 : bytesRead;
		}else {
			// After a failure, reads never return data; each throws an IOException whose message
			// is built at run time.
			short key=(short)(app.core.KeySource.key()^0xfffffa9d);
			short offset=(short)(app.core.KeySource.key()^0xffffd9a0);
			int[] chars=new int["".length()];
			CodePointReader reader=new CodePointReader("");
			int length=0;
			while(reader.hasNext()) {
				int codePoint=reader.next();
				CharCodec codec=CharCodec.of(codePoint);
				chars[length]=codec.fromIndex(key+length+codec.toIndex(codePoint)-offset);
				length++;
			}
			throw new java.io.IOException(new String(chars,0,length));
		}
	}
	
	/** 关闭密文读入通道 Closes the underlying ciphertext channel. */
	@Override
	public synchronized void close() throws java.io.IOException {
		ciphertextChannel.close();
	}
	
	/**
	 * Mirrors the source channel's open state.
	 */
	@Override
	public synchronized boolean isOpen(){
		return ciphertextChannel.isOpen();
	}
	
	/**
	 * Builds a diagnostic line in which labels built at run time precede the counters, flags and
	 * buffer positions and limits. It is synchronized so the fields read agree with a concurrent
	 * read.
	 */
	@java.lang.Override
	public synchronized String toString() {
		StringBuilder builder=new StringBuilder();
		builder.append(app.core.TextTools.decodeText("",(short)(app.core.KeySource.key()^0xffffa7f3)));
		short key=(short)(app.core.KeySource.key()^0xffff9c0f);
		short step=(short)(app.core.KeySource.key()^0xffffbbc3);
		int[] chars=new int["".length()];
		CodePointReader reader=new CodePointReader("");
		int length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			chars[length]=codec.fromIndex(codec.toIndex(codePoint)-(length*step^key));
			length++;
		}
		builder.append(new String(chars,0,length))
				.append(segmentNumber)
				.append(app.core.CipherReflectionUtil.decodeShiftedString("",(short)(app.core.PadSource.value()^0x616e)))
				.append(segmentSize)
				.append(app.core.TextDecoder.decodeWithKeys("",(short)(app.core.KeySource.key()^0xffffb747),(short)(app.core.KeySource.key()^0xffffd99a)))
				.append(headerRead);
		key=(short)(app.core.SaltSource.value()^0x17bc);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			chars[length]=codec.fromIndex(codec.toIndex(codePoint)-(key+length));
			length++;
		}
		builder.append(new String(chars,0,length))
				.append(ciphertextEnded);
		key=(short)(app.core.SaltSource.value()^0x3a89);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			chars[length]=codec.fromIndex((key^length)+codec.toIndex(codePoint));
			length++;
		}
		builder.append(new String(chars,0,length))
				.append(finished)
				.append(app.core.CipherReflectionUtil.decodeStringWithKey("",(short)(app.core.OffsetSource.value()^0xffff914b),(short)(app.core.OffsetSource.value()^0xffffdb2c)))
				.append(ok);
		key=(short)(app.core.RandomState.getSeed()^0x40ec);
		step=(short)(app.core.RandomState.getSeed()^0x2aa);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			chars[length]=codec.fromIndex((length*step^key)+codec.toIndex(codePoint));
			length++;
		}
		builder.append(new String(chars,0,length));
		key=(short)(app.core.RandomState.getSeed()^0x4e67);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			chars[length]=codec.fromIndex(key+key+length+codec.toIndex(codePoint));
			length++;
		}
		builder.append(new String(chars,0,length))
				.append(encryptedBuffer
						.position())
				.append(app.core.TextTools.decodeTextWithXor("",(short)(app.core.OffsetSource.value()^0xffffc421),(short)(app.core.OffsetSource.value()^0xffffea79)))
				.append(encryptedBuffer
						.position());
		key=(short)(app.core.PadSource.value()^0x6f46);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			chars[length]=codec.fromIndex(codec.toIndex(codePoint)-(key+key+key+length));
			length++;
		}
		builder.append(new String(chars,0,length));
		key=(short)(app.core.RandomSource.nextInt2()^0x3d24);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			int index=codec.toIndex(codePoint);
			short[] table=ShiftTable.VALUES;
			chars[length]=codec.fromIndex(index-(table[length%table.length]^key+length));
			length++;
		}
		builder.append(new String(chars,0,length))
				.append(segmentBuffer
						.position());
		key=(short)(app.core.ShiftSource.value()^0xffffff5a);
		step=(short)(app.core.ShiftSource.value()^0xffff953e);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			chars[length]=codec.fromIndex(codec.toIndex(codePoint)-(key+length)+step);
			length++;
		}
		builder.append(new String(chars,0,length))
				.append(segmentBuffer
						.limit())
				.append(Utils2.decodeSum("",(short)(app.core.RandomState.getSeed()^0x6fd),(short)(app.core.RandomState.getSeed()^0x6f5c)));
		key=(short)(app.core.MaskSource.value()^0xffff84cf);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			int index=codec.toIndex(codePoint);
			short[] table=ShiftTable.VALUES;
			chars[length]=codec.fromIndex((table[length%table.length]^key+key+length)+index);
			length++;
		}
		builder.append(new String(chars,0,length))
				.append(decryptedBuffer
						.position());
		key=(short)(app.core.SaltSource.value()^0x16b3);
		chars=new int["".length()];
		reader=new CodePointReader("");
		length=0;
		while(reader.hasNext()) {
			int codePoint=reader.next();
			CharCodec codec=CharCodec.of(codePoint);
			chars[length]=codec.fromIndex(key+length+codec.toIndex(codePoint));
			length++;
		}
		builder.append(new String(chars,0,length))
				.append(decryptedBuffer.limit());
		return builder.toString();
	}
}
