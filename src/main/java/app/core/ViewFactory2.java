/*
 * Single-method interface that turns an ErrorResult3 into an ApiException.
 */
package app.core;

public interface ViewFactory2 {
    ApiException createAnimation(ErrorResult3 errorResult3);
}
