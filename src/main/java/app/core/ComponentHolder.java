/*
 * Builds four helpers that each receive a back-reference to this holder, and keeps the
 * ServiceCallFactory that owns them.
 */
package app.core;

public class ComponentHolder {

  public final ServiceCallFactory delegate;

  public final FilterQueries handler;

  public final IntegerQueryFactory gestures;

  public final ScrollController scroller;

  public final UuidQueryBuilder viewModel;

  public ComponentHolder(ServiceCallFactory owner) {
    handler = new FilterQueries(this);
    gestures = new IntegerQueryFactory(this);
    scroller = new ScrollController(this);
    viewModel = new UuidQueryBuilder(this);
    // delegate is set only after the helpers are built, so any helper constructor reading it
    // through this holder sees null.
    this.delegate = owner;
  }

  public static ServiceCallFactory getOwner(ComponentHolder n) {
    return n.delegate;
  }
}
