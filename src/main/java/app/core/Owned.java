package app.core;

public abstract class Owned<T extends android.animation.Animator> {
}
