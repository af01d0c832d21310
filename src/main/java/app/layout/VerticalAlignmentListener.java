/*
 * Declares one callback that receives a VerticalAlignment value.
 */
package app.layout;

import com.lowagie.text.alignment.VerticalAlignment;

public interface VerticalAlignmentListener {
	
	void onVerticalAlignmentChanged(VerticalAlignment alignment);
}
