/*
 * Adapts a FrameWriter's shared buffer into a ByteSink. Written bytes are appended to that buffer,
 * and whole segments are passed on through writeDeflated. flush pushes everything buffered, and
 * close pushes the remainder with the finish argument set, then marks both this sink and the
 * writer as no longer open. The needsFlush flag rides along with the next deflated write and is
 * then cleared. write, flush and close all throw IOException once closed is true.
 */
package app.core;

import java.io.IOException;

/**
 * A sink that collects bytes in the writer's buffer and hands them to the writer as frames.
 */
public final class BufferedDeflateSink implements ByteSink {

    public final FrameWriter bufferedSink;

    /**
     * Set only by close; from then on write, flush and a second close all throw instead of
     * touching the writer.
     */
    public boolean closed	= false;

    /**
     * Passed to the next writeDeflated call and cleared right after it, so it applies to one frame
     * only.
     */
    public boolean needsFlush;

    /**
     * A value of -1 turns off the hold-back check in write.
     */
    public long pendingLimit;

    /**
     * Forwarded unchanged as the first argument of every writeDeflated call.
     */
    public int flags;



    public BufferedDeflateSink( FrameWriter bufferedSink )
    {
        this.bufferedSink 	= bufferedSink;
    }


    @Override
    public void write( Buffer2 source, long byteCount ) throws IOException
    {
        String				errorMsg;

        short				rand;


        if ( this.closed )
        {
            rand	= ( (short) ( SecureRandomSource2.getFallbackInt() ^ 0x74ef ));
            errorMsg = Utils2.decodeTriple( "", rand );
            throw new IOException( errorMsg );
        }

        this.bufferedSink.buffer.write( source, byteCount );

        // holds the data back while the buffer is within one segment of the known length
        boolean threshold = (
                ( this.needsFlush && this.pendingLimit != -1L	) &&
                ( ( this.bufferedSink.buffer.size() ) > ( this.pendingLimit - 8192L ) )
        );

        // Only full segments are sent here; a partial tail stays buffered until more data, flush
        // or close. For example, with needsFlush true, pendingLimit 20000 and 12000 bytes
        // buffered, 12000 > 20000 - 8192 = 11808, so nothing is sent yet.
        long completeSegmentByteCount = this.bufferedSink.buffer.completeSegmentByteCount();
        if ( ( completeSegmentByteCount > 0L ) && ( !( threshold ) ) )
        {
            this.bufferedSink.writeDeflated( this.flags, completeSegmentByteCount, this.needsFlush, false );
            this.needsFlush = false;
        }
    }


    @Override
    public void flush() throws IOException
    {
        short				rand;
        String				errorMsg;


        if ( this.closed )
        {
            rand	= ( (short) ( KeyProviderB.getKeyValue() ^ 0xffffa8f9 ) );
            errorMsg = TextTools.decodeStringWithKeys( "", rand, (short) (KeyProviderB.getKeyValue() ^ 0xffffc30e ));
            throw new IOException( errorMsg );
        }

        // Unlike write, this sends the whole buffer, including any partial segment, with the
        // finish argument false.
        this.bufferedSink.writeDeflated( this.flags, this.bufferedSink.buffer.size(), this.needsFlush, false );
        this.needsFlush = false;
    }


    @Override
    public Timeout2  timeout()
    {
        return this.bufferedSink.sink.timeout();
    }


    @Override
    public void close() throws IOException {
        String		errorMsg;

        short		rand;


        if ( this.closed )
        {
            rand	= ( (short) ( RandomSource.nextInt2() ^ 0x2af2 ) );
            errorMsg = ReflectionUtil.decodeString( "", rand );
            throw new IOException( errorMsg );
        }

        boolean deflateFinished = true;

        // The final argument true marks the end of the stream; closed is set only after this call,
        // so if it throws, the sink stays open.
        this.bufferedSink.writeDeflated( this.flags, this.bufferedSink.buffer.size(), this.needsFlush, deflateFinished );
        this.closed = true;
        // Also marks the shared writer as no longer open, not just this sink.
        this.bufferedSink.open = false;
    }
    
}
