/*
 * Declares one callback that receives a HorizontalAlignment value.
 */
package app.layout;

import com.lowagie.text.alignment.HorizontalAlignment;

public interface HorizontalAlignmentListener {
	void onHorizontalAlignmentChanged(HorizontalAlignment alignment);
}
