// Plain stand-in for Google Play services (Google Sign-In), not the real one; used so the app runs on this machine.
package com.google.android.gms.tasks;

/** A task that is already finished: it holds either a result or an exception. */
public abstract class Task<TResult> {

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
