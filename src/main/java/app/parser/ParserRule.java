/*
 * Combines ConfirmDialogBase and RuleBase; a rule creates a ParserStateHandler for a ParserState
 * and exposes its text.
 */
package app.parser;

import xu.ConfirmDialogBase;
import av.RuleBase;

public interface ParserRule extends ConfirmDialogBase<ParserStateHandler, ParserState>, RuleBase<ParserRule> {

    ParserStateHandler createHandler(ParserState state);

    CharSequence getText();

}
