package text.export;

import ev.g_2;

import ou.d_2;

import app.parser.h_2;

import text.inline.HtmlExportRenderer;
import text.inline.HtmlTextVisitor;

public class HtmlExportHandler  implements h_2.c_2, d_2.l_2{
  
  
  
  public static vt.a_2 create() {
    return new HtmlExportHandler();
  }
  
  
  @Override
  public void a(g_2 element) {
    
  }
  
  @Override
  public void b(h_2.b_2 node) {
    node.B(new HtmlTextVisitor.Node(node));
  }
  
  @Override
  public void c(d_2.k_2 writer, String format) {
    // Only "HTML" gets export options; other formats leave the writer unchanged, and a null format
    // throws NullPointerException.
    switch (format) {
      case "HTML":
        writer.r(new HtmlExportRenderer.HtmlExportOptions());
        break;
    }
  }
  
  @Override
  public void d(g_2 element) {
  
  }
}
