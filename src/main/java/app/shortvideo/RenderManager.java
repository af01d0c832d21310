/*
 * Owns the GL drawing chain for a camera preview: a camera filter, a replaceable filter pipeline
 * and a final renderer, plus direct buffers of vertex and texture coordinates fitted to a scale
 * type. drawTexture passes a texture id through those three stages in order, each stage's result
 * feeding the next, then draws the last result into a viewport of the output size. Preview and
 * output sizes are stored here and pushed to each stage as they change, and setFilterGroup reuses
 * them to size a newly built pipeline under a static lock. init must run before setOutputSize,
 * since updateBuffers writes into buffers that init creates.
 */
package app.shortvideo;

import android.opengl.GLES20;

import com.fenrerix.shortvideo.filter.helper.type.GLFilterGroupType;
import com.fenrerix.shortvideo.filter.helper.type.GLFilterType;
import com.fenrerix.shortvideo.filter.helper.type.ScaleType;

import render.camera.CameraFilter;
import render.filter.DefaultPreviewRenderer;
import render.filter.GlFilter;
import render.geometry.GlGeometry;
import render.pipeline.DefaultFilterPipeline;
import render.pipeline.FilterPipeline;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class RenderManager
{
    public static final String TAG = "RenderManager";

    /**
     * Created lazily by getInstance; later calls return the same object.
     */
    public static RenderManager instance;

    /**
     * Guards only the pipeline swap in setFilterGroup; no other method here takes it.
     */
    public static Object LOCK = new Object();

    public FilterPipeline pipeline;

    public CameraFilter cameraFilter;

    public GlFilter renderer;

    /**
     * Picks the branch in updateBuffers: CENTER_CROP trims texture coordinates, CENTER_INSIDE
     * scales vertices, and any other value leaves both as given.
     */
    public ScaleType scaleType = ScaleType.CENTER_CROP;

    /**
     * 顶点坐标
     */
    public FloatBuffer vertexBuffer;

    /**
     * 纹理坐标
     */
    public FloatBuffer textureBuffer;

    public int previewWidth = 0;

    public int previewHeight = 0;

    public int outputWidth = 0;

    public int outputHeight = 0;

    public int textureId;

    /**
     * Stored as a percentage and divided by 100 only when setFilterLevel forwards it to the
     * pipeline.
     */
    public int filterLevel = 100;

    public static RenderManager getInstance()
    {
        if (instance == null)
        {
            instance = new RenderManager();
        }

        return instance;
    }

    /**
     * Maps a 0 coordinate to the crop margin and any other to 1 minus the margin, pulling both
     * edges inward by the same amount; with a margin of 0.34, 0 becomes 0.34 and 1 becomes 0.66.
     */
    public final float flipCoord(float textureCoordinate, float defaultCrop)
    {
        if (textureCoordinate == 0.0F)
        {
            return defaultCrop;
        }

        return 1.0F - defaultCrop;
    }

    public void setFilterType(GLFilterType filterType)
    {
        if (pipeline != null)
        {
            pipeline.setFilterType(filterType);
        }
    }

    public void setFilterGroup(GLFilterGroupType filterGroupType)
    {
        synchronized (LOCK)
        {

            if (pipeline != null)
            {
                pipeline.destroy();
            }

            // The previous pipeline is destroyed before its replacement is built, and the stored
            // sizes are then applied so the new pipeline matches the current preview and output.
            pipeline = DiagnoseReportModule.createPipeline(filterGroupType);

            pipeline.setPreviewSize(previewWidth, previewHeight);

            pipeline.setOutputSize(outputWidth, outputHeight);
        }
    }

    /**
     * 经由滤镜生成纹理
     *
     * @param textureId 相机纹理id
     */
    public void drawTexture(int textureId)
    {
        // Each stage returns a new texture id that feeds the next; a null stage is skipped and the
        // id passes through unchanged, and the field keeps the last id for getTextureId.
        this.textureId = textureId;

        if (this.cameraFilter != null)
        {
            this.textureId = cameraFilter.process(this.textureId);
        }

        if (this.pipeline != null)
        {
            this.textureId = pipeline.process(this.textureId);
        }

        if (this.renderer != null)
        {
            // The viewport is set to the output size just before drawing, so the final pass covers
            // the whole output.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            this.renderer.drawTextureWrapper(this.textureId);
        }
    }

    public int getFilterLevel()
    {
        return filterLevel;
    }

    public int getTextureId()
    {
        return textureId;
    }

    /**
     * 初始化函数
     */
    public void init()
    {
        // Releasing first keeps repeated calls from leaking filters, the renderer included.
        releaseFilters();
        clearBuffers();
        initBuffers();
        initFilters();
    }

    public final void initBuffers()
    {
        float[] vertexData = GlGeometry.CUBE_VERTICES;
        float[] textureData = GlGeometry.getTextureCoordinates();

        // Four bytes per float in native byte order, in direct memory for GL to read; position 0
        // makes reads start at the first coordinate.
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexData).position(0);

        textureBuffer = ByteBuffer.allocateDirect(textureData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(GlGeometry.getTextureCoordinates()).position(0);
    }

    public final void initFilters()
    {
        this.cameraFilter = new CameraFilter();

        this.pipeline = new DefaultFilterPipeline();

        this.renderer = new DefaultPreviewRenderer();
    }

    /**
     * 设置输出尺寸
     */
    public void setOutputSize(int width, int height)
    {
        this.outputWidth = width;
        this.outputHeight = height;

        // Buffers are refitted before the stages hear of the new size; this needs init to have
        // run, or the null buffers throw, and a preview size already set, or the ratios divide by
        // zero.
        updateBuffers();

        if (cameraFilter != null)
        {
            this.cameraFilter.setOutputSize(width, height);
        }

        if (pipeline != null)
        {
            this.pipeline.setOutputSize(width, height);
        }

        if (renderer != null)
        {
            renderer.onDisplaySizeChanged(outputWidth, outputHeight);
        }
    }

    public void updateBuffers()
    {
        float[] textureData = GlGeometry.getTextureCoordinates();

        float[] vertexData = GlGeometry.CUBE_VERTICES;

        // Example: preview 1280x720 into output 720x1280 gives ratios 0.5625 and 1.78; the larger
        // scales the preview to 2276x1280, so ratio3 is about 3.16 and ratio4 is 1.
        float ratio1 = (float) outputWidth / previewWidth;

        float ratio2 = (float) outputHeight / previewHeight;

        float ratioMax = Math.max(ratio1, ratio2);

        int imageWidthNew = Math.round(previewWidth * ratioMax);

        int imageHeightNew = Math.round(previewHeight * ratioMax);

        float ratio3 = imageWidthNew / (float) outputWidth;

        float ratio4 = imageHeightNew / (float) outputHeight;

        if (this.scaleType == ScaleType.CENTER_INSIDE)
        {
            // Reads the first twelve entries as four triples, dividing the first of each by ratio4
            // and the second by ratio3 and keeping the third.
            vertexData = new float[]{
                    vertexData[0] / ratio4, vertexData[1] / ratio3, vertexData[2],
                    vertexData[3] / ratio4, vertexData[4] / ratio3, vertexData[5],
                    vertexData[6] / ratio4, vertexData[7] / ratio3, vertexData[8],
                    vertexData[9] / ratio4, vertexData[10] / ratio3, vertexData[11]
            };
        }
        else if (this.scaleType == ScaleType.CENTER_CROP)
        {
            // In the example, distHorizontal is about 0.34 and distVertical is 0. Even (x) entries
            // take the horizontal trim and odd (y) entries the vertical one.
            float distHorizontal = (1 - 1 / ratio3) / 2;

            float distVertical = (1 - 1 / ratio4) / 2;

            textureData = new float[]{
                    flipCoord(textureData[0], distHorizontal), flipCoord(textureData[1], distVertical),
                    flipCoord(textureData[2], distHorizontal), flipCoord(textureData[3], distVertical),
                    flipCoord(textureData[4], distHorizontal), flipCoord(textureData[5], distVertical),
                    flipCoord(textureData[6], distHorizontal), flipCoord(textureData[7], distVertical),
            };
        }

        // clear resets position and limit so the new arrays overwrite from the start, and position
        // 0 readies them for reading.
        vertexBuffer.clear();

        vertexBuffer.put(vertexData).position(0);

        textureBuffer.clear();

        textureBuffer.put(textureData).position(0);
    }

    public void updateViewport()
    {
        // Camera filter output is resized only when the output is not square; the preview size is
        // refreshed either way, and cameraFilter must not be null here.
        if (this.outputWidth != this.outputHeight)
        {
            cameraFilter.setOutputSize(this.outputWidth,
                    this.outputHeight);
        }

        cameraFilter.updatePreviewSize(this.previewWidth, this.previewHeight);
    }

    /**
     * 设置相机采集的尺寸
     */
    public void setPreviewSize(int width, int height)
    {
        this.previewWidth = width;
        this.previewHeight = height;

        if (this.cameraFilter != null)
        {
            this.cameraFilter.setPreviewSize(width, height);

            this.cameraFilter.updatePreviewSize(this.previewWidth, this.previewHeight);

        }

        if (this.pipeline != null)
        {
            this.pipeline.setPreviewSize(width, height);
        }

        if (this.renderer != null)
        {
            // The renderer's output-size hook receives the preview size here, while setOutputSize
            // calls its display-size hook with the output size.
            this.renderer.onOutputSizeChanged(width, height);
        }
    }

    /**
     * 释放所有资源
     */
    public void destroy()
    {
        releaseFilters();
        clearBuffers();
    }

    /**
     * The null checks let this run again after an earlier call without effect.
     */
    public final void clearBuffers()
    {
        if (vertexBuffer != null)
        {
            vertexBuffer.clear();
            vertexBuffer = null;
        }

        if (textureBuffer != null)
        {
            textureBuffer.clear();
            textureBuffer = null;
        }
    }

    /**
     * Each stage is destroyed and nulled, so a second call finds nothing to release and init can
     * rebuild all three.
     */
    public final void releaseFilters()
    {
        if (cameraFilter != null)
        {
            cameraFilter.destroy();
            cameraFilter = null;
        }

        if (pipeline != null)
        {
            pipeline.destroy();
            pipeline = null;
        }

        if (renderer != null)
        {
            renderer.destroy();
            renderer = null;
        }
    }

    public void setFilterLevel(int progress)
    {
        this.filterLevel = progress;

        if (pipeline != null)
        {
            // The 0 to 100 percentage becomes a float fraction: 75 gives 0.75, and dividing by
            // 100.0F keeps integer division from truncating it to 0 or 1.
            pipeline.setFilterLevel(progress / 100.0F);
        }
    }

    public void setTextureMatrix(float[] matrix)
    {
        if (cameraFilter != null)
        {
            cameraFilter.setMatrix(matrix);
        }
    }

    public void updateTexImage()
    {
        if (cameraFilter != null)
        {
            cameraFilter.updateTexImage();
        }
    }
}
