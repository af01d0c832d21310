/*
 * Declares the state a parse works on: a grammar and scanner, a position read through getIndex,
 * setIndex, charAt and peek, token stacks, navigation over DaggerDiagnoseReportComponent nodes,
 * and status checks such as isDone, hasError and isCancelled. ParserStateFactory creates it, and
 * ParserStateHandler receives it on enter and exit.
 */
package app.parser;

import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wt.DocumentContext;
import wt.Node;
import wt.TreeEntry;

import xt.ApplicationCache;

import fv.DaggerDiagnoseReportComponent;
import qu.ConfirmDialogBase;
import qu.LocalizedTextLookup;
import tu.CharRule;

public interface ParserState {

    int getDepth();

    ParserOptions getOptions();

    DocumentContext getGrammar();

    ApplicationCache getScanner();

    Node getSymbol();

    LocalizedTextLookup currentToken();

    DaggerDiagnoseReportComponent getNode();

    void setGrammar(DocumentContext grammar);

    /**
     * Takes a grammar as well, so the scanner and grammar are replaced in one call.
     */
    void setScanner(ApplicationCache scanner, DocumentContext grammar);

    int getIndex();

    void setIndex(int index);

    char charAt(int index);

    char peek();

    void swapTokens(LocalizedTextLookup from, LocalizedTextLookup to);

    void skipSymbol(Node symbol);

    void replaceSymbol(Node from, Node to);

    void renameSymbol(Node from, Node to);

    boolean hasNext();

    DaggerDiagnoseReportComponent getNext();

    DaggerDiagnoseReportComponent getParent();

    DaggerDiagnoseReportComponent getPrevious();

    TreeEntry toEntry(DaggerDiagnoseReportComponent node);

    boolean isAtStart();

    boolean isDone();

    Matcher matchPattern(Pattern pattern);

    boolean hasError();

    boolean isEmpty();

    ConfirmDialogBase getResult();

    void reset();

    boolean isCancelled();

    boolean isAccepting();

    boolean isMatched();

    DaggerDiagnoseReportComponent findNode(Pattern pattern);

    /**
     * Takes a filtered token bit set and a per-character map like those given to
     * ParserStateFactory.create, but with CharRule values instead of CharProcessor.
     */
    List<Node> matchCandidates(DaggerDiagnoseReportComponent node, Node symbol, BitSet filteredTokens, Map<Character, CharRule> rulesByChar);

    /**
     * pushToken and popToken are declared alongside addToken and removeToken below, as separate
     * operations.
     */
    void pushToken(LocalizedTextLookup token);

    void popToken(LocalizedTextLookup token);

    void swapEntries(TreeEntry from, TreeEntry to);

    void markRange(DaggerDiagnoseReportComponent startNode, int startIndex, int endIndex);

    void appendChild(DaggerDiagnoseReportComponent parent, Node symbol);

    void addToken(LocalizedTextLookup token);

    void removeToken(LocalizedTextLookup token);
}
