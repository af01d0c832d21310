/*
 * Holds one file part for a multipart upload: its parameter name, file name and content type,
 * which is application/octet-stream unless a non-null type is given. The content is held either as
 * a byte array or as a stream opened on a File. Each constructor sets only one of data or inStream
 * and leaves the other null, so code that reads the part must handle both forms.
 */
package app.diagnose.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

public class FormFile {
    /* 上传文件的数据 */
    public byte[] data;
    /**
     * Opened by the File constructor and never closed in this class, so whoever sends the part is
     * left holding an open stream.
     */
    public InputStream inStream;
    public File file;
    /* 文件名称 */
    public String fileName;
    /* 请求参数名称 */
    public String parameterName;
    /* 内容类型 */
    public String contentType = "application/octet-stream";

    /**
     * A null contentType keeps the default instead of overwriting it.
     */
    public FormFile(String fileName, byte[] data, String parameterName,
                    String contentType) {
        this.data = data;
        this.fileName = fileName;
        this.parameterName = parameterName;
        if (contentType != null)
            this.contentType = contentType;
    }

    /**
     * Opens the stream right away, so a missing file fails at construction with an
     * IllegalArgumentException that wraps the FileNotFoundException, not later during upload. data
     * stays null.
     */
    public FormFile(String fileName, File file, String parameterName,
                    String contentType) {
        this.fileName = fileName;
        this.parameterName = parameterName;
        this.file = file;
        try {
            this.inStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException("File not found: " + file, e);
        }
        if (contentType != null)
            this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        return data;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public InputStream getInStream() {
        return inStream;
    }

    public String getParameterName() {
        return parameterName;
    }

    /**
     * Unlike the constructors, this setter stores a null content type as given.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    /**
     * Prints every byte of data, so a large in-memory part produces a very long string.
     */
    @Override
    public String toString() {
        return "FormFile [data=" + Arrays.toString(data) + ", inStream="
                + inStream + ", file=" + file + ", filname=" + fileName
                + ", parameterName=" + parameterName + ", contentType="
                + contentType + "]";
    }

}
