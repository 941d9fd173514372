/*
 * Reports validation through the TransportListener. Null or empty input gives
 * onStateChanged(false) with a status carrying a message; any other input, whitespace included,
 * gives onStateChanged(true). Both cases use status code 0.
 */
package app.core;

public class NonEmptyStringValidator implements EventDispatcher3<String> {
    public final LocationStreams validator;

    public NonEmptyStringValidator(LocationStreams validator) {
        this.validator = validator;
    }

    @Override
    public void dispatch(String input, CharacteristicSpec<String> spec, TransportListener errorHandling) {
        if ((input == null) || (input.equals(""))) {
            errorHandling.onStateChanged(false, new StatusInfo2(0, ReflectionUtil.decryptString("", (short) (RandomSource.nextInt2() ^ 0xc02), (short) (RandomSource.nextInt2() ^ 0x55c9))));
        } else {
            errorHandling.onStateChanged(true, new StatusInfo2(0, ""));
        }
    }
}
