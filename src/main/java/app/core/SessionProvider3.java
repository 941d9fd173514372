package app.core;

import android.content.Context;

public final class SessionProvider3 extends ResultRequest<EmptyConfig2> implements ScanRequester {
    public SessionProvider3(Context context) {
        super(context, ClientSession2.descriptor, null, new ExceptionTranslator2());
    }

    public static ScanRequester create(Context context) {
        return new SessionProvider3(context);
    }

    @Override // app.core.ScanRequester
    public final ResultFuture2<ErrorResult3> startScan(ParcelableRecord request) {
        return execute(new ScanCall(request, getClientContext()));
    }
}
