package app.core;

/** What an animated icon runs when its animation has played ({@link AnimationController3}). */
public interface AnimationParams {
    void run();
}
