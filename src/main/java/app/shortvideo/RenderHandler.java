/*
 * Routes messages on a given Looper's thread to a Renderer, choosing the call by each message's
 * what code and unpacking arguments from obj or from arg1 and arg2. The renderer is held through a
 * weak reference, so a message that arrives after the renderer is gone, or after the field is set
 * to null, is dropped without effect. Messages run one at a time in queue order, so the renderer
 * receives its calls in the order they were sent. A few codes are accepted and ignored, and any
 * code not listed throws.
 */
package app.shortvideo;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.fenrerix.shortvideo.filter.helper.type.GLFilterGroupType;
import com.fenrerix.shortvideo.filter.helper.type.GLFilterType;

import app.frame.FrameInfo;
import app.frame.RenderResult;

import java.lang.ref.WeakReference;

public class RenderHandler extends Handler
{
    /**
     * Only the numeric values matter to handleMessage; 0x07 has no constant, so a message with
     * that what, like any other unlisted value, ends in the default branch and throws.
     */
    public static final int MSG_SET_SURFACE = 0x01;

    public static final int MSG_SET_SIZE = 0x02;

    public static final int MSG_START_PREVIEW = 0x03;

    public static final int MSG_SET_FILTER = 0x04;

    public static final int MSG_NOOP_5 = 0x05;

    public static final int MSG_RELEASE = 0x06;

    public static final int MSG_IDLE = 0x08;

    public static final int MSG_START_RECORD = 0x100;

    public static final int MSG_STOP_RECORD = 0x101;

    public static final int MSG_PAUSE_RECORD = 0x102;

    public static final int MSG_RESUME_RECORD = 0x103;

    public static final int MSG_RESTART_PREVIEW = 0x104;

    public static final int MSG_FRAME_DATA = 0x105;

    public static final int MSG_SET_CROP_RECT = 0x106;

    public static final int MSG_SNAPSHOT = 0x107;

    public static final int MSG_SET_MUTE = 0x108;

    public static final int MSG_BEGIN_ENCODE = 0x200;

    public static final int MSG_END_ENCODE = 0x201;

    public static final int MSG_CLEAR_CACHE = 0x202;

    public static final int MSG_FLUSH = 0x203;

    public static final int MSG_NOOP_768 = 0x300;

    public static final int MSG_SET_CALLBACK_HANDLER = 0x301;

    public static final int MSG_SET_LISTENER = 0x302;

    public static final int MSG_REFRESH = 0x400;

    public static final int MSG_SET_FRAME_INFO = 0x401;

    public static final int MSG_SET_FILTER_GROUP = 0x500;

    public static final int MSG_SET_LEVEL = 0x501;

    /**
     * Public and checked for null in every forwarding case; setting it to null makes those cases
     * drop their messages.
     */
    public WeakReference<Renderer> renderer;

    public RenderHandler(Looper looper, Renderer renderer)
    {
        // The looper fixes which thread handleMessage, and so every renderer call below, runs on.
        super(looper);
        // A weak reference does not keep the renderer alive, so queued messages cannot prevent it
        // from being collected.
        this.renderer = new WeakReference<>(renderer);
    }

    @Override
    public void handleMessage(Message msg)
    {
        int what = msg.what;

        switch (what)
        {
            case MSG_SET_SURFACE:
            {
                // Both the field and its referent must be non-null; otherwise the message is
                // consumed without any call. Every forwarding case below repeats this guard.
                if (renderer != null && renderer.get() != null)
                {
                    // obj must be a SurfaceHolder; another type throws ClassCastException here,
                    // while a null obj is cast and passed on as null.
                    renderer.get().setSurface((SurfaceHolder) msg.obj);
                }

                // Each case returns on its own, so no case falls through into the next.
                return;
            }
            case MSG_SET_SIZE:
            {
                if (renderer != null && renderer.get() != null)
                {
                    // arg1 and arg2 go to setSize in that order, so the sender must fill them in
                    // the same order; obj is not read.
                    renderer.get().setSize(msg.arg1, msg.arg2);
                }

                return;
            }

            case MSG_START_PREVIEW:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().startPreview();
                }

                return;
            }

            case MSG_SET_FILTER:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().setFilter(((GLFilterType) msg.obj));
                }

                return;
            }

            // these messages are accepted but not handled
            case MSG_IDLE:

            case MSG_NOOP_5:

            case MSG_NOOP_768:
            {
                // Unlike the default branch, these three codes never throw, and they are ignored
                // even while a renderer is present.
                return;
            }

            case MSG_REFRESH:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().refresh();
                }

                return;
            }

            case MSG_SET_FRAME_INFO:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().setFrameInfo(((FrameInfo) msg.obj));
                }

                return;
            }

            case MSG_SET_FILTER_GROUP:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().setFilterGroup(((GLFilterGroupType) msg.obj));
                }

                return;
            }

            case MSG_SET_LEVEL:
            {
                if (renderer != null && renderer.get() != null)
                {
                    // obj must be an Integer; any other type throws ClassCastException before
                    // setLevel is reached.
                    renderer.get().setLevel(((Integer) msg.obj));
                }

                return;
            }

            case MSG_START_RECORD:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().startRecord();
                }

                return;
            }

            case MSG_STOP_RECORD:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().stopRecord();
                }

                return;
            }

            case MSG_PAUSE_RECORD:

            case MSG_RESUME_RECORD:
            {
                // Pause and resume share this empty block, so both are consumed with no renderer
                // call even when a renderer is set.
                return;
            }

            case MSG_RESTART_PREVIEW:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().restartPreview();
                }

                return;
            }

            case MSG_FRAME_DATA:
            {
                if (renderer != null && renderer.get() != null)
                {
                    // The byte array is passed on by reference, not copied here, so a sender that
                    // refills the same array before this message runs changes what the renderer
                    // receives.
                    renderer.get().frameData(((byte[]) msg.obj));
                }

                return;
            }

            case MSG_SET_CROP_RECT:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().setCropRect(((Rect) msg.obj));
                }

                return;
            }

            case MSG_SNAPSHOT:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().snapshot();
                }

                return;
            }

            case MSG_SET_MUTE:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().setMute(((Boolean) msg.obj));
                }

                return;
            }
            case MSG_BEGIN_ENCODE:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().beginEncode();
                }

                return;
            }
            case MSG_END_ENCODE:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().endEncode();
                }

                return;
            }
            case MSG_CLEAR_CACHE:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().clearCache();
                }

                return;
            }
            case MSG_FLUSH:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().flush();
                }

                return;
            }

            case MSG_SET_CALLBACK_HANDLER:
            {
                if (renderer != null && renderer.get() != null)
                {
                    // The handler object arrives through obj, and because this runs on the looper
                    // thread the renderer receives it there, not on the sender's thread.
                    renderer.get().setCallbackHandler(((Handler) msg.obj));
                }

                return;
            }
            case MSG_SET_LISTENER:
            {
                if (renderer != null && renderer.get() != null)
                {
                    renderer.get().setListener((RenderResult) msg.obj);
                }

                return;
            }
            case MSG_RELEASE:
            {
                if (renderer != null && renderer.get() != null)
                {
                    // Release does not clear the weak reference, so messages queued after this one
                    // still reach the same renderer while it is reachable.
                    renderer.get().release();
                }

                return;
            }
            default:
            {
                // Thrown out of handleMessage on the looper thread, so an unlisted what code is
                // treated as an error rather than ignored like the no-op codes above.
                throw new IllegalStateException("Can not handle message what is: " + msg.what);
            }
        }
    }
}
