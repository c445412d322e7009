package com.rendato.util;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * The rules the SNMP request timeouts rest on: the request timer keeps running when a task
 * throws (a timeout task that fires after its request was stopped does), a stopped request's
 * task is scheduled again on its next send, and a reply that is set before the sender waits
 * is not lost.
 */
public class TimerRulesTest
{
    @Test(timeout = 10000)
    public void timerSurvivesThrowingTaskAndReschedulesCancelledOne() throws Exception
    {
        TimerEx timer = new TimerEx(true);
        try
        {
            // Two runs of the throwing task show the timer thread outlived the first exception.
            final CountDownLatch thrown = new CountDownLatch(2);
            timer.schedule(new TimerTaskEx()
            {
                public void run()
                {
                    thrown.countDown();
                    throw new NullPointerException("request already stopped");
                }
            }, 0, 20);
            assertTrue(thrown.await(5, TimeUnit.SECONDS));

            final CountDownLatch runs = new CountDownLatch(2);
            TimerTaskEx task = new TimerTaskEx()
            {
                public void run()
                {
                    runs.countDown();
                }

                public String toString()
                {
                    return "pending request";
                }
            };
            timer.schedule(task, 5000, 5000);
            assertTrue(task.cancel());
            // After cancel the count is still one, the periodic throwing task, and the cancelled
            // task is not listed.
            assertTrue(timer.toString(), timer.toString().startsWith("TimerEx: 1 scheduled tasks\n"));
            assertFalse(timer.toString(), timer.toString().contains("pending request"));
            // The same task object must be accepted again after cancel; it then appears as the
            // last listed task.
            timer.schedule(task, 0, 20); // cancelled, then scheduled again
            assertTrue(runs.await(5, TimeUnit.SECONDS));
            assertTrue(timer.toString(), timer.toString().endsWith("\npending request"));
        }
        finally
        {
            timer.cancel();
        }
    }

    @Test(timeout = 10000)
    public void notifyEventKeepsAnEarlySetAndClearRearmsIt() throws Exception
    {
        final NotifyEvent event = new NotifyEvent();
        // A set before any wait must be remembered, so waitNotify returns 0 at once instead of
        // blocking.
        event.setNotify(); // the reply came before the sender waits
        assertEquals(0, event.waitNotify());
        event.clearNotify(); // next send
        Thread waiter = new Thread(event::waitNotify);
        waiter.start();
        // After clearNotify the waiter must block; still alive after 200 ms is taken as proof it
        // is waiting.
        waiter.join(200);
        assertTrue(waiter.isAlive());
        event.setNotify();
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }
}
