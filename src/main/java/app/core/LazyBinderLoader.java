/*
 * On the first call, getInstance loads a named class through the remote context's class loader,
 * creates an instance, turns it into T with the subclass's asInterface, and caches it. Later calls
 * return the cached value without touching the context. Each failure becomes a ScanException with
 * a decoded message: a missing remote context, or a class that is absent, cannot be instantiated
 * or cannot be accessed. The original exception is kept as the cause whenever one exists.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;

public abstract class LazyBinderLoader<T> {

    public final String className;
    /**
     * Stays null until a load succeeds, so a call that throws leaves nothing cached and the next
     * call tries again.
     */
    public T instance;

    public LazyBinderLoader(String className) {
      this.className = className;
    }

    public abstract T asInterface(IBinder binder);

    /** Loads the remote implementation on first use and returns it. */
    public final T getInstance(Context context) throws ScanException {
      // The context is checked only on the loading path; once instance is set, the argument is
      // ignored.
      if (instance == null) {
        Checks.checkNotNull(context);
        Context remoteContext = PlayServicesUtil.getRemoteContext(context);
        if (remoteContext == null) {
          String message = TextTools.unscramble("",
                  (short) (KeySource.key() ^ 0xffff9d16), (short) (KeySource.key() ^ 0xffff9d61));
          throw new ScanException(message);
        }

        ClassLoader classLoader = remoteContext.getClassLoader();
        try {
          // The loaded class needs a no-argument constructor, and its instance is cast to IBinder
          // before asInterface wraps it.
          instance = asInterface((IBinder) classLoader.loadClass(className).newInstance());
        } catch (ClassNotFoundException e) {
          short key = (short) (RandomState.getSeed() ^ 0x646f);
          short step = (short) (RandomState.getSeed() ^ 0x6033);
          int[] codes = new int["".length()];
          CodePointReader reader = new CodePointReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int code = mapper.toCode(codePoint);
            short[] table = DecodeTable.table;
            // The XOR applies after the additions, so the shift is table[index % length] ^ (key +
            // key + index * step); for example, key 3, step 2 and index 1 give table[1] ^ 8.
            codes[index] = mapper.fromCode((table[index % table.length] ^ key + key + index * step) + code);
            index++;
          }
          String message = new String(codes, 0, index);
          throw new ScanException(message, e);
        } catch (InstantiationException e) {
          short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4c33);
          int[] codes = new int["".length()];
          CodePointReader reader = new CodePointReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Shifts each code point by the key XORed with its index; for example, key 6 at index
            // 3 adds 5.
            codes[index] = mapper.fromCode((key ^ index) + mapper.toCode(codePoint));
            index++;
          }
          String message = new String(codes, 0, index);
          throw new ScanException(message, e);
        } catch (IllegalAccessException e) {
          short key = (short) (RandomState.getSeed() ^ 0x20d9);
          int[] codes = new int["".length()];
          CodePointReader reader = new CodePointReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Subtracts the key plus the index; for example, key 4 at index 2 moves the code down
            // by 6.
            codes[index] = mapper.fromCode(mapper.toCode(codePoint) - (key + index));
            index++;
          }
          String message = new String(codes, 0, index);
          throw new ScanException(message, e);
        }
      }
      return instance;
    }
  }
