package formatter;

import static org.junit.Assert.assertEquals;

import com.vladsch.flexmark.ast.RefNode;
import com.vladsch.flexmark.ast.Reference;
import com.vladsch.flexmark.formatter.Formatter;
import com.vladsch.flexmark.formatter.MarkdownWriter;
import com.vladsch.flexmark.formatter.NodeFormatterContext;
import com.vladsch.flexmark.formatter.NodeFormattingHandler;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.ast.util.ReferenceRepository;
import com.vladsch.flexmark.util.data.DataHolder;
import com.vladsch.flexmark.util.format.options.ElementPlacement;
import com.vladsch.flexmark.util.format.options.ElementPlacementSort;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Formats a Markdown text with the project's placement handler: link definitions gathered at the bottom, sorted. */
public class ElementPlacementHandlerTest {
    static class References extends ElementPlacementHandler<ReferenceRepository, Reference, RefNode> {
        References(DataHolder options) { super(options); }
        @Override public ElementPlacement getPlacement() { return ElementPlacement.DOCUMENT_BOTTOM; }
        @Override public ElementPlacementSort getSort() { return ElementPlacementSort.SORT; }
        @Override public ReferenceRepository createRoot(DataHolder options) { return Parser.REFERENCES.get(options); }
        @Override public void formatBlock(Reference block, NodeFormatterContext context, MarkdownWriter markdown) {
            markdown.append(block.getChars()).line();
        }
        @Override public Set<NodeFormattingHandler<?>> getNodeFormattingHandlers() {
            return new HashSet<>(Collections.singletonList(new NodeFormattingHandler<>(Reference.class, this::formatElement)));
        }
        @Override public Set<Class<?>> getNodeClasses() { return null; }
    }

    @Test
    public void definitionsGoToTheBottomSorted() {
        String md = "[b]: http://b.example\n\nSee [a] and [b].\n\n[a]: http://a.example\n\nEnd.\n";
        Formatter formatter = Formatter.builder().nodeFormatterFactory(References::new).build();
        String out = formatter.render(Parser.builder().build().parse(md));
        assertEquals("See [a] and [b].\n\nEnd.\n\n[a]: http://a.example\n[b]: http://b.example\n\n", out);
    }
}
