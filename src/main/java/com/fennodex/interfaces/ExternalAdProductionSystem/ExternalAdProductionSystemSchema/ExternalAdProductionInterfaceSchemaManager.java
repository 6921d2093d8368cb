package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchema;

import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.ExternalAdProductionInterfaceDefinition;
import com.fennodex.po.util.WebBaseLoggerFactory;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Loads an ExternalAdProductionInterfaceDefinition from an XML file or a byte array with Castor.
 * Parse failures are only logged, never thrown, so callers check isInitialized() or a null
 * document.
 */
public class ExternalAdProductionInterfaceSchemaManager
{
    private static final boolean _Debug = false;
    private boolean _theInitializedFlag_b = false;
    private java.io.InputStreamReader _theInputStreamReader = null;
    private java.io.OutputStreamWriter _theOutputStreamWriter = null;
    private java.lang.String _theDocumentFileName = null;
    private byte[] _theInputXMLByteStream;
    private com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.ExternalAdProductionInterfaceDefinition _theXMLDocument;

    //-----------------------------------------------
    //----- Constructors, destructors
    //-----------------------------------------------

    //Parses the given descriptor file
    public ExternalAdProductionInterfaceSchemaManager(java.lang.String aDocumentFileName)
    {

        try
        {

            // A failed parse still leaves a constructed instance, just an uninitialized one, so
            // get_theXMLDocument() returns null.
            boolean aReturnResult = parseXMLDocument(aDocumentFileName);
            if (aReturnResult != true)
            {
                WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::ExternalAdProductionInterfaceSchemaManager():  Had a problem parsing ExternalAdProductionInterfaceSchema descriptor file: " + aDocumentFileName);
            }
        }
        catch (Exception e)
        {
            String aMsg_s = e.getMessage();
            WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::ExternalAdProductionInterfaceSchemaManager():  Exception caught parsing ExternalAdProductionInterfaceSchema descriptor file: " + aDocumentFileName + "  Exception Message: " + aMsg_s);
        }
    }

    //-----------------------------------------------
    //----- Getters and Setters
    //-----------------------------------------------

    public ExternalAdProductionInterfaceDefinition get_theXMLDocument()
    {
        // The flag guards the field. A later failed parse leaves the previous document in the
        // field but clears the flag, so null is returned.
        if (isInitialized())
        {
            return _theXMLDocument;
        }
        else
        {
            return null;
        }
    }

    public boolean isInitialized()
    {
        return _theInitializedFlag_b;
    }

    private void setInitializedFlag(boolean aFlag_b)
    {
        _theInitializedFlag_b = aFlag_b;
    }

    public void setDocumentFileName(String aDocumentFileName)
    {
        _theDocumentFileName = aDocumentFileName;
    }

    //-----------------------------------------------
    //----- Miscellaneous Methods
    //-----------------------------------------------

    //call this method to reset and clear out all data associated with the config instance
    //All data is set to uninitialized
    //Not called by any other method, so that each call can selectively decide what to
    //reset
    private void reset()
    {
        _theInitializedFlag_b = false;
        _theInputXMLByteStream = null;
        _theDocumentFileName = null;
        _theInputStreamReader = null;
        _theOutputStreamWriter = null;
    }

    //-----------------------------------------------
    //----- XML Methods
    //-----------------------------------------------

    //common method called by the other two parseXMLDocument methods
    private boolean commonParseXMLDocument()
    {
        // Cleared first so that any failure below, including a thrown exception, leaves the
        // manager uninitialized.
        _theInitializedFlag_b = false;

        try
        {
            // Each public parse method must open a new reader just before this call. The finally
            // block closes and nulls it, so a reader is used only once.
            if (_theInputStreamReader != null)
            {
                WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).info("ExternalAdProductionInterfaceSchemaManager::commonParseXMLDocument():  attempting to parse XML document for ExternalAdProductionInterfaceSchema file: " + _theDocumentFileName);

                _theXMLDocument = (ExternalAdProductionInterfaceDefinition) Unmarshaller.unmarshal(com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.ExternalAdProductionInterfaceDefinition.class, _theInputStreamReader);
                WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).info("ExternalAdProductionInterfaceSchemaManager::commonParseXMLDocument():  successfully parsed XML document for ExternalAdProductionInterfaceSchema file: " + _theDocumentFileName);

                _theInitializedFlag_b = true;
            }
            else
            {
                WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::commonParseXMLDocument():  The input stream reader was NULL parsing ExternalAdProductionInterfaceSchema descriptor file: " + _theDocumentFileName);
            }
        }
        catch (MarshalException e)
        {
            e.printStackTrace();
            WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::commonParseXMLDocument(): Caught a Marshalling exception for file: " + _theDocumentFileName);
        }
        catch (ValidationException e)
        {
            e.printStackTrace();
            WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::commonParseXMLDocument(): Caught a validation exception for file: " + _theDocumentFileName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::commonParseXMLDocument(): There was some other type of exception that was caught during unmarshalling for file: " + _theDocumentFileName);
        }
        finally
        {
            //**** Close filereaders
            try
            {
                if (_theInputStreamReader != null)
                {
                    _theInputStreamReader.close();
                    _theInputStreamReader = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::commonParseXMLDocument(): Received an exception when closing the input stream reader for file: " + _theDocumentFileName);
            }
        }
        return _theInitializedFlag_b;
    }

    public boolean parseXMLDocument(String aFileName)
    {
        boolean aReturnResult = false;

        // A null name reuses the name stored by an earlier call or by setDocumentFileName(), so
        // the same file can be read again. If neither exists, false is returned without logging.
        if (aFileName != null)
        {
            _theDocumentFileName = aFileName;
        }

        if (_theDocumentFileName != null)
        {
            try
            {
                // FileReader decodes with the platform default charset. A missing file is caught
                // below and false is returned.
                _theInputStreamReader = new java.io.FileReader(_theDocumentFileName);
                aReturnResult = commonParseXMLDocument();

            }
            catch (Exception e)
            {
                e.printStackTrace();
                WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::parseXMLDocument(): Received an exception when attempting to parse the XML file: " + _theDocumentFileName);
            }
        }

        return aReturnResult;
    }

    //Receives XML ByteArray stream as input
    public boolean parseXMLDocument(byte[] aInputXMLByteStream)
    {
        boolean aReturnResult = false;

        // A null array reparses the bytes kept from an earlier call. The array is kept by
        // reference, not copied, so changing it later changes what a reparse reads.
        if (aInputXMLByteStream != null)
        {
            _theInputXMLByteStream = aInputXMLByteStream;
        }

        if (_theInputXMLByteStream != null)
        {
            java.io.ByteArrayInputStream aInputStream = null;

            try
            {
                aInputStream = new java.io.ByteArrayInputStream(_theInputXMLByteStream);
                // Decoded with the platform default charset.
                _theInputStreamReader = new java.io.InputStreamReader(aInputStream);
                aReturnResult = commonParseXMLDocument();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::parseXMLDocument(): Received an exception when creating the input stream reader");
            }
            finally
            {
                try
                {
                    //**** Attempt to close the byteinputstream
                    if (aInputStream != null)
                    {
                        aInputStream.close();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::parseXMLDocument(byte[]): Received an exception when closing the input stream reader");
                }
            }
        }
        else
        {
            WebBaseLoggerFactory.getInstance().getLogger(this.getClass()).error("ExternalAdProductionInterfaceSchemaManager::parseXMLDocument(byte[]): _theInputXMLByteStream was NULL.  It was not setup properly");
        }
        return aReturnResult;
    }


    //-----------------------------------------------
    //----- Helper Methods
    //-----------------------------------------------

    // helper method to convert a String to an Integer
    private int convertStringToInt(String aString)
    {
        // Null or empty gives 0. Text that parseInt rejects also gives 0 and only prints a warning
        // to stderr: "42" gives 42, while "4.2" and " 7" give 0.
        int aReturnValue = 0;

        try
        {
            if (aString != null && !aString.equals(""))
            {
                aReturnValue = java.lang.Integer.parseInt(aString);
            }
            else
            {
                aReturnValue = 0;
            }

        }
        catch (Exception e)
        {
            System.err.println("Warning problem converting STRING value='" + aString + "' to an integer value");
        }
        return aReturnValue;
    }

    // helper method to convert a String to a double
    private double convertStringToDouble(String aString)

    {
        // Null and unparsable text give 0.0, reported on stderr. Unlike the int helper,
        // surrounding spaces are trimmed, so " 7" gives 7.0 and "1e3" gives 1000.0.
        double aReturnValue = 0.0;
        try
        {
            aReturnValue = java.lang.Double.parseDouble(aString);
        }
        catch (Exception e)
        {
            System.err.println("Error converting STRING value='" + aString + "' to an double value");
        }

        return aReturnValue;
    }


}
