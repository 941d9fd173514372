/*
 * Narrows ValueChangeListener to SeedState and redeclares onValueChange with a float value and a
 * boolean flag.
 */
package app.core;

public interface RatingChangeListener extends ValueChangeListener<SeedState> {
    @Override
    void onValueChange(SeedState ratingBar, float rating, boolean fromUser);
}
