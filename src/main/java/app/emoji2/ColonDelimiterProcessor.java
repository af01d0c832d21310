/*
 * Tells the inline parser how to turn text between two colons, such as :smile:, into an EmojiNode.
 * A colon opens when left-flanking and closes when right-flanking, and each match spends one colon
 * per side. process then keeps the span as text if it holds whitespace, and otherwise wraps what
 * lies between in an emoji node.
 */
package app.emoji2;

import app.ast.AstNode;
import app.delimiter.DelimiterSpan;
import app.delimiter.InlineDelimiterProcessor;
import app.emojinode.EmojiNode;
import app.inline.DelimiterEntry;
import app.parser.InlineTextParser;
import app.sequence.TextSequence;

public class ColonDelimiterProcessor implements InlineDelimiterProcessor {

    @Override
    public char openingChar() {
        return ':';
    }

    @Override
    public char closingChar() {
        return ':';
    }

    @Override
    public int delimiterUse(DelimiterSpan opener, DelimiterSpan closer) {
        // Both branches give 1, so even a longer run such as ::: spends one colon per match.
        if (opener.length()>=1&&closer.length()>=1) {
            return 1;
        }
        return 1;
    }

    @Override
    public int minLength() {
        return 1;
    }

    @Override
    public boolean canClose(boolean leftFlanking, boolean rightFlanking, boolean beforeIsWhitespace, boolean afterIsWhitespace, boolean beforeIsPunctuation, boolean afterIsPunctuation) {
        return rightFlanking;
    }

    @Override
    public boolean canOpen(boolean leftFlanking, boolean rightFlanking, boolean beforeIsWhitespace, boolean afterIsWhitespace, boolean beforeIsPunctuation, boolean afterIsPunctuation) {
        return leftFlanking;
    }



    @Override
    public AstNode unmatchedNode(InlineTextParser opener, DelimiterSpan closer) {
        return null;
    }

    @Override
    public void process(DelimiterEntry opener, DelimiterEntry closer, int delimitersUsed) {

        // text with whitespace between the two colons is kept as plain text
        int whitespaceIndex = opener.input().subSequence(opener.endIndex(), closer.startIndex()).indexOfAny(" \t\r\n");

        if(whitespaceIndex != -1){
            opener.convertToText(delimitersUsed,closer);
        }else{
            EmojiNode emoji = new EmojiNode(opener.tailChars(delimitersUsed), TextSequence.EMPTY, closer.leadChars(delimitersUsed));
            opener.moveNodesBetweenTo(emoji,closer);
        }

    }
}
