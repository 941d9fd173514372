package app.core;

import rx.Subscriber;

/**
 * A {@link Runnable} that runs a single conversion and emits its result to a {@link Subscriber},
 * or reports a failed request as an error.
 */
public class SingleEmitTask implements Runnable {
  public final ObservableFactory errorMapper;
  public final Subscriber subscriber;
  public final ConverterFactory processor;
  public final ServiceAdapter request;

  public SingleEmitTask(ObservableFactory errorMapper,
      Subscriber subscriber,
      ConverterFactory processor, ServiceAdapter request) {
    this.errorMapper = errorMapper;
    this.subscriber = subscriber;
    this.processor = processor;
    this.request = request;
  }

  @Override public void run() {
    try {
      if (subscriber.isUnsubscribed()) {
        return;
      }

      KeysetEntry response = processor.convert(request);

      subscriber.onNext(response.primitive);
      subscriber.onCompleted();
    } catch (RequestException e) {
      subscriber.onError(ObservableFactory.getSource(errorMapper).toError(e));
    }
  }
}
