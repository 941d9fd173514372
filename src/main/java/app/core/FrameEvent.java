package app.core;

/** Failure that a frame of the packet protocol reported: its error kind and the frame's flags. */
public class FrameEvent extends GeneralException {
    public final ErrorCodes errorCode;
    public final int flags;

    public FrameEvent(ErrorCodes errorCode, int flags) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
        this.flags = flags;
    }
}
