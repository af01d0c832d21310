/*
 * Plugin that hooks into parser and formatter setup. It adds a ParseHandler to every parser it
 * extends, and adds a NodeFormatter.Factory only when the formatter option is exactly "HTML". Both
 * option callbacks do nothing.
 */
package render;

import config.Options;

import formatter.FormatterOptionKeys;

import handlers.NodeFormatter;
import handlers.ParseHandler;

import parser.ParserSetup;

import plugin.Plugin;

public class ExportHandler implements ParserSetup.ParserExtension, FormatterOptionKeys.FormatterExtension {
	public static Plugin create() {
		return new ExportHandler();
	}

	@Override
	public void parserOptions(Options event) {}

	@Override
	public void extendParser(ParserSetup.ParserBuilder renderer) {
		renderer.addHandler(new ParseHandler());
	}

	@Override
	public void extendFormatter(FormatterOptionKeys.FormatterBuilder formatter, String option) {
		// A null option throws NullPointerException from the string switch; any other value adds
		// nothing.
		switch (option) {
		case "HTML":
			formatter.addFactory(new NodeFormatter.Factory());
			break;

		default:
			break;

		}
	}

	@Override
	public void formatterOptions(Options event) {}
}
