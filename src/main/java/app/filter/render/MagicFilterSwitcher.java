/*
 * Implements swiping between filters over an input texture. Three filters, for the previous,
 * current and next entries of filterTypes, are kept alive, so that during a horizontal drag the
 * frame can be drawn split between two of them at the finger's position. onTouchEvent only records
 * direction and distance. draw renders into the switcher's own framebuffer, animates the release
 * with a Scroller, and rotates the three filters once a switch completes. The expected order is
 * the constructor, then initFilters and onSizeChanged with the GL context current, then draw for
 * each frame, and releaseFilters at the end.
 */
package app.filter.render;

import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Scroller;

import app.shortvideo.VideoUtil;

import com.fenrerix.shortvideo.filter.helper.MagicFilterType;

import render.filter.GlFilter;

import texture.TextureLoader;

public class MagicFilterSwitcher {
    public OnFilterChangeListener listener;
    public GlFilter leftFilter;
    public GlFilter centerFilter;
    public GlFilter rightFilter;
    public int viewWidth;
    public int viewHeight;
    public Scroller scroller;
    /**
     * 1 when the finger is right of its start, showing the previous filter from the left; -1 for
     * left, showing the next filter from the right; 0 when idle.
     */
    public int scrollDirection;
    /**
     * Width in pixels of the incoming filter's strip, set by drags and then by the Scroller during
     * the release animation.
     */
    public int scrollDistance;
    /**
     * Set to -1 on release until the next press, which blocks move and release events from a
     * gesture already handed to the Scroller.
     */
    public int touchStartX;
    /**
     * True while the Scroller animation owns scrollDistance; all touch events are ignored
     * meanwhile.
     */
    public boolean scrolling;
    public boolean switching;
    public int currentIndex;
    /**
     * Single-element arrays holding the GL names of the output framebuffer and its texture; 0
     * means none exists.
     */
    public int[] frameBuffers;
    public int[] textures;
    public final int screenWidth;
    public final int screenHeight;
    // Filters cycled through by swiping horizontally
    public MagicFilterType[] filterTypes = {
            MagicFilterType.NONE,
            MagicFilterType.AMARO,
            MagicFilterType.WARM,
            MagicFilterType.ANTIQUE,
            MagicFilterType.INKWELL,
            MagicFilterType.BRANNAN,
            MagicFilterType.N1977,
            MagicFilterType.FREUD,
            MagicFilterType.HEFE,
            MagicFilterType.HUDSON,
            MagicFilterType.NASHVILLE,
            MagicFilterType.COOL};

    /**
     * Builds the three filters but does not init them; initFilters must do that with the GL
     * context current, and onSizeChanged creates the render target. Swipe thresholds use the
     * display's full pixel width, not the view width.
     */
    public MagicFilterSwitcher() {
        this.frameBuffers = new int[1];
        this.textures = new int[1];
        this.currentIndex = 0;
        initFilterPair();
        DisplayMetrics dm = VideoUtil.context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.scroller = new Scroller(VideoUtil.context);
    }

    public final void decrementIndex() {
        this.currentIndex--;
        if (this.currentIndex < 0) {
            this.currentIndex = this.filterTypes.length - 1;
        }
    }

    public void releaseFilters() {
        this.centerFilter.destroy();
        this.leftFilter.destroy();
        this.rightFilter.destroy();
        deleteFrameBuffer();
    }

    private void deleteFrameBuffer() {
        if (this.frameBuffers[0] != 0) {
            GLES20.glDeleteFramebuffers(1, this.frameBuffers, 0);
            this.frameBuffers[0] = 0;
        }
        if (this.textures[0] != 0) {
            GLES20.glDeleteTextures(1, this.textures, 0);
            this.textures[0] = 0;
        }
    }

    /**
     * With viewWidth 1080 and scrollDistance 300, the previous filter fills x 0 to 300 and the
     * current filter x 300 to 1080. Each draws the whole frame but is clipped by its scissor box.
     */
    public final void drawPrevAndCurrent(int textId) {
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glEnable(3089);
        GLES20.glScissor(0, 0, this.scrollDistance, this.viewHeight);
        this.leftFilter.drawTexture(textId);
        GLES20.glDisable(3089);

        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glEnable(3089);
        GLES20.glScissor(this.scrollDistance, 0, this.viewWidth - this.scrollDistance, this.viewHeight);
        this.centerFilter.drawTexture(textId);
        GLES20.glDisable(3089);
    }

    /**
     * Mirrors drawPrevAndCurrent: with viewWidth 1080 and scrollDistance 300, the current filter
     * fills x 0 to 780 and the next filter x 780 to 1080.
     */
    public final void drawCurrentAndNext(int textId) {
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glEnable(3089);
        GLES20.glScissor(0, 0, this.viewWidth - this.scrollDistance, this.viewHeight);
        this.centerFilter.drawTexture(textId);
        GLES20.glDisable(3089);

        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glEnable(3089);
        GLES20.glScissor(this.viewWidth - this.scrollDistance, 0, this.scrollDistance, this.viewHeight);
        this.rightFilter.drawTexture(textId);
        GLES20.glDisable(3089);
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * Falls back to a plain GlFilter when the manager returns null, so none of the three filter
     * slots is ever null.
     */
    public final GlFilter createSwitcherFilter(int index) {
        MagicFilterType type = this.filterTypes[index];
        GlFilter filter = MagicFilterManager.getInstance().createFilter(type);
        if (filter == null) {
            filter = new GlFilter();
        }
        return filter;
    }

    public final int getPreviousIndex() {
        int prev = this.currentIndex - 1;
        return prev < 0 ? this.filterTypes.length - 1 : prev;
    }

    public int getTextureId() {
        return this.textures[0];
    }

    public final int getNextIndex() {
        int next = this.currentIndex + 1;
        return next >= this.filterTypes.length ? 0 : next;
    }

    public final void incrementIndex() {
        this.currentIndex++;
        if (this.currentIndex >= this.filterTypes.length) {
            this.currentIndex = 0;
        }
    }

    public void initFilters() {
        this.centerFilter.init();
        this.leftFilter.init();
        this.rightFilter.init();
    }

    public final void initFilterPair() {
        this.centerFilter = createSwitcherFilter(getCurrentIndex());
        this.leftFilter = createSwitcherFilter(getPreviousIndex());
        this.rightFilter = createSwitcherFilter(getNextIndex());
    }

    /**
     * The single-filter path runs only when idle. During a drag scrolling is still false, so the
     * split is drawn at the live distance without any animation.
     */
    public void draw(int inputTextId) {
        TextureLoader.bindFrameBuffer(this.frameBuffers[0], this.textures[0]);
        if (this.scrollDirection == 0 && this.scrollDistance == 0) {
            this.centerFilter.drawTexture(inputTextId);
        } else if (this.scrollDirection == 1) {
            drawScrollToPrevious(inputTextId);
        } else if (this.scrollDirection == -1) {
            drawScrollToNext(inputTextId);
        }
        TextureLoader.unbindFrameBuffer();
    }

    public final void drawScrollToPrevious(int textId) {
        // While the Scroller is still moving, scrollDistance follows its current x and the split
        // is drawn; the code below runs on the first frame after the Scroller finishes.
        if (this.scrolling && this.scroller.computeScrollOffset()) {
            this.scrollDistance = this.scroller.getCurrX();
            drawPrevAndCurrent(textId);
            return;
        }
        drawPrevAndCurrent(textId);
        // Only the end of an animation rotates filters and resets state; during a plain drag this
        // is skipped, so the split persists until release.
        if (this.scrolling) {
            if (this.switching) {
                switchToPrevious();
                if (this.listener != null) {
                    this.listener.onFilterChanged(this.filterTypes[this.currentIndex]);
                }
            }
            this.scrollDistance = 0;
            this.scrollDirection = 0;
            this.scrolling = false;
        }
    }

    public final void drawScrollToNext(int textId) {
        if (this.scrolling && this.scroller.computeScrollOffset()) {
            this.scrollDistance = this.scroller.getCurrX();
            drawCurrentAndNext(textId);
            return;
        }
        drawCurrentAndNext(textId);
        if (this.scrolling) {
            if (this.switching) {
                switchToNext();
                if (this.listener != null) {
                    this.listener.onFilterChanged(this.filterTypes[this.currentIndex]);
                }
            }
            this.scrollDistance = 0;
            this.scrollDirection = 0;
            this.scrolling = false;
        }
    }

    public final void updateSize(int width, int height) {
        this.centerFilter.onOutputSizeChanged(width, height);
        this.leftFilter.onOutputSizeChanged(width, height);
        this.rightFilter.onOutputSizeChanged(width, height);
        this.centerFilter.setDisplaySize(width, height);
        this.leftFilter.setDisplaySize(width, height);
        this.rightFilter.setDisplaySize(width, height);
    }

    /**
     * The old framebuffer and texture are deleted first so a resize does not leave them allocated;
     * the new texture is created at the view size.
     */
    public void onSizeChanged(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        deleteFrameBuffer();
        GLES20.glGenFramebuffers(1, this.frameBuffers, 0);
        TextureLoader.createTextures(1, this.textures, 0, 6408, width, height);
        updateSize(width, height);
    }

    // A swipe past a third of the screen width completes the switch; a shorter one snaps back.
    public void onTouchEvent(MotionEvent event) {
        if (this.scrolling) {
            return;
        }
        switch (event.getAction()) {
            case 0:
                this.touchStartX = (int) event.getX();
                return;
            // Starts a release animation only after an actual drag; a tap, which leaves
            // scrollDistance at 0, does nothing.
            case 1:
                if (this.touchStartX != -1 && this.scrollDistance != 0) {
                    this.scrolling = true;
                    this.touchStartX = -1;
                    if (this.scrollDistance > this.screenWidth / 3) {
                        // Example with screenWidth 1080: a 400 px drag is past 360, so it animates
                        // from 400 by 680 over (int)(100 × (1 − 400/1080)) = 62 ms. A 300 px drag
                        // instead returns by −300 over (int)(100 × 300/1080) = 27 ms.
                        this.scroller.startScroll(this.scrollDistance, 0, this.screenWidth - this.scrollDistance, 0, (int) (100.0d * (1.0d - ((double) this.scrollDistance / this.screenWidth))));
                        this.switching = true;
                        return;
                    }
                    this.scroller.startScroll(this.scrollDistance, 0, -this.scrollDistance, 0, (int) (100.0d * ((double) this.scrollDistance / this.screenWidth)));
                    this.switching = false;
                    return;
                }
                return;
            case 2:
                // The direction is recomputed on every move, so a drag that crosses back over its
                // start flips which neighbour is shown; the distance is always the absolute
                // offset.
                if (this.touchStartX != -1) {
                    int touchX = (int) event.getX();
                    if (touchX > this.touchStartX) {
                        this.scrollDirection = 1;
                    } else {
                        this.scrollDirection = -1;
                    }
                    this.scrollDistance = Math.abs(touchX - this.touchStartX);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * incrementIndex runs first so getNextIndex refers to the new position. With 12 types and
     * currentIndex 11, the index wraps to 0, the old left filter is destroyed, and the new right
     * filter is built for index 1, AMARO.
     */
    public final void switchToNext() {
        incrementIndex();
        this.leftFilter.destroy();
        this.leftFilter = this.centerFilter;
        this.centerFilter = this.rightFilter;
        this.rightFilter = createSwitcherFilter(getNextIndex());
        this.rightFilter.init();
        this.rightFilter.setDisplaySize(this.viewWidth, this.viewHeight);
        this.rightFilter.onOutputSizeChanged(this.viewWidth, this.viewHeight);
        this.switching = false;
    }

    /**
     * Mirrors switchToNext: from index 0 the index wraps to 11, the old right filter is destroyed,
     * and a new left filter is built for index 10.
     */
    public final void switchToPrevious() {
        decrementIndex();
        this.rightFilter.destroy();
        this.rightFilter = this.centerFilter;
        this.centerFilter = this.leftFilter;
        this.leftFilter = createSwitcherFilter(getPreviousIndex());
        this.leftFilter.init();
        this.leftFilter.setDisplaySize(this.viewWidth, this.viewHeight);
        this.leftFilter.onOutputSizeChanged(this.viewWidth, this.viewHeight);
        this.switching = false;
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFilterChangeListener {
        void onFilterChanged(MagicFilterType magicFilterType);
    }
}
