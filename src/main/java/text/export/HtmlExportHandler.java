/*
 * Plugs into a flexmark Parser and HtmlRenderer as a single extension. It adds an HtmlTextVisitor
 * node to the parser and, for HTML output only, adds HtmlExportOptions to the renderer. Both
 * option hooks leave the given data holder untouched.
 */
package text.export;

import com.vladsch.flexmark.util.data.MutableDataHolder;

import com.vladsch.flexmark.html.HtmlRenderer;

import com.vladsch.flexmark.parser.Parser;

import com.vladsch.flexmark.util.misc.Extension;

import text.inline.HtmlExportRenderer;
import text.inline.HtmlTextVisitor;

public class HtmlExportHandler  implements Parser.ParserExtension, HtmlRenderer.HtmlRendererExtension{
  
  
  
  /**
   * Factory that flexmark builders can take in their extension lists.
   */
  public static Extension create() {
    return new HtmlExportHandler();
  }
  
  
  @Override
  public void parserOptions(MutableDataHolder options) {
    
  }
  
  @Override
  public void extend(Parser.Builder builder) {
    // The new node receives the same builder it is registered on.
    builder.B(new HtmlTextVisitor.Node(builder));
  }
  
  @Override
  public void extend(HtmlRenderer.Builder builder, String format) {
    // Only "HTML" gets export options; other formats leave the builder unchanged, and a null format
    // throws NullPointerException.
    switch (format) {
      case "HTML":
        builder.r(new HtmlExportRenderer.HtmlExportOptions());
        break;
    }
  }
  
  @Override
  public void rendererOptions(MutableDataHolder options) {
  
  }
}
