/*
 * Writes files and directory trees into zip archives through two recursive walkers. addToZip,
 * driven by zipFiles, names entries by joining a base directory with file names. addPathToZip,
 * driven by zipDirectory, names entries relative to a parent path and records empty directories.
 * Each driver opens and closes its own archive stream.
 */
package app.diagnose.config;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具类.
 */
public class ZipUtils {

    public static final int BUFFER_SIZE = 1024 * 1024; // 1M

    /**
     * Static field holding the stream of the file that addPathToZip is copying; it is reassigned
     * for each file and closed before the next file is opened.
     */
    public static FileInputStream currentInputStream = null;
    /**
     * Adds file under baseDir, where an empty baseDir gives the bare name and any other value
     * gives baseDir plus the separator. Example: baseDir "" and a folder logs holding a.txt give
     * the entry logs/a.txt, using the platform separator. Empty directories produce no entry.
     */
    public static void addToZip(File file, ZipOutputStream zos, String baseDir) throws FileNotFoundException,
            IOException {
        String tempName = baseDir + (baseDir.trim().length() == 0 ? "" : File.separator) + file.getName();
        tempName = new String(tempName.getBytes("UTF-8"), "UTF-8");
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    addToZip(f, zos, tempName);
                }
            }
        } else {
            byte[] buf = new byte[BUFFER_SIZE];
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
            try {
                zos.putNextEntry(new ZipEntry(tempName));
                int len = 0;
                while ((len = is.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
            } finally {
                // The input stream is closed even when writing fails; the entry is flushed and
                // closed only after a successful copy.
                is.close();
            }
            zos.flush();
            zos.closeEntry();
        }
    }

    /**
     * 增加文件到zip中
     *
     * @param dirPath 需要添加的文件的路径
     * @param name 需要添加的文件名
     * @param zos 需要添加到的zip
     * @throws Exception file notfound, ioException
     */
    public static void addPathToZip(String dirPath, String name, ZipOutputStream zos) throws Exception {
        if (zos == null) {
            return;
        }

        // dirPath must end with a separator, because it is joined directly to name.
        File f = new File(dirPath + name);

        if (f.isFile()) {
            ZipEntry entry = new ZipEntry(name);
            currentInputStream = new FileInputStream(f);
            try {
                zos.putNextEntry(entry);
                int len = 0;
                byte[] buf = new byte[4 * 1024];

                while ((len = currentInputStream.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
            } finally {
                currentInputStream.close();
            }
            zos.closeEntry();
        } else {
            String fl[] = f.list();
            // An empty directory is stored as an entry whose name ends with a separator, so it
            // survives extraction. A null listing, from a missing or unreadable path, adds
            // nothing.
            if (fl != null && fl.length <= 0) {
                String entryName = name + File.separator;
                ZipEntry entry = new ZipEntry(entryName);
                zos.putNextEntry(entry);
                zos.closeEntry();
            }

            if (fl != null) {
                for (int i = 0; i < fl.length; i++) {
                    // Children keep dirPath fixed and extend name, so entry names stay relative to
                    // the original parent.
                    addPathToZip(dirPath, name + File.separator + fl[i], zos);
                }
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param files 待压缩的文件
     * @param file 压缩后的文件
     * @throws IOException
     */
    public static void zipFiles(Collection<File> files, File file) throws IOException {
        // Each file becomes a top-level entry or subtree. The archive is closed even if adding
        // fails, which can leave a partial zip at file.
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE));
        try {
            for (File f : files) {
                addToZip(f, zos, "");
            }
        } finally {
            zos.close();
        }
    }

    /**
     * 压缩文件 或目录
     * @param dirPath  被压缩的文件路径
     * @param targetPath  压缩文件的全路径
     * @throws Exception
     */
    public static void zipDirectory(String dirPath, String targetPath) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(targetPath));
        try {
            File file = new File(dirPath);
            // Splitting the path into parent and name makes the directory's own name the top
            // entry. Example: /data/logs gives dirPath /data/ and entries such as logs/a.txt.
            addPathToZip(file.getParent() + File.separator, file.getName(), zos);
            zos.finish();
        } finally {
            zos.close();
        }
    }
}
