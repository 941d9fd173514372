package app.core;

/**
 * Builds the calls of one device setting for {@link ServiceCallFactory}: the loader that reads the value, the
 * dispatcher that writes it and the listener that checks a value before it is written. The default loader and
 * dispatcher read and write the setting's characteristic on the device; a setting that has a loader or dispatcher of
 * its own (one kept in the cloud record) is available whether the device has the characteristic or not.
 *
 * @param <T> the type of the setting's value
 */
public class QueryBuilder2<T> {
    public final ServiceCallFactory factory;
    public final SettingKey<T> key;
    public Loader<T> loader;
    public ValueDispatcher<T> dispatcher;
    public EventDispatcher3<T> listener;
    public boolean available;

    public QueryBuilder2(ServiceCallFactory factory, SettingKey<T> key) {
        this.factory = factory;
        this.key = key;
    }

    /** Reads the value from the device's characteristic. */
    public QueryBuilder2<T> withDefaultLoader() {
        this.loader = new Dispatcher4<>(factory);
        return this;
    }

    /** Writes the value to the device's characteristic, through the device's profile. */
    public QueryBuilder2<T> withDefaultDispatcher() {
        this.dispatcher = new Dispatcher4<>(factory);
        return this;
    }

    public QueryBuilder2<T> withLoader(Loader<T> loader) {
        this.loader = loader;
        this.available = true;
        return this;
    }

    public QueryBuilder2<T> withDispatcher(ValueDispatcher<T> dispatcher) {
        this.dispatcher = dispatcher;
        this.available = true;
        return this;
    }

    public QueryBuilder2<T> withListener(EventDispatcher3<T> listener) {
        this.listener = listener;
        return this;
    }

    public Reader3<T> buildReader() {
        return new Reader3<>(factory.platform, key, loader, available);
    }

    public ObservableCall<T> buildCall() {
        return new ObservableCall<>(factory.platform, key, loader, dispatcher, listener, available);
    }

    public SingleValueSource<T> buildWriter(T value) {
        return new SingleValueSource<>(factory.platform, key, loader, dispatcher, available, value);
    }

    // The same steps under the names that the setting groups call them by.

    public QueryBuilder2<T> prepare() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> toSingle() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> first() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> map() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> withDefaultFilter() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> asFloat() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> asBoolean() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> values() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> asObservable() {
        return withDefaultLoader();
    }

    public QueryBuilder2<T> unwrap() {
        return withDefaultDispatcher();
    }

    public QueryBuilder2<T> last() {
        return withDefaultDispatcher();
    }

    public QueryBuilder2<T> distinct() {
        return withDefaultDispatcher();
    }

    public QueryBuilder2<T> withDefaultConverter() {
        return withDefaultDispatcher();
    }

    public QueryBuilder2<T> cached() {
        return withDefaultDispatcher();
    }

    public QueryBuilder2<T> configure() {
        return withDefaultDispatcher();
    }

    public QueryBuilder2<T> distinctValues() {
        return withDefaultDispatcher();
    }

    public QueryBuilder2<T> map(Loader<T> loader) {
        return withLoader(loader);
    }

    public QueryBuilder2<T> preCheck(Loader<T> loader) {
        return withLoader(loader);
    }

    public QueryBuilder2<T> setFilter(Loader<T> loader) {
        return withLoader(loader);
    }

    public QueryBuilder2<T> map(ValueDispatcher<T> dispatcher) {
        return withDispatcher(dispatcher);
    }

    public QueryBuilder2<T> flatMap(ValueDispatcher<T> dispatcher) {
        return withDispatcher(dispatcher);
    }

    public QueryBuilder2<T> setConverter(ValueDispatcher<T> dispatcher) {
        return withDispatcher(dispatcher);
    }

    public QueryBuilder2<T> filter(EventDispatcher3<T> listener) {
        return withListener(listener);
    }

    public QueryBuilder2<T> listen(EventDispatcher3<T> listener) {
        return withListener(listener);
    }

    public QueryBuilder2<T> build() {
        return this;
    }

    public QueryBuilder2<T> finish() {
        return this;
    }

    public Reader3<T> toReader() {
        return buildReader();
    }

    public Reader3<T> reader() {
        return buildReader();
    }

    public Reader3<T> asReader() {
        return buildReader();
    }

    public Reader3<T> toLookup() {
        return buildReader();
    }

    public ObservableCall<T> observe() {
        return buildCall();
    }

    public ObservableCall<T> toObservable() {
        return buildCall();
    }

    public ObservableCall<T> buildQuery() {
        return buildCall();
    }

    public ObservableCall<T> toCall() {
        return buildCall();
    }
}
