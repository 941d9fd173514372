/*
 * A request body backed by a file. The content type is fixed at construction, the length is read
 * from the file on every call, and writeTo copies the file's bytes into the sink.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public final class FileBody
  extends RequestBody2
{
  public final MediaType3 mediaType;
  public final File file;
  
  public FileBody(MediaType3 mediaType, File file)
  {
    this.mediaType = mediaType;
    this.file = file;
  }
  
  public MediaType3 contentType()
  {
    return this.mediaType;
  }
  
  public long contentLength()
  {
    // File.length returns 0 for a file that does not exist, so the reported length can differ from
    // what writeTo later finds.
    return this.file.length();
  }
  
  public void writeTo(ByteSink4 sink)
    throws IOException
  {
    StreamSource2 source = null;
    try
    {
      source = Streams.fromFile(this.file);
      sink.transferFrom(source);
    }
    finally
    {
      // This runs even when opening or copying throws. If fromFile threw before assigning, source
      // is still null at this point.
      ObjectUtils.closeQuietly(source);
    }
  }
}
