package app.core;

/**
 * Base processor whose {@link #createFailedResult(ErrorResult3)} returns its argument unchanged.
 */
public abstract class BaseTransformer extends PendingResultBase<SessionProvider2> {

  public BaseTransformer(ApiClient encoder) {
    super(encoder);
  }

  @Override
  public SessionProvider2 createFailedResult(ErrorResult3 failure) {
    return failure;
  }

}
