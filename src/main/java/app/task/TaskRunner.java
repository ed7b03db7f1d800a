/*
 * Declares a runner that executes a Task and returns whatever value that task's call produces.
 */
package app.task;

public interface TaskRunner {
     <T> T runTask(Task<T> task);

     interface Task<T> {
         T call();
     }
}
