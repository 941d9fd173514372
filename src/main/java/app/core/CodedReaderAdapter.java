package app.core;

import java.io.IOException;

/** Reads a message's fields one after another from a {@link CodedReader} (the reader keeps it as its state). */
public final class CodedReaderAdapter {
    public final CodedReader input;

    private CodedReaderAdapter(CodedReader input) {
        this.input = input;
        input.state = this;
    }

    public static CodedReaderAdapter forReader(CodedReader input) {
        return input.state != null ? input.state : new CodedReaderAdapter(input);
    }

    /** Reads and drops the fields up to the end of the input or of the current group. */
    public void skipRemaining() throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !input.skipField(tag)) {
                return;
            }
        }
    }
}
