package app.core;

public abstract class AnimationOwner<S extends AnimationOwner<S, L, T>, L, T> extends android.view.View {
}
