package app.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * Helper class for obtaining string values for the provided resource names.
 */
public class ResourceStringLookup {
  public final Resources resources;
  public final String packageName;

  public ResourceStringLookup(Context context) {
    Checks.checkNotNull(context);

    resources = context.getResources();
    packageName = resources.getResourcePackageName(ResourceIds24.PACKAGE_RES_ID);
  }

  /**
   * Returns the string value for the provided resource name, or null if there is no matching string
   * defined in resource.
   */
  public String getStringByName(String resourceName) {
    int id =
        resources.getIdentifier(resourceName, VectorFormat.decode("", (short) (OffsetSeed.value() ^ 0x7beb)), packageName);
    if (id == 0) {
      return null;
    }

    return resources.getString(id);
  }
}
