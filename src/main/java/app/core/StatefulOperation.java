/*
 * BackgroundDrawable built from a BaseConfig whose isStateful check returns true.
 */
package app.core;

public class StatefulOperation extends BackgroundDrawable {

    public StatefulOperation(BaseConfig drawableState) {
        super(drawableState);
    }


    @Override
    public boolean isStateful() {
        return true;
    }

}
