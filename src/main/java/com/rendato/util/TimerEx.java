package com.rendato.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs TimerTaskEx tasks on one thread. A task that throws does not stop the
 * timer, and toString / toHTML list the scheduled tasks.
 */
public class TimerEx
{
    private final ScheduledThreadPoolExecutor executor;
    private final List tasks = new ArrayList();

    public TimerEx(final boolean daemon)
    {
        // There is one thread, so tasks never overlap, and a long run delays every task due after
        // it.
        executor = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r, "TimerEx");
            thread.setDaemon(daemon);
            return thread;
        });
        // Cancelled futures leave the queue at once instead of waiting there until their delay is
        // up.
        executor.setRemoveOnCancelPolicy(true);
    }

    /**
     * Schedules a task to run after delay and then every period milliseconds
     * (once when period is 0 or less). A task already scheduled is moved to the
     * new schedule.
     */
    public void schedule(final TimerTaskEx task, long delay, long period)
    {
        // Cancels any earlier schedule and removes the task from the list, so a task is listed and
        // run on one schedule only.
        task.cancel();
        Runnable runner = () -> {
            // A throw out of a periodic run would suppress all its later runs, so every Throwable
            // is caught here.
            try
            {
                task.run();
            }
            catch (Throwable e)
            {
                // a failing task must not stop the timer
            }
        };
        // At fixed rate, runs missed while the thread was busy follow back to back.
        ScheduledFuture future = (period > 0)
            ? executor.scheduleAtFixedRate(runner, delay, period, TimeUnit.MILLISECONDS)
            : executor.schedule(runner, delay, TimeUnit.MILLISECONDS);
        synchronized (tasks)
        {
            tasks.add(task);
        }
        task.setScheduled(this, future);
    }

    void removeTask(TimerTaskEx task)
    {
        synchronized (tasks)
        {
            tasks.remove(task);
        }
    }

    /**
     * Cancels every task and stops the timer thread.
     */
    public void cancel()
    {
        executor.shutdownNow();
        synchronized (tasks)
        {
            tasks.clear();
        }
    }

    private Object[] getTasks()
    {
        synchronized (tasks)
        {
            return tasks.toArray();
        }
    }

    public String toString()
    {
        // This is a copy, so each task's toString runs without holding the list lock.
        Object[] scheduled = getTasks();
        StringBuffer buf = new StringBuffer("TimerEx: " + scheduled.length + " scheduled tasks");
        for (int i = 0; i < scheduled.length; i++)
            buf.append("\n").append(scheduled[i]);
        return buf.toString();
    }

    public String toHTML()
    {
        Object[] scheduled = getTasks();
        StringBuffer buf = new StringBuffer("TimerEx: " + scheduled.length + " scheduled tasks<ol>");
        for (int i = 0; i < scheduled.length; i++)
            buf.append("<li>").append(scheduled[i]).append("</li>");
        return buf.append("</ol>").toString();
    }
}
