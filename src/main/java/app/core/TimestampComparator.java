/*
 * Orders EncoderState values by ascending getPosition. The stored owner plays no part in the
 * comparison.
 */
package app.core;

import java.util.Comparator;

public class TimestampComparator
implements Comparator<EncoderState> {
    public final CharClassStateMachine owner;

    public TimestampComparator(CharClassStateMachine charClassStateMachine) {
        this.owner = charClassStateMachine;
    }

    @Override
    public int compare(EncoderState processingError, EncoderState processingError2) {
        // A negative result means the first element's position is smaller; for example, positions
        // 3 and 7 give -4.
        return processingError.getPosition() - processingError2.getPosition();
    }
}
