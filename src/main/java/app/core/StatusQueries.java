/*
 * Exposes three settings from the store behind a FilterChain as observable calls, each built the
 * same way: query the key, prepare, apply distinct, then convert to a call.
 */
package app.core;

public class StatusQueries {
    public final FilterChain source;

    public StatusQueries(FilterChain source) {
        this.source = source;
    }

    public ObservableCall<Boolean> getEnabled() {
        return FilterChain.storeOf(source).query(SettingKey.analyticsEnabled).prepare().distinct().toCall();
    }

    public ObservableCall<Integer> getCount() {
        return FilterChain.storeOf(source).query(SettingKey.screenWidth).prepare().distinct().toCall();
    }

    public ObservableCall<Integer> getLimit() {
        return FilterChain.storeOf(source).query(SettingKey.screenHeight).prepare().distinct().toCall();
    }
}
