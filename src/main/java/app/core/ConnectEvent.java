package app.core;

/** Failure of a message of the packet protocol on a register: what went wrong and the register's number. */
public class ConnectEvent extends GeneralException {
    public final PacketError error;
    public final Short register;

    public ConnectEvent(PacketError error, Short register) {
        super(String.valueOf(error));
        this.error = error;
        this.register = register;
    }
}
