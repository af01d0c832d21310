/*
 * Static OpenGL ES 2.0 helpers that compile and link shader programs, create or refill textures
 * from bitmaps and raw buffers, load assets and raw text resources, and run a filter offscreen to
 * get a bitmap back. The upload methods take -1 as textureId to mean "make a new texture" and
 * return -1 for null input. Every GL call acts on the calling thread's current context, so these
 * methods must run on the thread that owns it.
 */
package app.filter.render;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import app.shortvideo.VideoUtil;

import com.fenrerix.shortvideo.filter.helper.Rotation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import render.filter.GlFilter;

public class GlUtils {
    public static final int NO_TEXTURE = -1;
    public static final int NO_ID = -1;
    public static final int DEFAULT_UNIT = 1;

    /**
     * Reads a single pending error flag. Any nonzero code is logged with op and its hex value and
     * then thrown, so calling this right after a suspect GL call ties the failure to that call.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != 0) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            Log.e("OpenGlUtils", msg);
            throw new RuntimeException(msg);
        }
    }

    // Renders the bitmap through the filter into an offscreen framebuffer and reads the result back.
    public static Bitmap captureFilteredBitmap(Bitmap inputBitmap, GlFilter filter, int screenWidth, int screenHeight, boolean flipVertical) {
        // A null filter returns null before any GL object is created, so nothing needs cleanup.
        if (filter == null) {
            return null;
        }
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();
        // A new framebuffer with an empty, bitmap-sized texture attached becomes the render
        // target, so the filter draws at the bitmap's resolution rather than the screen's.
        int[] fboIds = new int[1];
        int[] textureIds = new int[1];
        GLES20.glGenFramebuffers(1, fboIds, 0);
        GLES20.glGenTextures(1, textureIds, 0);

        GLES20.glBindTexture(3553, textureIds[0]);
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);

        GLES20.glBindFramebuffer(36160, fboIds[0]);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, textureIds[0], 0);

        GLES20.glViewport(0, 0, width, height);
        // The filter's output size is switched to the bitmap size here and set back to the screen
        // size before returning, so a filter shared with on-screen drawing resumes at its normal
        // size.
        filter.onOutputSizeChanged(width, height);
        filter.setDisplaySize(screenWidth, screenHeight);
        // Passing -1 and true uploads into a fresh texture and recycles inputBitmap, so the caller
        // must not use its bitmap after this call.
        int sourceTexture = uploadBitmap(inputBitmap, -1, true);

        if (flipVertical) {
            // GL reads vertex arrays from direct buffers in native byte order; each float takes 4
            // bytes, hence length * 4.
            FloatBuffer cubeBuffer = ByteBuffer.allocateDirect(VertexData.CUBE.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            cubeBuffer.put(VertexData.CUBE).position(0);
            FloatBuffer texBuffer = ByteBuffer.allocateDirect(VertexData.TEXTURE_COORDS.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            // Only with flipVertical set does the draw get its own vertex and texture-coordinate
            // buffers, with the coordinates taken from VertexData for ROTATION_90 with the first
            // flag true.
            float[] rotatedCoords = VertexData.getRotatedTextureCoords(Rotation.ROTATION_90, true, false);
            texBuffer.put(rotatedCoords).position(0);
            filter.drawBuffers(sourceTexture, cubeBuffer, texBuffer);
        } else {
            filter.drawTexture(sourceTexture);
        }

        // Uses one int per pixel, so a 1080 by 1920 bitmap needs 2,073,600 ints. The pixels read
        // back are copied into a new ARGB_8888 bitmap of the same size.
        IntBuffer buffer = IntBuffer.allocate(width * height);
        GLES20.glReadPixels(0, 0, width, height, 6408, 5121, buffer);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.copyPixelsFromBuffer(IntBuffer.wrap(buffer.array()));

        // Deletes the uploaded source texture, the framebuffer and its target texture; the
        // returned bitmap holds its own copy of the pixels.
        GLES20.glDeleteTextures(1, new int[]{sourceTexture}, 0);
        GLES20.glDeleteFramebuffers(1, fboIds, 0);
        GLES20.glDeleteTextures(1, textureIds, 0);
        filter.onOutputSizeChanged(screenWidth, screenHeight);
        return result;
    }

    /**
     * Generates one texture, binds it, and applies the same two filter and two wrap parameters the
     * other helpers use. No storage is allocated for it, and the name is returned while still
     * bound.
     */
    public static int createOesTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(36197, textures[0]);
        GLES20.glTexParameterf(36197, 10241, 9729.0f);
        GLES20.glTexParameterf(36197, 10240, 9729.0f);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        return textures[0];
    }

    /**
     * Returns null when the asset cannot be opened or decoded, since BitmapFactory yields null for
     * data it cannot decode.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String fileName) {
        AssetManager assets = context.getResources().getAssets();
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = assets.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Returns 0 on any failure, and 0 is never a valid program name. Objects created here are
     * deleted on failure, and the shaders also after a successful link. After attach, deletion
     * just marks them, and the linked program keeps working.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int[] link = new int[1];
        // The fragment shader is compiled only after the vertex shader succeeds, so a bad vertex
        // source never creates the second shader object.
        int vertexShader = loadShader(vertexSource, 35633);
        if (vertexShader == 0) {
            Log.d("Load Program", "Vertex Shader Failed");
            return 0;
        }
        int fragmentShader = loadShader(fragmentSource, 35632);
        if (fragmentShader == 0) {
            Log.d("Load Program", "Fragment Shader Failed");
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glGetProgramiv(program, 35714, link, 0);
        if (link[0] <= 0) {
            Log.d("Load Program", "Linking Failed");
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        }
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    /**
     * Returns the shader name. When the queried compile status is zero, it returns 0 after logging
     * the driver's info log, which is where the error in the shader source is reported.
     */
    public static int loadShader(String shaderCode, int type) {
        int[] compiled = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, 35713, compiled, 0);
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            Log.e("Load Shader Failed", "Compilation\n" + log);
            return 0;
        }
        return shader;
    }

    /**
     * Throws if GL hands back 0 as the texture name. Otherwise the asset bitmap is uploaded and
     * then recycled, because GL keeps its own copy of the pixels.
     */
    public static int loadTextureFromAssets(Context context, String fileName) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        if (textures[0] != 0) {
            Bitmap bitmap = loadBitmapFromAssets(context, fileName);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            bitmap.recycle();
        }
        if (textures[0] == 0) {
            throw new RuntimeException("Error loading texture.");
        }
        return textures[0];
    }

    /**
     * Uploads without recycling, so the caller keeps ownership of the bitmap; pass -1 for a new
     * texture or an existing name to overwrite it.
     */
    public static int bindBitmapTexture(Bitmap bitmap, int textureId) {
        return uploadBitmap(bitmap, textureId, false);
    }

    // Creates a new texture when textureId is -1, otherwise updates the existing one.
    public static int uploadBitmap(Bitmap bitmap, int textureId, boolean recycle) {
        if (bitmap == null) {
            return -1;
        }
        int[] textures = new int[1];
        // The update path replaces pixels in place with texSubImage2D and never resizes, so the
        // bitmap must fit inside the texture's existing size.
        if (textureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(3553, textureId);
            GLUtils.texSubImage2D(3553, 0, 0, 0, bitmap);
            textures[0] = textureId;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    /**
     * Uses the same create-or-update scheme as uploadBitmap, for raw pixel data. The buffer must
     * hold width by height pixels in the format given to GL, and an update must not exceed the
     * texture's allocated size.
     */
    public static int uploadBuffer(Buffer buffer, int width, int height, int textureId) {
        if (buffer == null) {
            return -1;
        }
        int[] textures = new int[1];
        if (textureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, buffer);
        } else {
            GLES20.glBindTexture(3553, textureId);
            GLES20.glTexSubImage2D(3553, 0, 0, 0, width, height, 6408, 5121, buffer);
            textures[0] = textureId;
        }
        return textures[0];
    }

    /**
     * Identical to uploadBuffer except that the caller's format argument is passed as the pixel
     * data type, for both allocation and update.
     */
    public static int uploadBufferWithFormat(Buffer buffer, int width, int height, int textureId, int format) {
        if (buffer == null) {
            return -1;
        }
        int[] textures = new int[1];
        if (textureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, format, buffer);
        } else {
            GLES20.glBindTexture(3553, textureId);
            GLES20.glTexSubImage2D(3553, 0, 0, 0, width, height, 6408, format, buffer);
            textures[0] = textureId;
        }
        return textures[0];
    }

    /**
     * Reads through VideoUtil.context, which must be set beforehand. A newline is appended after
     * every line, the last included, so the text's line breaks survive; an IOException yields
     * null, and the reader is closed either way.
     */
    public static String readRawResource(int resourceId) {
        InputStream is = VideoUtil.context.getResources().openRawResource(resourceId);
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String line = br.readLine();
                if (line != null) {
                    sb.append(line);
                    sb.append('\n');
                } else {
                    return sb.toString();
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                br.close();
            } catch (IOException e) {
            }
        }
    }
}
