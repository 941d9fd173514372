package app.core;

import java.io.IOException;

/**
 * A sink that hides the failures of the sink it writes to: after the first {@link IOException} it drops what it
 * is given and reports the failure once to {@link #onError}.
 */
public class ErrorHandlerBase extends FilterWrapper {
    public boolean hasErrors;

    public ErrorHandlerBase(ByteSink delegate) {
        super(delegate);
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        if (hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            hasErrors = true;
            onError(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            hasErrors = true;
            onError(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (hasErrors) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            hasErrors = true;
            onError(e);
        }
    }

    public void onError(IOException e) {
    }
}
