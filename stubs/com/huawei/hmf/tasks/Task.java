package com.huawei.hmf.tasks;

/** Stand-in for Huawei HMS Account (com.huawei.hms:hwid, not on Maven Central): no HMS Core here, so sign-in fails. */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
