/*
 * Builds a binary resource table from a context and an integer-to-integer mapping, writes it into
 * an anonymous in-memory file, and wraps that file in an Android ResourcesLoader. The static tag
 * is computed once in the class initializer and is used for every log call. An empty table gives
 * null, and so does any exception during building or loading, after it has been logged.
 */
package app.core;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

public final class ResourceLoaderFactory {

   public static String tag = "";

   static {
      tag = LabelDecoder.decodeSpan("",
            (short) (MaskSource.nextMask() ^ 0x7dc3), (short) (MaskSource.nextMask() ^ 0x76e2));
   }

   /**
	 * Creates and returns a new Resource Loader.
	 *
	 * @param context
	 *           Resource Loader context.
	 * @param table
	 *           Resource mapping.
	 * @return Resource Loader, or null if the table is empty or loading fails.
	 */
   public static ResourcesLoader create(Context context, Map<Integer, Integer> table) {
      try {
         byte[] buffer = ResourceCodec.buildResourceTable(context, table);
         // The table size is logged before the empty check, so empty tables also leave a log
         // entry.
         Log.i(tag, new StringBuilder().append(TextTools.decodeRange("",
               (short) (MaskSource.nextMask() ^ 0x7445),
               (short) (MaskSource.nextMask() ^ 0x417b))).append(buffer.length).toString());

         if (buffer.length == 0) {
            return null;
         }

         String fdName = ReflectionUtil.decodeKeyString("",
               (short) (SaltSource.nextSalt() ^ 0xffffdf25));
         // The descriptor is declared outside the inner try so the finally block can close the
         // memfd whether writing or loading succeeded or failed.
         FileDescriptor resourceFd = null;
         try {
            // Expose the table through an anonymous in-memory file
            resourceFd = Os.memfd_create(fdName, 0);

            try (OutputStream stream = new FileOutputStream(resourceFd)) {
               stream.write(buffer);

               // The provider receives a separate duplicate descriptor, and the try-with-resources
               // closes that duplicate when the loader is returned.
               try (ParcelFileDescriptor providerFd = ParcelFileDescriptor.dup(resourceFd)) {
                  ResourcesLoader loader = new ResourcesLoader();
                  loader.addProvider(ResourcesProvider.loadFromTable(providerFd, null));
                  return loader;
               }
            }
         } finally {
            if (resourceFd != null) {
               Os.close(resourceFd);
            }
         }
      } catch (Exception buildErr) {
         // The error message is built by mapping each input code point and subtracting errorShift
         // plus its index plus errorOffset.
         short errorShift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x49f7);
         short errorOffset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3466);
         int[] errorCodes = new int["".length()];
         CharCursor errorCursor = new CharCursor("");
         int errorLength = 0;
         while (errorCursor.hasMore()) {
            int codePoint = errorCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            errorCodes[errorLength] = mapper.fromCode(mapper.toCode(codePoint) - (errorShift + errorLength) - errorOffset);
            errorLength++;
         }
         Log.e(tag, new String(errorCodes, 0, errorLength), buildErr);
         // Failures never reach the caller as exceptions, so callers must be ready for a null
         // loader.
         return null;
      }
   }

}
