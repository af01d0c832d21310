/*
 * Compresses images taken from paths, files, Uris and ImageBean objects, building on d_2. The
 * Builder queues sources and options, a() turns it into an ImageCompressor, and d() runs
 * c(Context) on that compressor. c(Context) drains the queue f and passes each source to
 * a(Context, q00.c_2). That method picks the output path, asks the filter and Checker whether to
 * compress, and, when a filter is set, writes the chosen file path back into ImageBean sources.
 */
package com.evratix.thinksnsplus.service.backgroundtask;

import android.content.Context;
import android.net.Uri;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.common.utils.FileUtils;
import com.fenrerix.luban.Checker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import q00.d_2;
import q00.e_2;
import q00.f_2;

public class ImageCompressor extends d_2
{

    public ImageCompressor(d_2.b_2 builder)
    {
        super(builder);
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder(context);
    }

    /**
     * Filter that can also decide per ImageBean; its path check alone never accepts.
     */
    public static abstract class ImageBeanFilter implements q00.a_2
    {
        /**
         * This path check returns false unless a subclass overrides it, so while an
         * ImageBeanFilter is the filter, a(Context, ...) compresses no source at all.
         */
        @Override
        public boolean apply(String path)
        {
            return false;
        }

        public abstract boolean acceptBean(ImageBean imageBean);
    }

    /**
     * A source that also carries its ImageBean, so a(Context, q00.c_2) can pass the bean to
     * acceptBean and update its imgUrl afterwards.
     */
    public static abstract class ImageBeanSource implements q00.c_2
    {
        public abstract ImageBean getImageBean();
    }

    public static class Builder extends d_2.b_2
    {
        public Builder(Context context)
        {
            super(context);
        }

        @Override
        public File c(String path) throws IOException
        {
            return super.c(path);
        }

        @Override
        public List<File> d() throws IOException
        {
            // Builds a fresh compressor and runs it with the builder's field a as the Context.
            // That run consumes the queued sources.
            return a().c(a);
        }


        /*------------------------------------------------------------------------
        ------------------------------build:链式外调实现---------------------------
        ---------------------------------------------------------------------------*/
        @Override
        public Builder o(String targetDir)
        {
            super.o(targetDir);
            // These overrides return this typed as Builder, not the parent type, so later chained
            // calls such as addImageBean stay available.
            return this;
        }

        @Override
        public Builder n(f_2 renamer)
        {
            super.n(renamer);
            return this;
        }

        @Override
        public Builder b(q00.a_2 predicate)
        {
            super.b(predicate);
            return this;
        }

        @Override
        public Builder k(q00.c_2 source)
        {
            super.k(source);
            return this;
        }

        @Override
        public Builder l(int leastCompressSize)
        {
            super.l(leastCompressSize);
            return this;
        }

        @Override
        public <T> Builder j(List<T> list)
        {
            // Sends each element to the adder for its runtime type. A null element or any other
            // type throws IllegalArgumentException, and elements earlier in the list stay added,
            // because each adder changes the builder at once.
            for (T src : list)
            {
                if (src instanceof String)
                {
                    i((String) src);
                }
                else if (src instanceof File)
                {
                    h((File) src);
                }
                else if (src instanceof Uri)
                {
                    g((Uri) src);
                }
                else if (src instanceof ImageBean)
                {
                    addImageBean((ImageBean) src);
                }
                else
                {
                    throw new IllegalArgumentException(
                            "Incoming data type exception, it must be String, File, Uri or Bitmap");
                }
            }

            return this;
        }

        @Override
        public Builder i(String string)
        {
            super.i(string);
            return this;
        }

        @Override
        public Builder h(File file)
        {
            super.h(file);
            return this;
        }

        @Override
        public Builder g(Uri uri)
        {
            super.g(uri);
            return this;
        }

        @Override
        public Builder m(e_2 streamProviders)
        {
            super.m(streamProviders);
            return this;
        }

        @Override
        public Builder e(int gear)
        {
            super.e(gear);
            return this;
        }

        @Override
        public void f()
        {
            super.f();
        }

        @Override
        public ImageCompressor a()
        {
            return new ImageCompressor(this);
        }


        /*------------------------------------------------------------------------
        ------------------------------build:链式扩展---------------------------
        ---------------------------------------------------------------------------*/

        public Builder addImageBean(final ImageBean imageBean)
        {
            // getPath and open read imgUrl each time they are called. After a(Context, ...)
            // rewrites imgUrl to the output file, this source reports the new path.
            g.add(new ImageBeanSource()
            {
                @Override
                public ImageBean getImageBean()
                {
                    return imageBean;
                }

                @Override
                public String getPath()
                {
                    return imageBean.getImgUrl();
                }

                @Override
                public InputStream open() throws IOException
                {
                    // imgUrl must name a local file. If the file is missing, FileInputStream
                    // throws FileNotFoundException.
                    return new FileInputStream(imageBean.getImgUrl());
                }
            });
            return this;
        }
    }

    @Override
    public File a(Context context, q00.c_2 source) throws IOException
    {
        // The local c is Checker.SINGLE and hides the field this.c. Below, this.c is the renamer
        // and c.needCompress is the Checker.
        Checker c = Checker.SINGLE;
        String cacheImagePath = c.extSuffix(source.getPath());
        // The default target is the Checker-based name resolved through f. A non-null renamer
        // replaces it with the renamed path plus the source's suffix, resolved through g. A null
        // suffix leaves the renamed path without an extension.
        File result = f(context, cacheImagePath);
        if (this.c != null)
        {
            cacheImagePath = this.c.rename(source.getPath());
            String suffix = FileUtils.getSuffix(new File(source.getPath()));
            if (suffix != null)
            {
                cacheImagePath += ("" + suffix);
            }
            result = g(context, cacheImagePath);
        }

        if (e != null)
        {
            File outFile;
            ImageBeanFilter imageBeanFilter = null;
            if (e instanceof ImageBeanFilter)
            {
                imageBeanFilter = (ImageBeanFilter) e;
            }
            ImageBeanSource imageBeanSource = null;
            if (source instanceof ImageBeanSource)
            {
                imageBeanSource = (ImageBeanSource) source;
            }
            // Without both an ImageBeanFilter and an ImageBeanSource, only apply and the Checker
            // size check decide. With both, acceptBean must also pass.
            if (imageBeanFilter == null || imageBeanSource == null)
            {
                if (e.apply(source.getPath()) && c.needCompress(b, source.getPath()))
                {
                    outFile = new q00.b_2(source, result).a();
                }
                else
                {
                    outFile = new File(source.getPath());
                }

            }
            else if (imageBeanFilter.apply(source.getPath()) && imageBeanFilter.acceptBean(
                    imageBeanSource.getImageBean()) && c.needCompress(b, source.getPath()))
            {
                outFile = new q00.b_2(source, result).a();
            }
            else
            {
                outFile = new File(source.getPath());
            }
            // Point the bean at the file that is actually used
            if (imageBeanSource != null)
            {
                // A source that is not compressed still gets rewritten, to the absolute path of
                // its original file.
                imageBeanSource.getImageBean().setImgUrl(outFile.getAbsolutePath());
            }
            return outFile;
        }

        // With no filter, a source is compressed whenever Checker.needCompress accepts it.
        // ImageBean sources keep their original imgUrl here, because the write-back above runs
        // only when a filter is set.
        return c.needCompress(b, source.getPath()) ? new q00.b_2(source, result).a()
                : new File(source.getPath());
    }

    @Override
    public File b(final q00.c_2 path, Context context) throws IOException
    {
        // Only swaps the argument order and passes both on to a(Context, q00.c_2).
        return a(context, path);
    }

    @Override
    public List<File> c(Context context) throws IOException
    {
        List<File> results = new ArrayList<>();
        // Each source is removed from f right after it is handled, so f is empty after a full run
        // and the results follow f's order. If a throws IOException, earlier sources are already
        // gone and the failing one stays queued.
        Iterator<q00.c_2> iterator = f.iterator();

        while (iterator.hasNext())
        {
            q00.c_2 src = iterator.next();
            results.add(a(context, src));
            iterator.remove();
        }

        return results;
    }
}
