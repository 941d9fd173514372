/*
 * Immutable description of a configuration flag: a URI plus name, display text, several boolean
 * options and an optional context-based availability check. withLabel returns a new copy with only
 * the label replaced. createValue hands this flag to ResourceClearer.create to produce a typed
 * value bound to it.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import javax.annotation.Nullable;

public final class ConfigFlag {
   public final String name;
   public final Uri uri;
   public final String label;
   public final String subtitle;
   public final boolean locked;
   public final boolean multiProcess;
   public final boolean singleton;
   public final boolean migrated;
   @Nullable
   public final ContextCheck<Context, Boolean> availability;

   public ConfigFlag(Uri uri) {
      // URI-only form: null name, empty label and subtitle, every boolean false, and no
      // availability check.
      this(null, uri, "", "", false, false, false, false, null);
   }

   public ConfigFlag(String name, Uri uri, String label, String subtitle, boolean locked, boolean multiProcess, boolean singleton, boolean migrated, @Nullable ContextCheck<Context, Boolean> availability) {
      this.name = name;
      this.uri = uri;
      this.label = label;
      this.subtitle = subtitle;
      this.locked = locked;
      this.multiProcess = multiProcess;
      this.singleton = singleton;
      this.migrated = migrated;
      this.availability = availability;
   }

   public final ConfigFlag withLabel(String label) {
      // A locked flag refuses relabeling with IllegalStateException; otherwise every other field
      // is carried into the copy unchanged.
      if (this.locked) {
         throw new IllegalStateException(ReflectionUtil.decryptString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x4cc), (short)(SecureRandomSource2.getFallbackInt() ^ 0x6d2f)));
      } else {
         return new ConfigFlag(this.name, this.uri, label, this.subtitle, this.locked, this.multiProcess, this.singleton, this.migrated, this.availability);
      }
   }

   public final <T> ResourceClearer<T> createValue(String var1, T var2, BytesParser<T> var3) {
      return ResourceClearer.create(this, var1, var2, var3, true);
   }
}
