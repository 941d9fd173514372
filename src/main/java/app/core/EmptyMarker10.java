package app.core;

/** 无成员的 {@link Extension} 实现。 */
public final class EmptyMarker10 implements Extension {

}
