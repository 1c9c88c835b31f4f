// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval;

import com.ibm.dni.msgval.dataentry.DataEntryMessage;
import com.ibm.dni.msgval.dom.W3CDom;
import com.ibm.dni.msgval.general.SerializedObjectLoader;
import com.ibm.dnp.nlsutil.LocException;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Edits and validates one XML message against the schema {@code <resource path>/message.xsd}
 * of a definition bundle on the class path.
 */
public class MessageEditingAndValidationApi
{
  private static final String FORMAT_XML = "XML";

  private final String resource_path;
  private final SerializedObjectLoader object_loader;
  private final Map<String, Object> saved_objects = new HashMap<String, Object>();
  private final W3CDom dom = new W3CDom();

  public MessageEditingAndValidationApi(String resource_path)
  {
    this(resource_path, null);
  }

  /** Takes loaded objects, such as the compiled schema, from the shared loader. */
  public MessageEditingAndValidationApi(String resource_path, SerializedObjectLoader object_loader)
  {
    this.resource_path = resource_path;
    this.object_loader = object_loader;
  }

  public List<String> getFormatNames()
  {
    return Collections.singletonList(FORMAT_XML);
  }

  public W3CDom getDom()
  {
    return dom;
  }

  public void saveObject(String name, Object object)
  {
    saved_objects.put(name, object);
  }

  public void deleteSavedObject(String name)
  {
    saved_objects.remove(name);
  }

  /** Parse the message into the DOM; a parse error tells its character offset. */
  public void importMessage(String format, String message) throws LocException
  {
    checkFormat(format);
    dom.setDocument(null);
    try
    {
      dom.setDocument(newDocumentBuilder().parse(new InputSource(new StringReader(message))));
    }
    catch (SAXParseException spe)
    {
      throw new ParseException(MsgValMessages.NOT_WELL_FORMED_1, new Object[] { spe.getMessage() },
        offset(message, spe.getLineNumber(), spe.getColumnNumber()), spe);
    }
    catch (Exception ex)
    {
      throw new ParseException(MsgValMessages.NOT_WELL_FORMED_1, new Object[] { ex }, 0, ex);
    }
  }

  public String exportMessage(String format) throws LocException
  {
    checkFormat(format);
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter out = new StringWriter();
      transformer.transform(new DOMSource(dom.getDocument()), new StreamResult(out));
      return out.toString();
    }
    catch (Exception ex)
    {
      throw new IllegalStateException(ex);
    }
  }

  /**
   * Validate the message against the schema; adds a {@link ValidationError} per violation.
   * @return true if there is none
   */
  public boolean checkMessage(final List<Object> problems) throws LocException
  {
    String text = exportMessage(FORMAT_XML);
    int count = problems.size();
    Validator validator = loadSchema().newValidator();
    validator.setErrorHandler(new ErrorHandler() {
      public void warning(SAXParseException spe) { }
      public void error(SAXParseException spe)
      {
        // the schema rule is the message's prefix, e.g. "cvc-complex-type.2.4.a: ..."
        String message = spe.getMessage();
        int colon = message.indexOf(':');
        problems.add(new ValidationError(MsgValMessages.SCHEMA_VIOLATION_1, new Object[] { message },
          spe.getLineNumber() + ":" + spe.getColumnNumber(), colon > 0 ? message.substring(0, colon) : null));
      }
      public void fatalError(SAXParseException spe) { error(spe); }
    });
    try
    {
      validator.validate(new StreamSource(new StringReader(text)));
    }
    catch (Exception ex)
    {
      // the violation is already reported to the error handler
    }
    return problems.size() == count;
  }

  /** Local name of the root element of the message; null when none is loaded. */
  public String getMessageType()
  {
    Document document = dom.getDocument();
    return document == null ? null : document.getDocumentElement().getLocalName();
  }

  /** Start a new message of the catalog entry's type. */
  @Deprecated
  public void newMessage(DataEntryMessage entry) throws LocException
  {
    try
    {
      Document document = newDocumentBuilder().newDocument();
      document.appendChild(document.createElementNS(null, entry.getType()));
      dom.setDocument(document);
    }
    catch (Exception ex)
    {
      throw new IllegalStateException(ex);
    }
  }

  private void checkFormat(String format) throws LocException
  {
    if (! FORMAT_XML.equalsIgnoreCase(format))
    {
      throw new LocException(MsgValMessages.UNSUPPORTED_FORMAT_1, new Object[] { format });
    }
  }

  private static DocumentBuilder newDocumentBuilder() throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    // reports parse errors by exception only
    builder.setErrorHandler(new DefaultHandler());
    return builder;
  }

  /** Character offset of a line and column (both counted from 1). */
  private static int offset(String text, int line, int column)
  {
    int pos = 0;
    for (int i = 1; i < line; i++)
    {
      int next = text.indexOf('\n', pos);
      if (next < 0) break;
      pos = next + 1;
    }
    return Math.min(text.length(), pos + Math.max(column - 1, 0));
  }

  private Schema loadSchema() throws LocException
  {
    final String name = "/" + resource_path + "/message.xsd";
    Callable<Schema> loader = new Callable<Schema>() {
      public Schema call() throws Exception
      {
        URL url = MessageEditingAndValidationApi.class.getResource(name);
        if (url == null) throw new java.io.FileNotFoundException(name);
        return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(url);
      }
    };
    try
    {
      return (Schema) (object_loader == null ? loader.call() : object_loader.load(name, loader));
    }
    catch (Exception ex)
    {
      throw new LocException(MsgValMessages.SCHEMA_NOT_LOADED_2, new Object[] { name, ex }, ex);
    }
  }
}
