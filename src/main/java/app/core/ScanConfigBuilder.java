package app.core;

public final class ScanConfigBuilder {
    public boolean enabled = true;
    public int flags = 255;
    public boolean secondaryFlag = true;
    public boolean tertiaryFlag = true;
    public boolean primaryFlag = true;
    public long intervalMs = 10000;
    public int level = 0;
    public long maxIntervalMs = 10000;
    public int mode = 1;
    public long timeout = 0;
    public long windowEndMs = 0;
    public long windowStartMs = 0;
    public int concurrency = 1;
    public int retries = 3;

    public ScanConfigBuilder setLevel(int level) {
        if (level < -1 || level > 2) {
            throw new IllegalArgumentException(QuoteDecoder.decodeWithPair("", (short) (RangeSalt.value() ^ 0x5d41), (short) (RangeSalt.value() ^ 0x261a)) + level);
        }
        this.level = level;
        return this;
    }

    public ScanConfigBuilder setMode(int mode) {
        if (isValidMode(mode)) {
            this.mode = mode;
            return this;
        }
        throw new IllegalArgumentException(ValueDecoder.decodeWithPair("", (short) (InitSalt.value() ^ 0xffffd5f5), (short) (InitSalt.value() ^ 0xffffa821)) + mode);
    }

    public ScanConfigBuilder setTimeout(long timeout) {
        if (timeout >= 0) {
            this.timeout = timeout;
            return this;
        }
        short key = (short) (PrefixSalt.value() ^ 0xffff837f);
        short step = (short) (PrefixSalt.value() ^ 0xfffff767);
        int[] messageChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int index = codec.toIndex(codePoint);
            short[] keys = KeyTable.values;
            messageChars[length] = codec.fromIndex((keys[length % keys.length] ^ key + key + length * step) + index);
            length++;
        }
        throw new IllegalArgumentException(new String(messageChars, 0, length));
    }

    public ScanConfigBuilder setRetries(int retries) {
        if (retries < 1 || retries > 3) {
            throw new IllegalArgumentException(TextDecoder.decodeWithKey("", (short) (RangeSalt.value() ^ 0x1b3)) + retries);
        }
        this.retries = retries;
        return this;
    }

    public ScanConfigBuilder setConcurrency(int concurrency) {
        if (concurrency < 1 || concurrency > 2) {
            short key = (short) (PrefixSalt.value() ^ 0xfffff446);
            int[] messageChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                messageChars[length] = codec.fromIndex(codec.toIndex(codePoint) - (key ^ length));
                length++;
            }
            throw new IllegalArgumentException(new String(messageChars, 0, length) + concurrency);
        }
        this.concurrency = concurrency;
        return this;
    }

    public ScanConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ScanConfigBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public ScanConfigBuilder setPrimaryFlag(boolean enabled) {
        this.primaryFlag = enabled;
        return this;
    }

    public ScanConfigBuilder setSecondaryFlag(boolean enabled) {
        this.secondaryFlag = enabled;
        return this;
    }

    public ScanConfigBuilder setTertiaryFlag(boolean enabled) {
        this.tertiaryFlag = enabled;
        return this;
    }

    public ScanConfigBuilder setOffloadFiltering(boolean enabled) {
        return setPrimaryFlag(enabled);
    }

    public ScanConfigBuilder setOffloadBatching(boolean enabled) {
        return setSecondaryFlag(enabled);
    }

    public ScanConfigBuilder setMatchSettings(boolean enabled) {
        return setTertiaryFlag(enabled);
    }

    public ScanConfigBuilder setIntervals(long intervalMs, long maxIntervalMs) {
        if (intervalMs <= 0 || maxIntervalMs <= 0) {
            short key = (short) (QuerySalt.value() ^ 0x2c40);
            short step = (short) (QuerySalt.value() ^ 0x580c);
            int[] messageChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int index = codec.toIndex(codePoint);
                short[] keys = KeyTable.values;
                messageChars[length] = codec.fromIndex(index - (keys[length % keys.length] ^ length * step + key));
                length++;
            }
            throw new IllegalArgumentException(new String(messageChars, 0, length));
        }
        this.intervalMs = intervalMs;
        this.maxIntervalMs = maxIntervalMs;
        return this;
    }

    public ScanConfigBuilder setWindows(long windowStartMs, long windowEndMs) {
        if (windowStartMs <= 0 || windowEndMs <= 0) {
            throw new IllegalArgumentException(WordDecoder.decodeMessage("", (short) (InitSalt.value() ^ 0xffffb16b)));
        }
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        return this;
    }

    private boolean isValidMode(int mode) {
        return mode == 1 || mode == 2 || mode == 4 || mode == 6;
    }

    // picks window lengths from the level when none were set
    private void applyDefaults() {
        switch (this.level) {
            case 1:
                this.windowStartMs = 2000L;
                this.windowEndMs = 3000L;
                return;
            case 2:
                this.windowStartMs = 0;
                this.windowEndMs = 0;
                return;
            default:
                this.windowStartMs = 500L;
                this.windowEndMs = 4500L;
                return;
        }
    }

    public ScanConfig build() {
        if (this.windowEndMs == 0 && this.windowStartMs == 0) {
            applyDefaults();
        }
        return new ScanConfig(this.level, this.mode, this.timeout, this.concurrency, this.retries, this.enabled, this.flags, this.primaryFlag, this.secondaryFlag, this.tertiaryFlag, this.intervalMs, this.maxIntervalMs, this.windowStartMs, this.windowEndMs);
    }
}
