/*
 * Declares how a ParserState is built from options, two token bit sets, a per-character
 * CharProcessor map, a scanner and a list of ParserRule instances.
 */
package app.parser;

import java.util.BitSet;
import java.util.List;
import java.util.Map;

import qu.ApplicationCache;

import ev.OptionsHolder;
import video.trimmer.timeline.CharProcessor;

public interface ParserStateFactory{

    ParserState create(OptionsHolder options, BitSet tokens, BitSet filteredTokens, Map<Character, CharProcessor> rulesByChar, ApplicationCache scanner, List<ParserRule> rules);

}
