/*
 * Fluent builder that fills a ProtoRequest held by MessageBuilder7. Each setter calls makeCopy if
 * the built flag is set, clears the flag, writes one field and returns this so calls can be
 * chained. The setter names differ from the fields they write: setHost sets the name, setTimeout
 * the timestamp in milliseconds, setBody the config, setPath the description, and setCallback the
 * state.
 */
package app.core;

public final class RequestBuilder5 extends MessageBuilder7<ProtoRequest, RequestBuilder5>
        implements Checkable2 {

    public RequestBuilder5() {
        super(ProtoRequest.getDefaultInstance());
    }

    public final RequestBuilder5 setHost(String s) {
        if (built) {
            makeCopy();
        }
        built = false;
        ProtoRequest.setName((ProtoRequest) message, s);
        return this;
    }

    public final RequestBuilder5 setTimeout(long v) {
        if (built) {
            makeCopy();
        }
        built = false;
        ProtoRequest.setTimestampMillis((ProtoRequest) message, v);
        return this;
    }

    public final RequestBuilder5 setBody(ProtoMessage7 b) {
        if (built) {
            makeCopy();
        }
        built = false;
        ProtoRequest.setConfig((ProtoRequest) message, b);
        return this;
    }

    public final RequestBuilder5 setPath(String v) {
        if (built) {
            makeCopy();
        }
        built = false;
        ProtoRequest.setDescription((ProtoRequest) message, v);
        return this;
    }

    public final RequestBuilder5 setCallback(ConfigBuilder7 cb) {
        if (built) {
            makeCopy();
        }
        built = false;
        // Only the options object from cb is stored; it is cast to ScanOptions, so an options
        // object of any other type throws ClassCastException.
        ProtoRequest.setState((ProtoRequest) message, (ScanOptions) cb.getOptions());
        return this;
    }

    /**
     * The marker argument is ignored; this constructor behaves exactly like the no-argument one.
     */
    public RequestBuilder5(ConstructorMarker marker) {
        this();
    }
}
