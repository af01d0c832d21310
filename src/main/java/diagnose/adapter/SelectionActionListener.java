/*
 * Callbacks for selecting, deselecting or long-clicking one position, or selecting a span of
 * positions.
 */
package diagnose.adapter;

public interface SelectionActionListener {

    public void onItemSelected(int position);

    public void onItemDeselected(int position);

    public void onItemLongClicked(int position);

    public void onRangeSelected(int startPos, int endPos);
}
