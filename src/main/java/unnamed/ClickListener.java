/*
 * Callback for TextButton clicks; SettingsForm sets itself as its button's listener.
 */
package unnamed;

public interface ClickListener {
    void onClick(TextButton button);
}
