/*
 * Collects list items and nested lists, fixing each item's symbol and left indentation at the
 * moment it is added. add(Element) accepts only ListItem and gives it a numbered, lettered or
 * fixed symbol from the current settings, while add(List) shifts the nested list's left
 * indentation and lowers first so later numbers skip the nested slot. Symbol and numbering
 * settings therefore have to be set before items are added, since changing them later leaves
 * existing items untouched. getChunks flattens the chunks of all held elements, and process hands
 * each element to a listener in order.
 */
package com.lowagie.text;

import java.util.ArrayList;

import lettering.LetterNumbering;

public class List implements TextElementArray {

    public static final boolean ORDERED = true;
    public static final boolean UNORDERED = false;
    public static final boolean NUMERICAL = false;
    public static final boolean ALPHABETICAL = true;
    public static final boolean UPPERCASE = false;
    public static final boolean LOWERCASE = true;

    /**
     * This is the arraylist containing all the items in the list.
     * Note that a list can contain other lists as well.
     */
    public java.util.List<Element> list = new ArrayList<Element>();

    public boolean numbered = false;
    public boolean lettered = false;
    public boolean lowercase = false;
    public boolean autoindent = false;
    public boolean alignindent = false;
    /**
     * Start index for numbering; add(List) decrements it, so it can drop to zero or below once
     * nested lists are added.
     */
    public int first = 1;
    /**
     * Used as-is for unnumbered items; for numbered or lettered items only its font is reused.
     */
    public Chunk symbol = new Chunk("- ");
    public String preSymbol = "";
    public String postSymbol = ". ";
    public float indentationLeft = 0;
    public float symbolIndent = 0;
    public float indentationRight = 0;


    public List() {
        this(false, false);
    }

    public List(float symbolIndent) {
        this.symbolIndent = symbolIndent;
    }

    public List(boolean use_num_sym) {
        this(use_num_sym, false);
    }

    /**
     * Only constructors routed through here turn autoindent and alignindent on; List(float) and
     * the three-argument form leave both false.
     */
    public List(boolean use_num_sym, boolean use_letter_sym) {
        symbolIndent = 0;
        this.numbered = use_num_sym;
        this.lettered = use_letter_sym;
        autoindent = true;
        alignindent = true;
    }

    public List(boolean newnumbered, float symbolIndent) {
        this(newnumbered, false, symbolIndent);
    }

    public List(boolean newnumbered, boolean use_letter_sym, float symbolIndent) {
        this.numbered = newnumbered;
        this.lettered = use_letter_sym;
        this.symbolIndent = symbolIndent;
    }

    public void setLowercase(boolean lowercase) {
        this.lowercase = lowercase;
    }

    public void setNumbered(boolean numbered) {
        this.numbered = numbered;
    }

    public void setPostSymbol(String suffix) {
        this.postSymbol = suffix;
    }

    public void setPreSymbol(String first) {
        this.preSymbol = first;
    }


    public void setSymbolIndent(float indentation) {
        symbolIndent = indentation;
    }


    public int size() {
        return list.size();
    }


    public boolean add(List l) {
        // Shifts the nested list by this list's symbol indent, e.g. 5 + 15 = 20; adding the same
        // list again shifts it again.
        l.setIndentationLeft(l.getIndentationLeft() + symbolIndent);
        // A nested list takes a slot in the list without taking a number. Lowering the start index
        // keeps the count unbroken: with first = 1, two items and a nested list, the next item is
        // 0 + 3 = 3.
        first--;
        return list.add(l);
    }


    /**
     * A nested List passed with static type Element lands here and gets false, because only
     * ListItem is accepted; add(List) is chosen only when the argument's static type is List.
     */
    @Override
    public boolean add(Element o) {
        if (o instanceof ListItem) {
            ListItem listItem = (ListItem) o;
            if (numbered || lettered) {
                Chunk tmp = new Chunk(this.preSymbol, symbol.getFont());
                // The number shown is the start index plus the items already held. With first = 1
                // and three items held, the next item gets 4, or the letter form of 4 when lettered.
                int safeguard = first + list.size();
                // Letters win when both lettered and numbered are set.
                if (lettered) {
                    tmp.append(LetterNumbering.toLetters(safeguard, lowercase));
                } else {
                    tmp.append(String.valueOf(safeguard));
                }
                tmp.append(postSymbol);
                listItem.setListSymbol(tmp);
            } else {
                // The same Chunk object goes to every unnumbered item, so replacing the symbol
                // later through setListSymbol does not change items already added.
                listItem.setListSymbol(symbol);
            }
            listItem.setIndentationLeft(symbolIndent, autoindent);
            // Items always get zero right indentation, whatever this list's indentationRight
            // holds.
            listItem.setIndentationRight(0);
            return list.add(listItem);
        }
        return false;
    }


    public boolean add(String item) {
        return this.add(new ListItem(item));
    }


    public int getFirst() {
        return first;
    }


    public float getIndentationLeft() {
        return indentationLeft;
    }


    public float getIndentationRight() {
        return indentationRight;
    }


    /**
     * Returns the backing list itself, so elements added through it skip the symbol and
     * indentation setup done in add.
     */
    public java.util.List<Element> getItems() {
        return list;
    }


    public String getPostSymbol() {
        return postSymbol;
    }


    @Override
    public ArrayList<Element> getChunks() {
        ArrayList<Element> tmp = new ArrayList<Element>();
        for (Element l : list) {
            tmp.addAll(l.getChunks());
        }
        return tmp;
    }


    public String getPreSymbol() {
        return preSymbol;
    }


    public Chunk getSymbol() {
        return symbol;
    }


    @Override
    public boolean isContent() {
        return true;
    }


    @Override
    public boolean isNestable() {
        return true;
    }


    public float getSymbolIndent() {
        return symbolIndent;
    }


    /**
     * Returns -1 when empty; otherwise casts the first element, so it expects the list to begin
     * with a ListItem rather than a nested list.
     */
    public float getTotalLeading() {
        if (list.size() < 1) {
            return -1;
        }
        return ((ListItem) list.get(0)).getTotalLeading();
    }


    public boolean isAlignindent() {
        return alignindent;
    }


    public boolean isAutoindent() {
        return autoindent;
    }


    public boolean isEmpty() {
        return list.isEmpty();
    }

    public boolean isLettered() {
        return lettered;
    }

    public boolean isLowercase() {
        return lowercase;
    }

    @Override
    public boolean process(ElementListener listener) {
        // The first DocumentException stops delivery and yields false, and elements already passed
        // to the listener stay delivered.
        try {
            for (Element element : list) {
                listener.add(element);
            }
            return true;
        } catch (DocumentException de) {
            return false;
        }
    }

    public boolean isNumbered() {
        return numbered;
    }


    /**
     * Two passes are needed: the first finds the widest item indentation, the second applies it to
     * every ListItem, so indentations 10 and 20 both become 20; nested lists keep theirs.
     */
    public void normalizeIndentation() {
        float max = 0;
        for (Element l : list) {
            if (l instanceof ListItem) {
                max = Math.max(max, ((ListItem) l).getIndentationLeft());
            }
        }
        for (Element l : list) {
            if (l instanceof ListItem) {
                ((ListItem) l).setIndentationLeft(max);
            }
        }
    }


    public void setAlignindent(boolean indentTogether) {
        this.alignindent = indentTogether;
    }


    public void setAutoindent(boolean alignSymbol) {
        this.autoindent = alignSymbol;
    }


    @Override
    public int type() {
        return 14;
    }


    public void setFirst(int firstIndex) {
        this.first = firstIndex;
    }


    public void setIndentationLeft(float nestedIndent) {
        this.indentationLeft = nestedIndent;
    }


    public void setIndentationRight(float indentation) {
        this.indentationRight = indentation;
    }


    public void setLettered(boolean lettered) {
        this.lettered = lettered;
    }



    public void setListSymbol(Chunk symbol) {
        this.symbol = symbol;
    }


    public void setListSymbol(String symbol) {
        this.symbol = new Chunk(symbol);
    }
}
