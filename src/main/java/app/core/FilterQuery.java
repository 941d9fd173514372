/*
 * Builds settings queries over one shared FilterChain: syncEnabled and wakeLock as observable
 * booleans with the default filter and converter, and downloadPath as a string source with custom
 * callbacks.
 */
package app.core;

public class FilterQuery {
    public final FilterChain source;

    public FilterQuery(FilterChain filterChain) {
        source = filterChain;
    }


    public ObservableCall<Boolean> getEnabled() {
        return FilterChain.of(source)
                .select(SettingKey.syncEnabled)
                .withDefaultFilter()
                .withDefaultConverter()
                .buildQuery();
    }

    public ObservableCall<Boolean> getState() {
        return FilterChain.of(source)
                .select(SettingKey.wakeLock)
                .withDefaultFilter()
                .withDefaultConverter()
                .buildQuery();
    }

    public SingleValueSource<String> getLabel() {
        // Every call builds a new request from FilterChain.of(source). The filter and converter
        // both receive this instance.
        QueryBuilder2<String> request = FilterChain.of(source)
                .select(SettingKey.downloadPath)
                .setFilter(new ErrorCallback(this))
                .setConverter(new SuccessCallback(this));
        // decode the obfuscated default value
        short key = (short) (RandomState.getSeed() ^ 0x4543);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i] = codec.encode(codec.decode(codePoint) - (key + key + key + i));
            i++;
        }
        // The string assembled by the loop above is handed to buildWriter.
        return request.buildWriter(new String(chars, 0, i));
    }
}
