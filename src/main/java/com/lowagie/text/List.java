package com.lowagie.text;

import java.util.ArrayList;
import java.util.List;

import lettering.LetterNumbering;

public class a0_2 implements q0_2 {

    public static final boolean n = true;
    public static final boolean o = false;
    public static final boolean p = false;
    public static final boolean q = true;
    public static final boolean r = false;
    public static final boolean s = true;

    /**
     * This is the arraylist containing all the items in the list.
     * Note that a list can contain other lists as well.
     */
    public List<g_2> a = new ArrayList<g_2>();

    public boolean b = false;
    public boolean c = false;
    public boolean d = false;
    public boolean e = false;
    public boolean f = false;
    public int g = 1;
    public c_2 h = new c_2("- ");
    public String i = "";
    public String j = ". ";
    public float k = 0;
    public float m = 0;
    public float l = 0;


    public a0_2() {
        this(false, false);
    }

    public a0_2(float symbolIndent) {
        this.m = symbolIndent;
    }

    public a0_2(boolean use_num_sym) {
        this(use_num_sym, false);
    }

    public a0_2(boolean use_num_sym, boolean use_letter_sym) {
        m = 0;
        this.b = use_num_sym;
        this.c = use_letter_sym;
        // Only this constructor turns on symbol alignment and indenting together; the others leave
        // both false.
        e = true;
        f = true;
    }

    public a0_2(boolean newnumbered, float symbolIndent) {
        this(newnumbered, false, symbolIndent);
    }

    public a0_2(boolean newnumbered, boolean use_letter_sym, float symbolIndent) {
        this.b = newnumbered;
        this.c = use_letter_sym;
        this.m = symbolIndent;
    }

    public void A(boolean lowercase) {
        this.d = lowercase;
    }

    public void B(boolean numbered) {
        this.b = numbered;
    }

    public void C(String suffix) {
        this.j = suffix;
    }

    public void D(String first) {
        this.i = first;
    }


    public void E(float indentation) {
        m = indentation;
    }


    public int F() {
        return a.size();
    }


    public boolean a(a0_2 l) {
        // The nested list's indent grows by this list's symbol indent.
        l.v(l.d() + m);
        // A nested list takes a slot in the list without taking a number. Lowering the start index
        // keeps the count unbroken: with g = 1, two items and a nested list, the next item is 0 +
        // 3 = 3.
        g--;
        return a.add(l);
    }


    @Override
    public boolean add(g_2 o) {
        if (o instanceof ListItem) {
            ListItem listItem = (ListItem) o;
            if (b || c) {
                c_2 tmp = new c_2(this.i, h.f());
                // The number shown is the start index plus the items already held. With g = 1 and
                // three items held, the next item gets 4, or the letter form of 4 when lettered.
                int safeguard = g + a.size();
                if (c) {
                    tmp.a(LetterNumbering.toLetters(safeguard, d));
                } else {
                    tmp.a(String.valueOf(safeguard));
                }
                // The symbol reads prefix, number, suffix; with the defaults "" and ". " item 4
                // shows "4. ".
                tmp.a(j);
                listItem.setListSymbol(tmp);
            } else {
                listItem.setListSymbol(h);
            }
            listItem.setIndentationLeft(m, e);
            listItem.setIndentationRight(0);
            return a.add(listItem);
        }
        // Only ListItem elements are accepted; anything else is rejected without being stored.
        return false;
    }


    public boolean b(String item) {
        return this.add(new ListItem(item));
    }


    public int c() {
        return g;
    }


    public float d() {
        return k;
    }


    public float e() {
        return l;
    }


    public List<g_2> f() {
        return a;
    }


    public String g() {
        return j;
    }


    @Override
    public ArrayList<g_2> getChunks() {
        ArrayList<g_2> tmp = new ArrayList<g_2>();
        for (g_2 l : a) {
            tmp.addAll(l.getChunks());
        }
        return tmp;
    }


    public String h() {
        return i;
    }


    public c_2 i() {
        return h;
    }


    @Override
    public boolean isContent() {
        return true;
    }


    @Override
    public boolean isNestable() {
        return true;
    }


    public float j() {
        return m;
    }


    /**
     * Returns -1 for an empty list; otherwise the first element must be a ListItem.
     */
    public float k() {
        if (a.size() < 1) {
            return -1;
        }
        return ((ListItem) a.get(0)).getTotalLeading();
    }


    public boolean l() {
        return f;
    }


    public boolean m() {
        return e;
    }


    public boolean n() {
        return a.isEmpty();
    }

    public boolean o() {
        return c;
    }

    public boolean p() {
        return d;
    }

    @Override
    public boolean process(h_2 listener) {
        // Stops at the first DocumentException and returns false; elements before it have already
        // reached the listener.
        try {
            for (g_2 element : a) {
                listener.add(element);
            }
            return true;
        } catch (DocumentException de) {
            return false;
        }
    }

    public boolean q() {
        return b;
    }


    public void r() {
        // The first pass finds the widest left indent and the second applies it to every ListItem;
        // nested lists keep their own.
        float max = 0;
        for (g_2 l : a) {
            if (l instanceof ListItem) {
                max = Math.max(max, ((ListItem) l).getIndentationLeft());
            }
        }
        for (g_2 l : a) {
            if (l instanceof ListItem) {
                ((ListItem) l).setIndentationLeft(max);
            }
        }
    }


    public void s(boolean indentTogether) {
        this.f = indentTogether;
    }


    public void t(boolean alignSymbol) {
        this.e = alignSymbol;
    }


    @Override
    public int type() {
        return 14;
    }


    public void u(int firstIndex) {
        this.g = firstIndex;
    }


    public void v(float nestedIndent) {
        this.k = nestedIndent;
    }


    public void w(float spacingBefore) {
        this.l = spacingBefore;
    }


    public void x(boolean lettered) {
        this.c = lettered;
    }



    public void y(c_2 symbol) {
        this.h = symbol;
    }


    public void z(String symbol) {
        this.h = new c_2(symbol);
    }
}
