/*
 * Holds five boolean flags, each computed once from an OptionsHolder in the constructor and fixed
 * afterwards through final fields.
 */
package app.parser;

import ev.OptionsHolder;

public class ParserOptions{

	public final boolean	optionA;
	public final boolean	optionB;
	public final boolean	optionC;
	public final boolean	optionD;
	public final boolean	optionE;

	public ParserOptions(OptionsHolder options){

		optionA = NetworkChecker.N.c(options);
		optionB = NetworkChecker.P.c(options);
		optionC = NetworkChecker.B.c(options);
		optionD = NetworkChecker.R.c(options);
		optionE = NetworkChecker.S.c(options);
	}

}
