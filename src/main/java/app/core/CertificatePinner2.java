package app.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The certificate pins that a {@link RuleSetBuilder} collected, by host name pattern. */
public final class CertificatePinner2 {
    public final Map<String, List<ByteRange>> hostnameToPins;

    public CertificatePinner2(RuleSetBuilder builder, Object unused) {
        this.hostnameToPins = new LinkedHashMap<>(builder.rules);
    }
}
