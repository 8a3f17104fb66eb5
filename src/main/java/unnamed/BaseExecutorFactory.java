/*
 * Creates its executor lazily on the first execute and reuses it after that. Subclasses supply the
 * executor through createExecutor.
 */
package unnamed;

/** Makes its TaskExecutor on first use and runs tasks on it. */
abstract class BaseExecutorFactory {
    private TaskExecutor executor;

    protected abstract TaskExecutor createExecutor();

    /**
     * No rejection handler by default; subclasses may override this.
     */
    protected TaskExecutor.ExecutionListener getRejectionHandler() {
        return null;
    }

    public void execute(Runnable runnable) {
        // Only creation is locked, so createExecutor runs once; the task itself is submitted
        // outside the lock.
        synchronized (this) {
            if (executor == null) {
                executor = createExecutor();
            }
        }
        executor.execute(runnable);
    }
}
