/*
 * On subscribe, registers a new ServiceAdapter with the factory's sender, wraps the task from
 * ObservableFactory in a FutureTask, and runs it on the factory's executor.
 */
package app.core;

import java.util.concurrent.FutureTask;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class ExecutorSubscribe implements Observable.OnSubscribe<Object> {

 public final ObservableFactory source;

 public final ConverterFactory scheduler;

 public ExecutorSubscribe(ObservableFactory source, ConverterFactory scheduler) {
  this.source = source;
  this.scheduler = scheduler;
 }

 @Override
 public void call(final Subscriber<? super Object> subscriber) {
  ServiceAdapter worker = new ServiceAdapter();
  ObservableFactory.getSender(source).add(worker);
  Runnable action = ObservableFactory.createTask(source, subscriber, scheduler, worker);

  FutureTask<Void> task = new FutureTask<>(action, null);
  // Registered before execution so that unsubscribing cancels the FutureTask even while it is
  // queued or running.
  subscriber.add(Subscriptions.from(task));

  ObservableFactory.getExecutor(source).execute(task);
 }
}
