/*
 * Static utilities for parsing an XML string with a namespace-aware SAX parser. External general
 * entities, external parameter entities and external DTD loading are switched off where the parser
 * supports those features. parseXML builds a fresh parser for each call and streams the string
 * through the caller's handler. Done is an empty SAXException subclass, and MessageTypeHandler is
 * a handler base class holding one message type string.
 */
package com.ibm.dni.msgstds.impl;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class SAXHelper
  { 
    private SAXHelper()
      {
      }
    
    public final static SAXParser createSAXParser() throws SAXException
      {
        SAXParserFactory my_factory = SAXParserFactory.newInstance();
        // Namespace awareness must be set on the factory before newSAXParser, because each parser
        // takes its settings from the factory.
        my_factory.setNamespaceAware( true );

        // do not resolve external entities or load external DTDs
        try
          {
            my_factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            my_factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            my_factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
          }
        catch( ParserConfigurationException | SAXException ex )
          {
            // feature not supported by this parser; go on with its defaults
          }

        SAXParser parser= null;

        try
          {
            parser= my_factory.newSAXParser();
          }
        catch( ParserConfigurationException ex )
          {
            // Wrapping the configuration failure lets callers handle a single SAXException type.
            throw new SAXException( ex );
          }
        
        return parser;
      }
    
    public final static void parseXML( final String xml, final DefaultHandler handler ) throws SAXException, IOException
      {
        // Both arguments are null-checked before any parser is created.
        xml.getClass();
        handler.getClass();

        StringReader reader = new StringReader( xml );

        InputSource inp_source = new InputSource( reader );
        // No parser is shared between calls, so concurrent callers each get their own instance.
        SAXHelper.createSAXParser().parse( inp_source, handler );

      }


    public static class Done extends SAXException
      {
      }

    public static abstract class MessageTypeHandler extends DefaultHandler
      {
        protected String message_type;

        public final String getMessageType()
          {
            return this.message_type;
          }

        /**
         * Subclasses may also assign the protected field directly; this setter and the getter
         * share that field.
         */
        public final void setMessageType( final String message_type )
          {
            this.message_type= message_type;
          }
      }

  }
