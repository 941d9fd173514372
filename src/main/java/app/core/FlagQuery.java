/*
 * Exposes four settings as observables, each built the same way: a FilterChain over the session
 * selects one SettingKey, narrows with first and then last, and converts the result to an
 * ObservableCall typed to that setting's value.
 */
package app.core;

public class FlagQuery {
    public final FilterChain session;

    public FlagQuery(FilterChain session) {
        this.session = session;
    }

    /**
     * Each call builds a new chain from the session instead of reusing an earlier one.
     */
    public ObservableCall<Boolean> fetchFlag() {
        return FilterChain.of(session)
                .select(SettingKey.hapticFeedback)
                .first()
                .last()
                .toObservable();
    }

    public ObservableCall<Integer> fetchCount() {
        return FilterChain.of(session)
                .select(SettingKey.versionCode)
                .first()
                .last()
                .toObservable();
    }

    public ObservableCall<Integer> fetchIndex() {
        return FilterChain.of(session)
                .select(SettingKey.downloadLimit)
                .first()
                .last()
                .toObservable();
    }

    public ObservableCall<Integer> fetchTotal() {
        return FilterChain.of(session)
                .select(SettingKey.colorIndex)
                .first()
                .last()
                .toObservable();
    }
}
