package app.util3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * detectFileEncoding uses the detector's result as an index into EncodingNames.NAMES. An index
 * outside that array throws ArrayIndexOutOfBoundsException.
 */
public class TextFileUtils {

    /**
     * Detects the character encoding of the specified file.
     * 
     * @param textFilePath the path of the text file on the file system 
     * @return the encoding name (e.g. UTF8) as used in the Java programming environment */
    public static String detectFileEncoding(String textFilePath) {
        // creating the FileEncodingDetector instance:
        FileEncodingDetector detector = new FileEncodingDetector();

        // detecting the encoding:
        int encodingIndex = detector.detect(new File(textFilePath));

        // returning the corresponding encoding name:
        return EncodingNames.NAMES[encodingIndex];
    }

    /** 打印文件各行直到第一个空行，第一行去掉首字符：
     * @param textFilePath
     * @param encoding 为空时使用 UTF8
     */
    public static void printFileLines(String textFilePath, String encoding) {
        BufferedReader reader = null;

        try {
            // A null or empty encoding falls back to UTF8. An unknown name throws
            // UnsupportedEncodingException, which the IOException branch catches.
            if (encoding == null || "".equals(encoding)) {
                encoding = "UTF8";
            }

            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(textFilePath), encoding));
            int lineNum = 1;
            String line = reader.readLine();
            // Printing stops at the first blank or whitespace-only line, not only at end of file.
            while (line != null && line.trim().length() > 0) {
                // Only the first printed line loses its leading character, whether or not that
                // character is a byte order mark. lineNum stays at 2 afterwards. The loop
                // condition ensures the line is not blank, so substring(1) never sees an empty
                // string.
                if (lineNum == 1) {
                    // 跳过UTF8的BOM
                    line = line.substring(1);

                    lineNum++;
                }

                System.out.println(line);

                line = reader.readLine();
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
