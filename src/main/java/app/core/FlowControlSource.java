/*
 * Incoming bytes for one stream arrive through receiveData, pass through readBuffer and are moved
 * into pendingBuffer under the stream's lock, and each move from empty wakes waiting readers. read
 * blocks under the stream's read timeout until data arrives or the stream is finished, closed or
 * has an error code, then drains pendingBuffer. Consumed bytes are counted both on the stream and
 * on its connection, and a window update is sent once either count reaches half the window size.
 * The stream object is the lock and wait monitor shared by read, receiveData and close; the
 * connection lock is taken only after the stream lock is released.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

public final class FlowControlSource implements StreamSource2 {
   public final Buffer3 readBuffer;
   public final Buffer3 pendingBuffer;
   /**
    * Upper bound on unread bytes in pendingBuffer; a delivery that would exceed it closes the
    * stream with FLOW_CONTROL_ERROR.
    */
   public final long maxByteCount;
   /**
    * Once true, receiveData discards incoming bytes, and read returns -1 as soon as pendingBuffer
    * is empty.
    */
   public boolean finished;
   /**
    * Set by close; makes checkNotClosed throw on every later read.
    */
   public boolean closed;
   public final Stream connection;

   public FlowControlSource(Stream connection, long maxByteCount) {
      this.connection = connection;
      this.readBuffer = new Buffer3();
      this.pendingBuffer = new Buffer3();
      this.maxByteCount = maxByteCount;
   }

   public static boolean isFinished(FlowControlSource source) {
      return source.finished;
   }

   public static boolean isClosed(FlowControlSource source) {
      return source.closed;
   }

   public static void setFinished(FlowControlSource source, boolean finished) {
      source.finished = finished;
   }

   @Override
   public long read(Buffer3 sink, long byteCount) throws IOException {
      // A negative count is rejected with IllegalArgumentException, and the message ends with the
      // count.
      if(byteCount < 0L) {
         StringBuilder builder = new StringBuilder();
         short key = (short)(RandomSource.nextInt2() ^ 0x7e2d);
         int[] decoded = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.decodeUnit(codec.encodedUnit(codePoint) - (key + index));
            ++index;
         }

         String message = builder.append(new String(decoded, 0, index)).append(byteCount).toString();
         throw new IllegalArgumentException(message);
      } else {
         long read;
         // Waiting and draining happen under the stream lock, so receiveData and close cannot
         // change pendingBuffer halfway through.
         synchronized(this.connection) {
            this.awaitData();
            this.checkNotClosed();
            // checkNotClosed has already thrown for a closed stream or one with an error code, so
            // an empty buffer here means the stream is finished, which is reported as end of
            // stream.
            if(this.pendingBuffer.size() == 0L) {
               return -1L;
            } else {
               read = this.pendingBuffer.read(sink, Math.min(byteCount, this.pendingBuffer.size()));
               Stream stream = this.connection;
               stream.bytesRead += read;
               // Example: if getWindowSize returns 65536, the threshold is 32768; after reads of
               // 20000 and 12768 bytes the count reaches 32768, a window update for this stream's
               // id is sent with that amount, and the count is reset to 0.
               if(this.connection.bytesRead >= (long)(Stream.connectionOf(this.connection).settings.getWindowSize(65536) / 2)) {
                  Stream.connectionOf(this.connection).windowUpdate(Stream.idOf(this.connection), this.connection.bytesRead);
                  this.connection.bytesRead = 0L;
               }
            }
         }

         // The same half-window accounting for the whole connection, reported with id 0 instead of
         // the stream's id; it runs after the stream lock is released, so the two locks are never
         // held together.
         synchronized(Stream.connectionOf(this.connection)) {
            Stream.connectionOf(this.connection).bytesRead += read;
            if(Stream.connectionOf(this.connection).bytesRead >= (long)(Stream.connectionOf(this.connection).settings.getWindowSize(65536) / 2)) {
               Stream.connectionOf(this.connection).windowUpdate(0, Stream.connectionOf(this.connection).bytesRead);
               Stream.connectionOf(this.connection).bytesRead = 0L;
            }

            return read;
         }
      }
   }

   /**
    * The read timeout is entered before waiting and exited in finally, so it is exited even when
    * the wait throws.
    */
   private void awaitData() throws IOException {
      Stream.readTimeoutOf(this.connection).enter();

      try {
         // The condition is checked again after every wakeup, so a notifyAll that leaves the
         // buffer empty just leads to another wait.
         while(this.pendingBuffer.size() == 0L && !this.finished && !this.closed && Stream.errorCodeOf(this.connection) == null) {
            Stream.waitForUpdateOf(this.connection);
         }
      } finally {
         Stream.readTimeoutOf(this.connection).exit();
      }

   }

   /**
    * Consumes exactly byteCount bytes from source, reading in chunks until the count reaches zero,
    * or skips them when the stream cannot accept them.
    */
   public void receiveData(BufferSource source, long byteCount) throws IOException {
      while(byteCount > 0L) {
         boolean isFinished;
         boolean flowControlError;
         synchronized(this.connection) {
            isFinished = this.finished;
            // Checked before reading, so an oversized delivery is skipped as a whole; e.g. with
            // maxByteCount 100 and 80 bytes pending, 30 incoming bytes give 110 > 100, so all 30
            // are skipped and the stream is closed with FLOW_CONTROL_ERROR.
            flowControlError = this.pendingBuffer.size() + byteCount > this.maxByteCount;
         }

         if(flowControlError) {
            source.skip(byteCount);
            this.connection.closeWithErrorQuietly(ErrorCode.FLOW_CONTROL_ERROR);
            return;
         }

         // Data arriving after the stream is finished is skipped from the source and dropped.
         if(isFinished) {
            source.skip(byteCount);
            return;
         }

         // The source is read outside the stream lock, so a blocking read does not hold up readers
         // or close.
         long read = source.read(this.readBuffer, byteCount);
         if(read == -1L) {
            throw new EOFException();
         }

         byteCount -= read;
         synchronized(this.connection) {
            boolean wasEmpty;
            if(this.pendingBuffer.size() == 0L) {
               wasEmpty = true;
            } else {
               wasEmpty = false;
            }

            this.pendingBuffer.transferAllFrom(this.readBuffer);
            // Readers wait only while pendingBuffer is empty, so a wakeup is needed only when it
            // goes from empty to non-empty.
            if(wasEmpty) {
               this.connection.notifyAll();
            }
         }
      }
   }

   @Override
   public Timeout timeout() {
      return Stream.readTimeoutOf(this.connection);
   }

   /**
    * Marks the source closed, throws away unread bytes and wakes any reader blocked in awaitData,
    * which then throws from checkNotClosed; checkReadableOf runs after the stream lock is
    * released.
    */
   @Override
   public void close() throws IOException {
      synchronized(this.connection) {
         this.closed = true;
         this.pendingBuffer.clear();
         this.connection.notifyAll();
      }

      Stream.checkReadableOf(this.connection);
   }

   /**
    * Closed is tested before the error code, so a closed stream with an error reports the closed
    * message; the error-code message ends with the error code.
    */
   private void checkNotClosed() throws IOException {
      if(this.closed) {
         throw new IOException(ReflectionUtil.decryptString("", (short)(SeedState.getSeed() ^ 0x580d), (short)(SeedState.getSeed() ^ 0x36f4)));
      } else if(Stream.errorCodeOf(this.connection) != null) {
         throw new IOException(CipherReflectionUtil.decodeStringWithXor("", (short)(SeedSource.getSeed() ^ 0xffffefaf)) + Stream.errorCodeOf(this.connection));
      }
   }
}
