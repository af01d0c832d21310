/*
 * Declares a handler that checks whether it accepts a ParserState and receives enter and exit
 * calls.
 */
package app.parser;

public interface ParserStateHandler{

	boolean accepts(ParserState state);

	void onEnter(ParserState state);

	void onExit(ParserState state);

}
