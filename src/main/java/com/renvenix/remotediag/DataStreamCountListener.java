/*
 * Callback contract through which a data stream count is reported to an implementer.
 */
package com.renvenix.remotediag;

public interface DataStreamCountListener {
	public void setDataStreamCount(int count);
}
