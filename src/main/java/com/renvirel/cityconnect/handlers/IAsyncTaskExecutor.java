package com.renvirel.cityconnect.handlers;

/**
 * Interface for an asynchronous task executor.
 * 
 */
public interface IAsyncTaskExecutor<Params, Progress, Result> {
    /**
     * Executes the specified task.
     * @param task The task to execute.
     */
    public void execute(IAsyncTaskExecutor<Params, Progress, Result> task);
}
