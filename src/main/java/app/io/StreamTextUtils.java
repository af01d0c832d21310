/*
 * Reads text from streams or a URL into strings. readStreamToString joins lines with no separator
 * and lets errors propagate, while readStreamWithNewlines ends each line with "\n" and swallows
 * errors; fetchUrlText reads a URL through the latter. Both readers close the stream they are
 * given.
 */
package app.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class StreamTextUtils {

    /**
     * Line terminators are dropped, e.g. "a\nb\n" yields "ab". The finally block closes the stream
     * even when a read fails.
     */
    public static String readStreamToString(InputStream in) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line = null;
        String data = "";
        try {
            while ((line = br.readLine()) != null) {
                data += line;
            }
        } finally {
            in.close();
        }
        return data;
    }

    /**
     * "a\r\nb" yields "a\nb\n"; after a read error, the lines read so far are returned.
     */
    public static String readStreamWithNewlines(InputStream inStream) {
        StringBuilder sb = new StringBuilder();

        BufferedReader br = new BufferedReader(new InputStreamReader(inStream));
        try {
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }



    public static String fetchUrlText(String path){
        try {

            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            if (conn != null) {

                conn.connect();
                InputStream in = conn.getInputStream();
                if (in != null) {
                    return StreamTextUtils.readStreamWithNewlines(in);
                }
            }
        } catch (Exception e) {
            // Any failure returns "##" plus the exception message, e.g. "##null" when the message
            // is null.
            return "##" + e.getMessage();
        }
        return "";
    }
}
