package app.core;

/**
 * Base processor whose {@link #transform(ErrorResult3)} returns its argument unchanged.
 */
public abstract class BaseTransformer extends BaseProcessor {

  public BaseTransformer(ApiClient encoder) {
    super(encoder);
  }

  @Override
  public SessionProvider2 transform(ErrorResult3 failure) {
    return failure;
  }

}
