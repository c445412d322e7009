package com.rendato.util;

/**
 * A manual-reset event: setNotify sets it and wakes every waiter, clearNotify
 * resets it, and waitNotify returns at once while it is set and otherwise waits
 * until it is. The monitor is the event object itself.
 */
public class NotifyEvent
{
    private boolean notified = false;

    public NotifyEvent()
    {
    }

    public synchronized void setNotify()
    {
        notified = true;
        notifyAll();
    }

    public synchronized void clearNotify()
    {
        notified = false;
    }

    /**
     * Waits until the event is set.
     *
     * @return 0 once the event is set
     */
    public synchronized int waitNotify()
    {
        boolean interrupted = false;
        // The loop also covers spurious wakeups, and a clearNotify that runs before a woken waiter
        // gets the lock sends it back to waiting.
        while (!notified)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                // An interrupt does not end the wait. The flag is restored once the event is set.
                interrupted = true;
            }
        }
        if (interrupted)
            Thread.currentThread().interrupt();
        return 0;
    }
}
