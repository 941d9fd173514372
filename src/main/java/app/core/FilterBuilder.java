package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class FilterBuilder {
    public final List<Pin> entries = new ArrayList<>();

    /**
     * Adds one entry for {@code pattern} per given pin.
     */
    public FilterBuilder addEntries(String pattern, String... pins) {
        Objects.requireNonNull(pattern, ReflectionUtil.decodeString("",
                (short) (SeedState.getSeed() ^ 0xffffa41e)));
        for (String pin : pins) {
            entries.add(new Pin(pattern, pin));
        }
        return this;
    }

    /** Returns a pinner holding the entries of this builder. */
    public CertificatePinner build() {
        return new CertificatePinner(new LinkedHashSet<>(entries), null);
    }
}
