package org.apache.ojb.broker;

// Stand-in for Apache OJB's PersistenceBroker (OJB isn't served): connection access only.

import org.apache.ojb.broker.accesslayer.ConnectionManager;

public class PersistenceBroker
{
    private ConnectionManager _theConnectionManager;

    PersistenceBroker(ConnectionManager aConnectionManager)
    {
        _theConnectionManager = aConnectionManager;
    }

    public ConnectionManager getConnectionManager()
    {
        return _theConnectionManager;
    }
}
