/*
 * A builder-style contract for protocol messages. It builds a message, returns the type's default
 * instance, creates new or copied builders, and merges data in from a coded input, a ByteString, a
 * whole or partial byte array, a stream, or another message. Each source has a form with an
 * ExtensionRegistry5 and one without. Stream and coded-input merges declare IOException, while the
 * in-memory sources declare ServiceException. Most merge methods return a ProtoMessage, so calls
 * can be chained.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public abstract interface ProtoMessage
  extends Base, Cloneable
{
  public abstract EncodableMessage getDefaultInstanceForType();
  
  public abstract EncodableMessage buildMessage();
  
  public abstract ProtoMessage newInstance();
  
  public abstract ProtoMessage copy();
  
  public abstract boolean mergeDelimitedFrom(InputStream input, ExtensionRegistry5 registry)
    throws IOException;
  
  public abstract boolean mergeDelimitedFrom(InputStream input)
    throws IOException;
  
  public abstract ProtoMessage mergeFrom(CodedInput codedInput, ExtensionRegistry5 registry)
    throws IOException;
  
  public abstract ProtoMessage mergeFrom(CodedInput codedInput)
    throws IOException;
  
  public abstract ProtoMessage mergeFrom(ByteString bytes, ExtensionRegistry5 registry)
    throws ServiceException;
  
  public abstract ProtoMessage mergeFrom(ByteString bytes)
    throws ServiceException;
  
  /**
   * offset and length select the slice of data to read.
   */
  public abstract ProtoMessage mergeFrom(byte[] data, int offset, int length, ExtensionRegistry5 registry)
    throws ServiceException;
  
  public abstract ProtoMessage mergeFrom(byte[] data, int offset, int length)
    throws ServiceException;
  
  public abstract ProtoMessage mergeFrom(byte[] data, ExtensionRegistry5 registry)
    throws ServiceException;
  
  public abstract ProtoMessage mergeFrom(byte[] data)
    throws ServiceException;
  
  public abstract ProtoMessage mergeFrom(InputStream input, ExtensionRegistry5 registry)
    throws IOException;
  
  public abstract ProtoMessage mergeFrom(InputStream input)
    throws IOException;
  
  public abstract ProtoMessage mergeFrom(EncodableMessage message);
}
