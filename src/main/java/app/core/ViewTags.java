package app.core;

/** Keys of the view tags that the time picker's views carry. From the generated R. */
public final class ViewTags {
    /** The field (10 = hour, 12 = minute) that a view of the clock selects. */
    public static final int ITEM_VALUE = ResourceIds30.LV;
}
