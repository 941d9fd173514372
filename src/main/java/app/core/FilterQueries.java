package app.core;

/**
 * Queries observing single settings.
 */
public class FilterQueries {

  public final ComponentHolder source;

  public FilterQueries(ComponentHolder component) {
    super();
    source = component;
  }

  /**
   * Get a Query to observe the {@code rememberLogin} setting (boolean).
   */
  public ObservableCall<Boolean> booleanQuery() {
    return ComponentHolder.getOwner(source).select(SettingKey.rememberLogin).map().distinct().observe();
  }

  /**
   * Get a Query to observe the {@code marginDp} setting (int).
   */
  public ObservableCall<Integer> countQuery() {
    return ComponentHolder.getOwner(source).select(SettingKey.marginDp).map().distinct().observe();
  }

  /**
   * Get a Query to observe the {@code historyLimit} setting (int).
   */
  public ObservableCall<Integer> sizeQuery() {
    return ComponentHolder.getOwner(source).select(SettingKey.historyLimit).map().distinct().observe();
  }
}
