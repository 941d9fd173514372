package app.core;

/**
 * One packet kept by the proximity cache: what it is, the parsed packet, and when it was last
 * seen. Telemetry packets, which devices send seldom, count as long-lived entries.
 */
public class CacheEntry2 {
    public PacketType kind;
    public Object item;
    public long lastSeen;

    public CacheEntry2(PacketType kind, Object item, long now) {
        this.kind = kind;
        this.item = item;
        this.lastSeen = now;
    }

    public void update(Object item, PacketType kind, long now) {
        this.item = item;
        this.kind = kind;
        this.lastSeen = now;
    }

    public PacketType getKind() {
        return kind;
    }

    public Object getItem() {
        return item;
    }

    public long lastSeen() {
        return lastSeen;
    }

    public boolean isPrimary() {
        return kind == PacketType.TELEMETRY || kind == PacketType.EDDYSTONE_TELEMETRY;
    }
}
