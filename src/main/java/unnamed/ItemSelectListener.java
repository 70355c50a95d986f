package unnamed;

/**
 * Receives the index of the ListMenu item chosen with fire.
 */
public interface ItemSelectListener {
    void onItemSelected(int index);
}
