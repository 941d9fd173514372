/*
 * Thread whose run loop never ends. Each pass sleeps for a period computed from a seeded value
 * XORed with a constant.
 */
package app.core;

import android.os.SystemClock;

public class KeepAliveThread extends Thread {
    public final AccountFetcher monitor;

    public KeepAliveThread(AccountFetcher accountFetcher) {
        this.monitor = accountFetcher;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        while (true) {
            // SystemClock.sleep keeps sleeping through interrupts, so interrupting the thread does
            // not end the loop.
            SystemClock.sleep(SecureRandomSource2.getFallbackLong() ^ 0x73096b17d8377306L);
        }
    }
}
