/*
 * Extracts zip archives into a directory and builds zip archives from files or folder trees with
 * java.util.zip. Extraction either streams entries through ZipInputStream (unzip, extractEntry) or
 * reads them through ZipFile (unzipByZipFile). unzip and unzipByZipFile resolve each entry through
 * entryFile, which refuses paths that land outside the output directory. Compression uses two
 * recursive walkers: addToZip names entries from a base prefix plus each file name, and
 * addFileToZip names them by their path under a fixed parent directory. The static fileInput field
 * is shared by every addFileToZip call.
 */
package com.renvenix.diagnose.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Compress Utility for Zip. User can compress a Directory or a File by the
 * utility.
 */
public class ZipUtil {

    public static final String TAG = "ZipUtil";

    /**
     * Buffer for writing.
     */
    public static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * Holds the stream of the file that addFileToZip is copying; because it is static, every
     * caller and every recursion level shares it.
     */
    public static FileInputStream fileInput;

    /**
     * Builds outPath/szName and checks that its canonical form lies inside the canonical output
     * directory, throwing IOException otherwise. With output /data/out, an entry named ../x
     * resolves to /data/x, which does not start with /data/out/, so it is rejected; an entry that
     * resolves to the directory itself passes through the second test.
     */
    private static File entryFile(String outPathString, String szName) throws IOException {
        File file = new File(outPathString + File.separator + szName);
        String base = new File(outPathString + File.separator).getCanonicalPath();
        // The added separator keeps a sibling such as /data/outer from matching the prefix
        // /data/out.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        String target = file.getCanonicalPath();
        if (!target.startsWith(base) && !(target + File.separator).equals(base)) {
            throw new IOException("Entry is outside of the target dir: " + szName);
        }
        return file;
    }

    /**
     * 解压文件。
     *
     * @param zipFileString
     *            zip文件名
     * @param outPathString
     *            解压到哪的路径
     * @throws Exception
     */
    public static void unzip(String zipFileString, String outPathString)
            throws Exception {
        // Entries are read in stream order, and each file entry's data is read from inZip until
        // read returns -1 at the end of that entry.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(
                zipFileString));
        try {
        ZipEntry zipEntry;
        String szName = "";
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            // Directory entry names end with a slash, which is cut off before the folder is
            // created; directories also go through the entryFile check.
            if (zipEntry.isDirectory()) {
                // get the folder name
                szName = szName.substring(0, szName.length() - 1);
                File folder = entryFile(outPathString, szName);
                folder.mkdirs();
            } else {
                Log.e(TAG, outPathString + File.separator + szName);
                File file = entryFile(outPathString, szName);
                // Missing files are created together with their parent folders, so a file entry
                // may come before its directory entry; an existing file is truncated by
                // FileOutputStream and overwritten.
                if (!file.exists()) {
                    Log.e(TAG, "Create the file:" + outPathString
                            + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // get the output stream of the file
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // read (len) bytes into buffer
                while ((len = inZip.read(buffer)) != -1) {
                    // write (len) byte from buffer at the position 0
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                out.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
    }
    /**
     * Scans the whole archive and writes only entries whose name equals entry exactly, including
     * the trailing slash for a directory; if nothing matches, nothing is written and no exception
     * is thrown.
     */
    public static void extractEntry(String zipFileString, String outPathString, String entry)
            throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(
                zipFileString));
        try {
        ZipEntry zipEntry;
        String szName = entry;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            if (!zipEntry.getName().equals(entry)) {
                continue;
            }
            if (zipEntry.isDirectory()) {
                // get the folder name
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPathString + File.separator + szName);
                folder.mkdirs();
            } else {
                Log.e(TAG, outPathString + File.separator + szName);
                File file = new File(outPathString + File.separator + szName);
                if (!file.exists()) {
                    Log.e(TAG, "Create the file:" + outPathString
                            + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // get the output stream of the file
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // read (len) bytes into buffer
                while ((len = inZip.read(buffer)) != -1) {
                    // write (len) byte from buffer at the position 0
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                out.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
    }

    /**
     * 解压缩zip包
     *
     * @param zipFilePath
     *            zip的名称
     * @param outPathString
     *            要解压缩路径
     * @throws IOException
     */
    @SuppressWarnings("unchecked")
    public static void unzipByZipFile(String zipFilePath, String outPathString) throws IOException {
        // Reads entries through the archive's central directory with ZipFile, and each file entry
        // gets its own InputStream, which is closed after copying.
        ZipFile zipFile;
        zipFile = new ZipFile(new File(zipFilePath));
        try {
        // entries() is declared with a wildcard element type, which is why the cast is unchecked.
        Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) zipFile
                .entries();
        ZipEntry zipEntry;
        String szName = "";
        while (entries.hasMoreElements()) {
            zipEntry = entries.nextElement();
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // get the folder name
                szName = szName.substring(0, szName.length() - 1);
                File folder = entryFile(outPathString, szName);
                folder.mkdirs();
            } else {
                Log.e(TAG, outPathString + File.separator + szName);

                InputStream in = zipFile.getInputStream(zipEntry);
                File file = entryFile(outPathString, szName);
                if (!file.exists()) {
                    Log.e(TAG, "Create the file:" + outPathString
                            + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // get the output stream of the file
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // read (len) bytes into buffer
                while ((len = in.read(buffer)) != -1) {
                    // write (len) byte from buffer at the position 0
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
                in.close();
            }
        }
        } finally {
            zipFile.close();
        }
    }

    /**
     * Adds folder under baseFolderName and recurses into directories. Only regular files become
     * entries, so directories, including empty ones, produce none. With an empty base, notes.txt
     * becomes entry notes.txt; inside a directory named logs it becomes logs/notes.txt.
     */
    public static void addToZip(File folder, ZipOutputStream zos,
                                String baseFolderName) throws FileNotFoundException, IOException {
        // A base that is empty or only whitespace adds no separator, so top-level entry names
        // carry no leading slash.
        String zipFilePath = baseFolderName
                + (baseFolderName.trim().length() == 0 ? "" : File.separator)
                + folder.getName();
        zipFilePath = new String(zipFilePath.getBytes("UTF-8"), "UTF-8");
        if (folder.isDirectory()) {
            File[] fileList = folder.listFiles();
            // listFiles returns null on an I/O error or when the directory cannot be listed, and
            // such folders are skipped without error.
            if (fileList != null) {
                for (File file : fileList) {
                    addToZip(file, zos, zipFilePath);
                }
            }
        } else {
            // A new 1 MB buffer is allocated for each file, and the BufferedInputStream gets a
            // buffer of the same size.
            byte[] buffer = new byte[BUFFER_SIZE];
            BufferedInputStream bis = new BufferedInputStream(
                    new FileInputStream(folder), BUFFER_SIZE);
            try {
            ZipEntry ze = new ZipEntry(zipFilePath);
            zos.putNextEntry(ze);
            int readLen;
            while ((readLen = bis.read(buffer)) != -1) {
                zos.write(buffer, 0, readLen);
            }
            } finally {
            bis.close();
            }
            zos.flush();
            zos.closeEntry();
        }
    }

    /**
     * Adds the file at path + srcFile under the entry name srcFile, so path must end with a
     * separator and srcFile is the name kept inside the archive. A directory recurses with srcFile
     * extended by each child name, and an empty directory gets a single entry ending in a
     * separator so that it survives extraction. A null zip makes the call do nothing.
     */
    public static void addFileToZip(String path, String srcFile,
                                    ZipOutputStream zip) throws Exception {
        if (zip == null) {
            return;
        }

        File folder = new File(path + srcFile);

        if (folder.isFile()) {
            ZipEntry zipEntry = new ZipEntry(srcFile);
            fileInput = new FileInputStream(folder);
            try {
            zip.putNextEntry(zipEntry);
            int len;
            byte[] buffer = new byte[4096];
            while ((len = fileInput.read(buffer)) != -1) {
                zip.write(buffer, 0, len);
            }
            zip.closeEntry();
            } finally {
                fileInput.close();
            }
        } else {
            // list() returns null when folder is not a directory or cannot be read, for example a
            // path that does not exist; in that case nothing is added.
            String fileList[] = folder.list();
            if (fileList != null) {
                if (fileList.length <= 0) {

                    ZipEntry zipEntry = new ZipEntry(srcFile + File.separator);
                    zip.putNextEntry(zipEntry);
                    zip.closeEntry();
                }
            }

            int i;
            if (fileList != null) {
                for (i = 0; i < fileList.length; i++) {

                    addFileToZip(path, srcFile + File.separator + fileList[i],
                            zip);
                }
            }


        }
    }

    /**
     * Each given file or folder becomes a top-level entry named after itself. The output stream is
     * buffered with BUFFER_SIZE and is closed in finally, which also finishes the archive, even if
     * adding fails.
     */
    public static void zipFiles(java.util.Collection<File> files, File compressedFile) throws IOException {
        ZipOutputStream zipout =
                new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(compressedFile),
                        BUFFER_SIZE));
        try {
        for (File file : files) {
            addToZip(file, zipout, "");
        }
        } finally {
        zipout.close();
        }
    }
    /**
     * Splits srcFolder into its parent and its name so every entry starts with the folder's own
     * name: /sdcard/logs holding a.txt gives the entry logs/a.txt. finish writes the central
     * directory before the stream is closed.
     */
    public static void zipFolder(String srcFolder, String destZipFile) throws Exception {
        ZipOutputStream zip = null;
        FileOutputStream fileWriter = null;

        fileWriter = new FileOutputStream(destZipFile);
        zip = new ZipOutputStream(fileWriter);

        File f = new File(srcFolder);
        addFileToZip(f.getParent() + File.separator, f.getName(), zip);

        zip.finish();
        zip.close();
    }
}
