/*
 * Declares a factory that builds DaggerDiagnoseReportComponent nodes for a DocumentContext and
 * Node, reports arity and validity, and checks whether an existing node matches a grammar and
 * symbol.
 */
package app.parser;

import wt.DocumentContext;
import wt.Node;

import fv.DaggerDiagnoseReportComponent;

public interface NodeFactory{

	DaggerDiagnoseReportComponent createNode(DocumentContext grammar, Node symbol);

	boolean	isLeaf(DaggerDiagnoseReportComponent node);

	int getArity();

	void setSymbol(DocumentContext grammar, Node symbol);

	Node getNodeSymbol(DaggerDiagnoseReportComponent node);

	boolean	isValid();

	boolean	matches(DaggerDiagnoseReportComponent node, DocumentContext grammar, Node symbol);

}
