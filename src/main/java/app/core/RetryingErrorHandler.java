/*
 * Handles the outcome of a connection attempt on the BleConnection's handler. On completion it
 * cancels any pending retryTask and posts a RetryRunnable. On failure it either schedules a new
 * ConnectionTask after the policy's interval, when the policy allows a retry and the connection is
 * up, or reports the error to the BleRequest and then runs the completion path.
 */
package app.core;

public class RetryingErrorHandler implements ResultListener8 {
   public final BleConnection handler;
   public final ConnectTask retryTask;
   public final RetryStrategy policy;
   public final BleRequest logger;

   public RetryingErrorHandler(BleConnection handler, ConnectTask retryTask, RetryStrategy policy, BleRequest logger) {
      this.handler = handler;
      this.retryTask = retryTask;
      this.policy = policy;
      this.logger = logger;
   }

   @Override
    public void onComplete() {
      // retryTask is removed before posting, so a pending retry cannot run after completion.
      BleConnection.handlerOf(this.handler).removeCallbacks(this.retryTask);
      BleConnection.handlerOf(this.handler).post(new RetryRunnable(this));
   }

   @Override
    public void onFailure(GeneralException error) {
      if(this.policy.shouldRetry(error) && this.handler.isConnected()) {
         StringBuilder builder = new StringBuilder();
         short base = (short)(SecureRandomSource.getSeedInt() ^ 0x1e96);
         short step = (short)(SecureRandomSource.getSeedInt() ^ 0x4c52);
         int[] decoded = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");

         int index = 0;
         for(; iterator.hasNext(); ++index) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int encoded = codec.encodedUnit(codePoint);
            short[] table = DecodeTable.table;
            decoded[index] = codec.decodeUnit(encoded - (index * step + base ^ table[index % table.length]));
         }

         // The warning text holds the error's simple class name and its message between fixed
         // pieces of text.
         Logger3.warn(builder.append(new String(decoded, 0, index)).append(error.getClass().getSimpleName()).append(Utils2.decodeShifted("", (short)(KeyProviderI.getKey() ^ 0xffffe4ce))).append(error.getMessage()).append(AppUtils.decodeString("", (short)(SecureRandomSource.getSeedInt() ^ 0x4c8b))).toString());
         // Any earlier pending retryTask is cancelled first, so only this delayed attempt stays
         // queued.
         BleConnection.handlerOf(this.handler).removeCallbacks(this.retryTask);
         BleConnection.handlerOf(this.handler).postDelayed(new ConnectionTask(this, error), this.policy.getIntervalMillis());
      } else {
         this.logger.onError(error);
         // A failure that is not retried still goes through onComplete, so the error is reported
         // first and then RetryRunnable is posted.
         this.onComplete();
      }

   }
}
