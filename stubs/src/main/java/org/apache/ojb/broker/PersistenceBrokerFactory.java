/*
 * Every call for the same file gets the same cached broker here, while OJB itself lends a broker
 * from its pool on each call, which the caller must close.
 */
package org.apache.ojb.broker;

// Stand-in for Apache OJB's PersistenceBrokerFactory (OJB isn't served): it reads the
// jdbc-connection-descriptor of the named repository file from the classpath and hands out
// one broker per repository file, whose connection manager opens JDBC connections from it.

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.ojb.broker.accesslayer.ConnectionManager;
import org.w3c.dom.Element;

public class PersistenceBrokerFactory
{
    private static Map _theBrokers = new HashMap();

    public static synchronized PersistenceBroker createPersistenceBroker(String aRepositoryFile)
    {
        PersistenceBroker aBroker = (PersistenceBroker) _theBrokers.get(aRepositoryFile);

        if (aBroker == null)
        {
            try
            {
                InputStream aStream = PersistenceBrokerFactory.class.getClassLoader().getResourceAsStream(aRepositoryFile);

                if (aStream == null)
                {
                    throw new RuntimeException("PersistenceBrokerFactory: repository file not found: " + aRepositoryFile);
                }

                Element aDescriptor = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(aStream)
                    .getElementsByTagName("jdbc-connection-descriptor").item(0);

                Class.forName(aDescriptor.getAttribute("driver"));

                String aUrl = aDescriptor.getAttribute("protocol") + ":" + aDescriptor.getAttribute("subprotocol") + ":"
                    + aDescriptor.getAttribute("dbalias");

                aBroker = new PersistenceBroker(new ConnectionManager(aUrl, aDescriptor.getAttribute("username"),
                                                                      aDescriptor.getAttribute("password")));
                _theBrokers.put(aRepositoryFile, aBroker);
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new RuntimeException("PersistenceBrokerFactory: cannot read " + aRepositoryFile + ": " + e.getMessage(), e);
            }
        }

        return aBroker;
    }
}
