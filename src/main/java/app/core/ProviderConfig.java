/*
 * AnimationTarget subclass that only supplies fixed column type and data type ids from two
 * resource id holders.
 */
package app.core;

import android.content.Context;

public class ProviderConfig extends AnimationTarget {
    public ProviderConfig(Context context) {
        super(context);
    }

    @Override
    public int getColumnType() {
        return ResourceIds16.COLUMN_TYPE;
    }

    @Override
    public int getDataType() {
        return ResourceIds5.DATA_TYPE;
    }
}
