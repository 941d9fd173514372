/*
 * Builds rx Observables for a ConverterFactory through an ExecutorSubscribe that holds this
 * factory. The static accessors expose the executor, exception translator and listener to
 * collaborating classes, and createTask produces a SingleEmitTask for a given subscriber,
 * invocation and request.
 */
package app.core;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscriber;

public final class ObservableFactory {
  public final Executor executor;
  public final ExceptionTranslator source;
  public final EventListener5 sender;

  public ObservableFactory(Executor executor, ExceptionTranslator callFactory, EventListener5 sender) {
    this.executor = executor;
    this.source = callFactory;
    this.sender = sender;
  }

  public Observable observe(final ConverterFactory invocation) {
    // Observable.create defers the work: ExecutorSubscribe runs only when something subscribes,
    // once per subscription.
    return Observable.create(new ExecutorSubscribe(this, invocation));
  }

  private Runnable createRunnable(final Subscriber<? super Object> subscriber, final ConverterFactory invocation,
      final ServiceAdapter request) {
    return new SingleEmitTask(this, subscriber, invocation, request);
  }

  public static EventListener5 getSender(ObservableFactory adapter){
    return adapter.sender;
  }

  public static Executor getExecutor(ObservableFactory v){
    return v.executor;
  }

  public static ExceptionTranslator getSource(ObservableFactory adapter){
    return adapter.source;
  }

  public static Runnable createTask(ObservableFactory adapter,Subscriber r,ConverterFactory v1,ServiceAdapter v2){
    return adapter.createRunnable(r,v1,v2);
  }

}
