package com.rendato.util;

import java.util.concurrent.ScheduledFuture;

/**
 * A task that a TimerEx runs once or repeatedly. Unlike java.util.TimerTask, a
 * cancelled task may be scheduled again.
 */
public abstract class TimerTaskEx implements Runnable
{
    private TimerEx timer = null;
    private ScheduledFuture future = null;

    public abstract void run();

    /**
     * Cancels the task; it runs no more until it is scheduled again.
     *
     * @return true if the task was scheduled
     */
    public boolean cancel()
    {
        TimerEx owner;
        boolean wasScheduled;
        synchronized (this)
        {
            owner = timer;
            // cancel(false) lets a run already in progress finish. A one-shot future that has
            // already run reports false.
            wasScheduled = future != null && future.cancel(false);
            timer = null;
            future = null;
        }
        // Called outside this lock, so a task's lock and the timer's list lock are never held
        // together.
        if (owner != null)
            owner.removeTask(this);
        return wasScheduled;
    }

    synchronized void setScheduled(TimerEx timer, ScheduledFuture future)
    {
        this.timer = timer;
        this.future = future;
    }
}
