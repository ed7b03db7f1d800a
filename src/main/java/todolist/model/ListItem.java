package todolist.model;

/**
 * A row of the completed-task list: a date header or a task.
 */
public abstract class ListItem {
}
