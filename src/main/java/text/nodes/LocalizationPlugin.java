/*
 * Registers localization support as both a parser and a renderer extension. Each parser gets a
 * LocalizationParserFactory, but the renderer factory is added only for the HTML renderer type, so
 * other output formats get no localization rendering. CONTEXT_KEY names an Android Context option
 * that defaults to null.
 */
package text.nodes;

import android.content.Context;

import data.DataKey;
import data.OptionsHolder;

import extensions.Extension;

import localization.LocalizationParserFactory;
import localization.LocalizationRenderer;

import parser.Parser;

import renderer.Renderer;

public class LocalizationPlugin implements Parser.ParserExtension, Renderer.RendererExtension {
    public static final DataKey<Context> CONTEXT_KEY =
            new DataKey<>("LOCALIZATION_CONTEXT", null);

    public static Extension create() {
        return new LocalizationPlugin();
    }

    @Override
    public void parserOptions(OptionsHolder options) {

    }

    @Override
    public void extendParser(Parser.Builder builder) {
        builder.addFactory(new LocalizationParserFactory());
    }

    @Override
    public void extendRenderer(Renderer.Builder builder, String s) {
        // The match is case-sensitive, and a null type string throws NullPointerException.
        if (s.equals("HTML")) {
            builder.addRendererFactory(new LocalizationRenderer.Factory());
        }
    }

    @Override
    public void rendererOptions(OptionsHolder options) {

    }
}
