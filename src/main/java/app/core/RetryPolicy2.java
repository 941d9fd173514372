/*
 * Retry rule with a fixed 8000 ms timeout, a 500 ms interval and a bounded count of retries.
 */
package app.core;

public class RetryPolicy2 implements RetryStrategy {
    public int retriesLeft = 3;
    public final long timeoutMs;
    public final long intervalMs;

    public RetryPolicy2() {
        timeoutMs = 8000L;
        intervalMs = 500L;
    }

    @Override
    public long getTimeoutMillis() {
        return 8000;
    }

    @Override
    public long getIntervalMillis() {
        return 500;
    }

    /**
     * Each call uses up one try before deciding, so from the starting count of 3 a retryable error
     * gets true, true, then false. Rethrowing errorInfo lets the catch clauses sort it by type: a
     * wrong-register code, a disconnected reason or a NonRetryableException stop at once, while
     * other register or reason errors fall through to the remaining count.
     */
    @Override
    public boolean shouldRetry(GeneralException errorInfo) {
        int i = this.retriesLeft - 1;
        this.retriesLeft = i;
        try {
            throw errorInfo;
        } catch (RegisterErrorException e) {
            if (e.getErrorCode() == RegisterError.WRONG_REGISTER) {
                return false;
            }
        } catch (ReasonException e2) {
            if (e2.getReason() == Descriptor3.DISCONNECTED) {
                return false;
            }
        } catch (NonRetryableException e3) {
            return false;
        } catch (Exception e4) {
            return i > 0;
        }
        return this.retriesLeft > 0;
    }
}
