package com.renvenix.diagnose.pdf;

import java.io.Serializable;

/**
 * Base of the older PDF report parts (text and data stream).
 */
@Deprecated
public class PDFBaseInfo implements Serializable {
}
