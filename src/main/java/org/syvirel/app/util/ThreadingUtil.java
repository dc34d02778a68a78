/*
 * Runs a list of callables concurrently on a fixed thread pool and blocks until every result is
 * in. Results come back in the order of the input list, whichever task finishes first. Each call
 * creates its own pool and shuts it down when the call ends.
 */
package org.syvirel.app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.syvirel.util.Logger;

public final class ThreadingUtil {

    private static final Logger log = Logger.get(ThreadingUtil.class);

    private ThreadingUtil() {
        // static class
    }

    public static <Result>
    List<Result> runParallelAndWait(List<Callable<Result>> taskList) throws ExecutionException {
        // Uses one thread per task. An empty list gives a pool size of 0, which newFixedThreadPool
        // rejects with IllegalArgumentException.
        return runParallelAndWait(taskList, taskList.size());
    }

    public static <Result>
    List<Result> runParallelAndWait(List<Callable<Result>> taskList, int numberOfThreads) throws ExecutionException {
        ExecutorService executorService = Executors.newFixedThreadPool(numberOfThreads);

        try {
            List<Future<Result>> futureList = new ArrayList<>(taskList.size());

            for (Callable<Result> task : taskList) {
                Future<Result> future = executorService.submit(task);
                futureList.add(future);
            }

            return waitOnAllFuturesToComplete(futureList);
        } finally {
            // shutdown only stops new submissions, so if waiting ends early with an exception, the
            // remaining tasks still run to completion.
            executorService.shutdown();
        }
    }

    private static <Result>
    List<Result> waitOnAllFuturesToComplete(List<Future<Result>> futureList) throws ExecutionException {
        // Futures are read in submission order, and each get() blocks until its task is done.
        List<Result> resultList = new ArrayList<>(futureList.size());

        for (Future<Result> future : futureList) {
            try {
                // A task's exception surfaces as ExecutionException and stops the wait; an
                // interrupted wait keeps the interrupt flag and also ends with ExecutionException.
                resultList.add(future.get());
            } catch (InterruptedException e) {
                log.w(e, "interrupted");
                Thread.currentThread().interrupt();
                throw new ExecutionException("interrupted", e);
            }
        }

        return resultList;
    }

}
