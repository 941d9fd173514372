package app.core;

/** Hears each new value of an animation ({@link AnimationUpdateListener} hands it on). */
public interface ValueUpdateListener {
    void onValueUpdate(float value);
}
