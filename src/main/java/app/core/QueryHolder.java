/*
 * Each queryEvents call builds a new call for the logLevel setting, prepares and configures it,
 * and returns it as an observable.
 */
package app.core;

public class QueryHolder {
	
	public final ServiceCallFactory source;
	
	public QueryHolder(ServiceCallFactory source) {
		this.source = source;
	}
	
	public ObservableCall<NdefMessageHolder> queryEvents() {
		return source.createCall(SettingKey.logLevel)
				.prepare()
				.configure()
				.toObservable();
	}

}
