// Stand-in for Play services' Task (a sign-in service is not rebuilt here): a finished
// task with its result or its exception.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        // A failure of another type throws ClassCastException here, not Play services'
        // RuntimeExecutionException.
        if (mException != null) throw exceptionType.cast(mException);
        return mResult;
    }
}
