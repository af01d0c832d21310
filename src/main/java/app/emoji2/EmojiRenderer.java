/*
 * Renders EmojiNode as HTML. A recognized shortcut becomes an img tag built from the image options
 * read once in the constructor, and an unrecognized one is written back as colon, children, colon.
 * getHandlers registers renderEmoji for the EmojiNode class, and Factory creates a renderer from
 * an options holder.
 */
package app.emoji2;

import java.util.HashSet;
import java.util.Set;

import app.emojinode.EmojiNode;
import app.emojinode.EmojiOptions;
import app.htmlwriter.CustomRenderer;
import app.htmlwriter.HtmlOutput;
import app.options.OptionsHolder;
import app.renderer.HtmlNodeRenderer;
import app.renderer.LinkKind;
import app.renderer.LinkTarget;
import app.renderer.RenderContext;
import app.renderer.RenderHandler;
import app.renderer.RendererFactory;

public class EmojiRenderer implements HtmlNodeRenderer {

    public final String baseUrl;
    public final String height;
    public final String align;
    public final String fileExtension;

    public EmojiRenderer(OptionsHolder options) {
        baseUrl = options.get(EmojiOptions.IMAGE_BASE);
        height = options.get(EmojiOptions.IMAGE_SIZE);
        align = options.get(EmojiOptions.IMAGE_ALIGN);
        fileExtension = options.get(EmojiOptions.IMAGE_TYPE);
    }

    @Override
    public Set<RenderHandler<?>> getHandlers() {
        Set<RenderHandler<?>> set = new HashSet<RenderHandler<?>>();
        CustomRenderer<EmojiNode> handler = new CustomRenderer<EmojiNode>() {
            @Override
            public void render(EmojiNode node, RenderContext context, HtmlOutput html) {
                EmojiRenderer.this.renderEmoji(node, context, html);
            }
        };
        set.add(new RenderHandler<EmojiNode>(EmojiNode.class, handler));
        return set;
    }

    public final void renderEmoji(EmojiNode node, RenderContext context, HtmlOutput html) {
        EmojiShortcuts.Shortcut shortcut = EmojiShortcuts.find(node.getText().toString());
        if (shortcut == null) {
            html.text(":");
            context.renderChildren(node);
            html.text(":");
            return;
        }
        // For example, base img/, image smile and type png give img/smile.png, which then goes
        // through link resolution; the resolved URL is the one used for src.
        String url = baseUrl + shortcut.image + "." + fileExtension;
        LinkTarget resolved = context.resolveLink(LinkKind.IMAGE, url, null);

        html.attr("src", resolved.url());
        // The alt text has the form "emoji category:name", taken from the matched shortcut.
        html.attr("alt", "emoji " + shortcut.category + ":" + shortcut.name);
        // An empty size option leaves out both height and width; a set one gives both the same
        // value, so the image is drawn square.
        if(!height.isEmpty()){
            html.attr("height", height).attr("width", height);
        }
        if(!align.isEmpty()){
            html.attr("align", align);
        }

        html.withAttr(resolved);
        html.voidTag("img");
    }


    public static class Factory implements RendererFactory {
        @Override
        public HtmlNodeRenderer create(OptionsHolder options) {
            return new EmojiRenderer(options);
        }
    }
}
