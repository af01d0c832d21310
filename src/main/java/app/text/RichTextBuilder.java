/*
 * Declares a chainable contract for building styled text on top of TextSink, in which every method
 * except getAttributes and isDirty returns a RichTextBuilder so calls can be strung together.
 */
package app.text;

/**
 * Implementations must also satisfy TextSink, so a builder can be passed wherever a TextSink is
 * expected.
 */
public interface RichTextBuilder extends TextSink {

    RichTextBuilder clearFormatting();

    RichTextBuilder mergeAttributes(TextAttributes attrs);

    /**
     * The click action is a plain Runnable, so it receives no argument telling it which text was
     * clicked.
     */
    RichTextBuilder appendWithOptions(CharSequence text, boolean isError, boolean isWarning, Runnable onClick);

    RichTextBuilder appendBlock(CharSequence text, boolean indented);

    RichTextBuilder replaceText(CharSequence oldText, CharSequence newText);

    RichTextBuilder insertWithCallback(CharSequence text, Runnable onClick);

    RichTextBuilder endLine();

    RichTextBuilder flush();

    RichTextBuilder prependText(CharSequence text);

    /**
     * Varargs, so callers may pass zero styles, several, or an existing array.
     */
    RichTextBuilder applyStyles(TextStyle... styles);

    RichTextBuilder appendText(CharSequence text);

    RichTextBuilder appendTextThen(CharSequence text, Runnable cont);

    RichTextBuilder commit();

    RichTextBuilder insertText(CharSequence text);

    RichTextBuilder removeText(CharSequence text);

    RichTextBuilder replaceWithCallback(CharSequence text, Runnable onClick);

    /**
     * One of the two queries that end a chain, since it returns the attributes rather than the
     * builder.
     */
    TextAttributes getAttributes();

    RichTextBuilder appendBold(CharSequence text);

    RichTextBuilder appendItalic(CharSequence text);

    boolean isDirty();

    RichTextBuilder appendUnderline(CharSequence text);

    RichTextBuilder setAttributes(TextAttributes attrs);

    RichTextBuilder appendWithFlag(CharSequence text, boolean flag);

    RichTextBuilder appendSized(CharSequence text, int sizeSp);

    RichTextBuilder undo();

    RichTextBuilder appendCode(CharSequence text);

    RichTextBuilder appendHeading(CharSequence text);
}
