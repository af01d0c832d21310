/*
 * Registers span handling with both the HTML renderer and the formatter. The renderer always gets
 * a SpanHtmlRendererFactory, while the formatter gets a SpanFormatter factory only when the
 * renderer type is "HTML". Both option hooks are empty, so the plugin adds no options.
 */
package app.render;

import app.extension.Extension;
import app.formatter.FormatterOptionKeys;
import app.options.Options;
import app.parser.HtmlRenderer;
import app.spanrender.SpanFormatter;
import app.spanrender.SpanHtmlRendererFactory;

public class HtmlRenderPlugin
    implements HtmlRenderer.HtmlRendererExtension, FormatterOptionKeys.FormatterExtension
{
    static public Extension create() { return new HtmlRenderPlugin(); }

    @Override
    public void rendererOptions(Options options) {

    }

    @Override
    public void extendRenderer(HtmlRenderer.Builder htmlRendererBuilder) {
        htmlRendererBuilder.addRendererFactory(new SpanHtmlRendererFactory());
    }

    @Override
    public void extendFormatter(FormatterOptionKeys.Builder formatterBuilder, String rendererType) {
        // An exact, case-sensitive match, so any other renderer type string adds no formatter
        // factory.
        if (rendererType.equals("HTML")) {
            formatterBuilder.addFormatterFactory(new SpanFormatter.Factory());
        }
    }

    @Override
    public void formatterOptions(Options options2) {

    }
}
