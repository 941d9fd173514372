/*
 * Wraps a payload as a multipart part. Its leading bytes are built on first use and cached, and
 * the part is written or sized as those bytes followed by the payload.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public final class LazyBlob {
   public final Payload2 source;
   public final String name;
   public final String prefix;
   public final String suffix;
   public final boolean compressed;
   public byte[] headerBytes;
   public byte[] bodyBytes;
   public boolean prepared;

   public LazyBlob(String prefix, String suffix, Payload2 body, String header, boolean compressed) {
      this.prefix = prefix;
      this.suffix = suffix;
      this.source = body;
      this.compressed = compressed;
      this.name = header;
   }

   public void writeTo(OutputStream os) throws IOException {
      this.prepare();
      os.write(this.headerBytes);
      os.write(this.bodyBytes);
      this.source.writeTo(os);
   }

   public long contentLength() {
      this.prepare();
      // An unknown payload length, signalled by -1, makes the whole part's length unknown.
      // Otherwise, for example, a 100-byte payload with 40 header and 20 body bytes gives 160.
      if (this.source.getContentLength() > -1L) {
         long total = this.source.getContentLength() + (long)this.headerBytes.length + (long)this.bodyBytes.length;
         return total;
      } else {
         return -1L;
      }
   }

   private void prepare() {
      // The flag keeps the two encodings from being recomputed by later writeTo or contentLength
      // calls.
      if (!this.prepared) {
         this.headerBytes = MultipartBody2.toBoundaryBytes(this.name, this.compressed, false);
         this.bodyBytes = MultipartBody2.encodeBody(this.prefix, this.suffix, this.source);
         this.prepared = true;
      }
   }
}
