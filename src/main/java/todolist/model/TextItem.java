/*
 * Wraps a single label string as a ListItem.
 */
package todolist.model;

public final class TextItem extends ListItem {
    public final String label;

    public TextItem(String label) {
        this.label = label;
    }
}
