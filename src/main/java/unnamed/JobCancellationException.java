/*
 * A cancellation exception that records the coroutine job it belongs to and compares by value. Two
 * instances are equal when their message, job and cause match. A null job stands for
 * NonCancellable in equals, hashCode and toString alike. No stack trace is ever captured, so
 * creating one skips walking the call stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;

public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        // With a null cause, initCause is not called and the cause stays unset.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof JobCancellationException) {
                JobCancellationException jobCancellationException = (JobCancellationException) obj;
                if (Intrinsics.areEqual(jobCancellationException.getMessage(), getMessage())) {
                    // A missing job compares as the non-cancellable job
                    Object otherJob = jobCancellationException.job;
                    Object currentJob = this.job;
                    if (Intrinsics.areEqual(otherJob == null ? NonCancellable.INSTANCE : otherJob, currentJob == null ? NonCancellable.INSTANCE : currentJob) && Intrinsics.areEqual(jobCancellationException.getCause(), getCause())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Stores an empty trace instead of filling one in; returning this keeps the Throwable
        // contract.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = getMessage().hashCode();
        Object currentJob = this.job;
        if (currentJob == null) {
            currentJob = NonCancellable.INSTANCE;
        }
        // Folds the message, job and cause together with factor 31, from the same fields that
        // equals compares, so equal instances hash alike; a missing cause adds 0.
        int h = (currentJob.hashCode() + hashCode * 31) * 31;
        Throwable cause = getCause();
        return h + (cause != null ? cause.hashCode() : 0);
    }

    @Override // java.lang.Throwable
    public final String toString() {
        Object currentJob = this.job;
        return super.toString() + "; job=" + (currentJob == null ? NonCancellable.INSTANCE : currentJob);
    }
}
