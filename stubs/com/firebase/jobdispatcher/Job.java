// Stand-in for com.firebase.jobdispatcher.Job (firebase-jobdispatcher, not served by Maven Central): a job
// description (service, tag, trigger, retry strategy, lifetime, recurrence, constraints).
package com.firebase.jobdispatcher;

/**
 * Keeps all the builder's settings, but only the tag and the replace flag can be read back,
 * through package-private getters; the library's Job exposes all its settings through public
 * JobParameters getters.
 */
public final class Job {

    private final Class<? extends JobService> service;
    private final String tag;
    private final boolean replaceCurrent;
    private final int lifetime;
    private final JobTrigger trigger;
    private final RetryStrategy retryStrategy;
    private final boolean recurring;
    private final int[] constraints;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        replaceCurrent = builder.replaceCurrent;
        lifetime = builder.lifetime;
        trigger = builder.trigger;
        retryStrategy = builder.retryStrategy;
        recurring = builder.recurring;
        constraints = builder.constraints;
    }

    String getTag() {
        return tag;
    }

    boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean replaceCurrent;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private JobTrigger trigger = Trigger.NOW;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private boolean recurring;
        private int[] constraints = new int[0];

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints.clone();
            return this;
        }

        /** Checks the job as the real builder does: a service and a tag of at most 100 characters. */
        public Job build() {
            if (service == null) throw new IllegalArgumentException("Missing required field: service");
            if (tag == null) throw new IllegalArgumentException("Missing required field: tag");
            if (tag.length() > 100) throw new IllegalArgumentException("Tag must be shorter than 100 characters");
            if (recurring && !(trigger instanceof JobTrigger.ExecutionWindowTrigger)) {
                throw new IllegalArgumentException("Recurring jobs need an execution window trigger");
            }
            return new Job(this);
        }
    }
}
