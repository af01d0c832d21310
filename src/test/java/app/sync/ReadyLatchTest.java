package app.sync;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ReadyLatchTest {

    @Test(timeout = 10000)
    public void markReadyWakesEveryWaiter() throws Exception {
        ReadyLatch latch = new ReadyLatch();
        Thread first = new Thread(latch::waitUntilReady);
        Thread second = new Thread(latch::waitUntilReady);
        first.setDaemon(true);
        second.setDaemon(true);
        first.start();
        second.start();
        while (first.getState() != Thread.State.WAITING || second.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }

        latch.markReady();
        first.join(2000);
        second.join(2000);

        assertFalse(first.isAlive());
        assertFalse(second.isAlive());
    }
}
