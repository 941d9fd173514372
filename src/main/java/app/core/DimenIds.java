package app.core;

public final class DimenIds {
    public static final int DIMEN_1 = 2131165355;
    public static final int DIMEN_2 = 2131165354;
    public static final int DIMEN_3 = 2131165356;
    public static final int DIMEN_4 = 2131165357;
}
