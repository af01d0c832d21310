/*
 * Extends ConfirmDialogBase over NodeFactory and DocumentContext, creating factories per grammar
 * and rating support and priority per OptionsHolder.
 */
package app.parser;

import xu.ConfirmDialogBase;

import ev.OptionsHolder;
import wt.DocumentContext;

public interface NodeFactoryRegistry extends ConfirmDialogBase<NodeFactory,DocumentContext>{

	NodeFactory	createFactory(DocumentContext grammar);

	boolean	supports(OptionsHolder scanner);

	int getPriority(OptionsHolder scanner);

}
