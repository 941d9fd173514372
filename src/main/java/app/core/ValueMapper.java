/*
 * Base for mapping one result to a future. Subclasses implement map, wrap puts an ErrorResult3
 * into a DelegatingFuture, and prepare returns its argument unchanged unless overridden.
 */
package app.core;

public abstract class ValueMapper<R extends SessionProvider2, S extends SessionProvider2> {
  public abstract ResultFuture2<S> map(R result);

  public final ResultFuture2<S> wrap(ErrorResult3 result){
    return new DelegatingFuture<>(result);
  }

  public ErrorResult3 prepare(ErrorResult3 result){
    return result;
  }
}
