package app.core;

/**
 * Maps numbers to {@link Direction} values.
 */
public class ProtoEnumParser implements IndexedSupplier<Direction> {
    @Override
    public Direction getItem(int number) {
        return Direction.forNumber(number);
    }

}
