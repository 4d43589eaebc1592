package com.renvirel.cityconnect.handlers;

import android.os.AsyncTask;

/**
 * Interface for an asynchronous task executor.
 * 
 */
public interface AsyncTaskExecutor<Params, Progress, Result> {
    /**
     * Executes the specified task.
     * 
     * @param task The task to execute.
     * 
     * @throws Exception When the task execution fails.
     */
    public void execute(AsyncTask<Params, Progress, Result> task) throws Exception;
}
