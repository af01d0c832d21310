/*
 * Plugs HTML handling into both the parser and the formatter, and create returns a new instance.
 * extendParser adds an HtmlParserPart to the parser builder, and extendRenderer registers a
 * factory that builds an HtmlRendererPart from the options it is given. Both prepare hooks do
 * nothing.
 */
package render2;

import app.parser.Parser;
import config.LocalizedTextLookup;
import config.OptionsHolder;
import ext.Extension;
import format.FormatterOptionKeys;
import htmlext.HtmlParserPart;
import htmlext.HtmlRendererPart;
import render.Renderer;
import render.RendererFactory;

public class HtmlHandler implements Parser.ParserExtension, FormatterOptionKeys.RendererExtension {
    public static Extension create() {
        return new HtmlHandler();
    }

    @Override
    public void prepareParser(LocalizedTextLookup ltl) {

    }

    @Override
    public void extendParser(Parser.Builder builder) {
        builder.add(new HtmlParserPart());
    }

    // Registers the renderer only for the HTML output type.
    @Override
    public void extendRenderer(FormatterOptionKeys.Builder builder, String string) {
        // The match is exact and case-sensitive, so any other type string adds nothing. A null
        // string throws NullPointerException from the String switch.
        switch (string) {
            case "HTML":
                builder.addFactory(new RendererFactory() {

                    @Override
                    public Renderer create(OptionsHolder options) {
                        return new HtmlRendererPart(options);
                    }

                });
                break;
        }
    }

    @Override
    public void prepareRenderer(LocalizedTextLookup ltl) {
    }

}
