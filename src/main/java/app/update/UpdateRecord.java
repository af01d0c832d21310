/*
 * Stores named long values as attributes of an Update root element in updateRecord.xml. readLong
 * parses the file from the read directory and returns the attribute's value, or the default when
 * the file, root or attribute is missing or unparseable. writeLong loads the same file, or starts
 * a new document, sets one attribute, and rewrites the whole document to updateRecord.xml in the
 * write directory, so other keys already in the file are kept. Read and write directories come
 * from separate StoragePaths calls, so a written value reaches readLong only when both resolve to
 * the same place.
 */
package app.update;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import app.diagnose.config.StoragePaths;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class UpdateRecord {
    public UpdateRecord()
    {
    }
    /**
     * getAttribute returns an empty string for an absent attribute, which keeps deft. E.g. <Update
     * count="42"/> with key count returns 42. A non-numeric value makes Long.parseLong throw
     * NumberFormatException, which is not caught here and reaches the caller.
     */
    public static long readLong(String key, long deft)
    {
        long k = deft;
        FileInputStream input=null;
        try
        {
            // A missing file is only logged; input stays null and deft is returned.
            input = new FileInputStream(StoragePaths.getRecordReadDir() + File.separator + "updateRecord.xml");
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        if (input != null)
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try
            {
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(input);
                Element roots = document.getDocumentElement();
                if (roots != null)
                {
                    // Any root other than Update is ignored and deft returned.
                    if (roots.getNodeName().contentEquals("Update")) {
                        String value = roots.getAttribute(key);
                        if (!value.isEmpty())
                            k = Long.parseLong(value);
                    }
                }

            }
            catch (ParserConfigurationException e)
            {
                e.printStackTrace();
            }
            catch (SAXException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return k;
    }
    public static void writeLong(String key, long value)
    {
        FileInputStream input=null;
        try
        {
            // A missing file is not an error here: input stays null and a new document is built
            // below.
            input = new FileInputStream(StoragePaths.getRecordReadDir() + File.separator + "updateRecord.xml");
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        try
        {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document document = null;
            Element roots = null;
            if (input != null)
            {
                try
                {
                    // Malformed XML is logged and leaves document null, so the rewritten file
                    // holds only this key.
                    document = builder.parse(input);
                    roots = document.getDocumentElement();
                }
                catch (SAXException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (document == null)
                document = builder.newDocument();
            if (roots == null)
            {
                roots = document.createElement("Update");
                document.appendChild(roots);
            }
            else
            {
                // A root with another name is dropped together with its document, so the output
                // always has Update as its root.
                if(!roots.getNodeName().contentEquals("Update"))
                {
                    document = builder.newDocument();
                    roots = document.createElement("Update");
                    document.appendChild(roots);
                }

            }
            // setAttribute replaces any existing value, so repeated writes keep one attribute per
            // key.
            roots.setAttribute( key, String.valueOf(value) );
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            // Indented UTF-8 XML with a declaration, which readLong parses back.
            Properties properties = new Properties();
            properties.setProperty(OutputKeys.INDENT, "yes");
            properties.setProperty(OutputKeys.MEDIA_TYPE, "xml");
            properties.setProperty(OutputKeys.METHOD, "xml");
            properties.setProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            properties.setProperty(OutputKeys.VERSION, "1.0");
            properties.setProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperties(properties);
            DOMSource domSource = new DOMSource(document);
            //返回String
            ByteArrayOutputStream tos = new ByteArrayOutputStream();
            t.transform(domSource, new StreamResult(tos));
            String outputStr = tos.toString("UTF-8");
            //从String保存到文件
            FileOutputStream fos = null;
            try {
                // FileOutputStream truncates the file before writing.
                fos = new FileOutputStream(StoragePaths.getRecordWriteDir() + File.separator + "updateRecord.xml");
                OutputStreamWriter writer = new OutputStreamWriter(fos,"UTF-8");
                writer.write(outputStr);
                // Closing the writer flushes its buffered characters into fos; the later close of
                // fos in finally then has no effect.
                writer.close();
            }  catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null)
                    try {
                        fos.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
            }
        }
        catch (ParserConfigurationException error)
        {
            System.out.println(error.getMessage());
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (TransformerException error)
        {
            System.out.println(error.getMessage());
        }
        finally
        {
            // The input stream is closed here, whether or not the write succeeded.
            if (input != null)
                try {
                    input.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
    }
}
