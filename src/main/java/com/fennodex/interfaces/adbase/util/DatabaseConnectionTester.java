package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.query.UserFuncPermittedQuery;
import com.fennodex.po.query.search.UserFuncPermittedSearchInformation;
import com.fennodex.po.util.ServerTime;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerFactory;

/**
 * Class that contains functions for determining the database connection health
 * and reestablishing database connections as needed.
 * 
 */
public class DatabaseConnectionTester
{
    /**
     * Bounds both retry loops, though they count differently; see the worked counts in each
     * method.
     */
    private static final int MAXIMUM_RETRIES = 5;
    private static final boolean _Debug = false;
    private boolean _ResetConnectionFlag = false;
    private OrbManager _OrbManager;
    private int _UserId = 0;

    /**
     * Create a new instance of this class    
     */
    public DatabaseConnectionTester()
    {
    }

    /**
     * Create a new instance of this class    
     * 
     * @param aUserId the identifier for the user who is currently logged in via some kind of front end
     * application that is calling the functions provided by this class
     */
    public DatabaseConnectionTester(int aUserId)
    {
        this._UserId = aUserId;
    }

    /**
     * Attempt to determine whether or not the database connection is functional    
     *
     * First try to get the server time.  If we are able to read this from the
     * database, we infer that the connection is functional.
     *
     * @return Whether or not the database connection is functional.
     *
     */
    public static synchronized boolean databaseConnectionIsOperational()
    {
        // will get set to false if there is a problem.
        boolean aOperationalFlag = true;
        boolean aDoneFlag = false;
        int aRetryCount = 0;

        // Each failed probe triggers a reset and counts one retry. The loop ends on the first
        // success or when the count reaches 5, so at most five probes run and a fifth failure
        // returns false. This method is synchronized on the class, so it does not exclude
        // checkAndRepairDatabaseConnection, which locks the instance.
        while (aDoneFlag == false)
        {
            // Set back to true each pass so only the latest probe decides the result.
            aOperationalFlag = true;

            try
            {
                // Test to see if the database is functional
                ServerTime.getServerTime();
            }
            catch (MactiveDbException e)
            {
                aOperationalFlag = false;
            }
            catch (Exception e)
            {
                aOperationalFlag = false;
            }

            if (aOperationalFlag == false)
            {
                ++aRetryCount;

                // Try to reestablish the database connection
                resetAllDatabaseConnections();
            }

            // The maximum number of retries has been reached
            if (aRetryCount >= MAXIMUM_RETRIES)
            {
                aDoneFlag = true;
            }
            else
            {
                if (aOperationalFlag)
                {
                    aDoneFlag = true;
                }
            }
        }

        return aOperationalFlag;
    }

    /**
     * Check to see if the database connection is functional and reset all
     * connections if it is not functional.
     *
     * @return Whether or not the database connection is functional
     */
    public synchronized boolean checkAndRepairDatabaseConnection()
    {
        boolean aResultFlag = false;
        int aRetryCount = 0;
        boolean aDoneFlag = false;

        // Retry up to the maximum number of times.

        while (aDoneFlag == false)
        {
            // A successful reset counts as repaired without probing again. A failed reset is
            // counted after the check, so the loop stops once the count passes 5. That allows up
            // to six failed resets, logged with counts 0 through 5.
            if (!databaseConnectionIsGood())
            {
                System.err.println("DatabaseConnectionTester::checkAndRepairDatabaseConnection:  Connection lost OR not established:  Resetting all OPEN database connections : retry count = " +
                                   new Integer(aRetryCount).toString());

                if (resetAllDatabaseConnections())
                {
                    aDoneFlag = true;
                    aResultFlag = true;
                    continue;
                }

                if (++aRetryCount > MAXIMUM_RETRIES)
                {
                    aDoneFlag = true;
                }
            }
            else
            {
                aDoneFlag = true;
                aResultFlag = true;
            }
        }

        return aResultFlag;
    }

    /**
     * Attempt to reset all database connections in the current connection pool    
     *
     */
    private static boolean resetAllDatabaseConnections()
    {
        boolean aReturnResult_b = true;

        try
        {
            // A new broker is built from the repository file on each call. Any exception, not just
            // SQLException, makes the reset report false.
            PersistenceBroker broker = PersistenceBrokerFactory.createPersistenceBroker("repository.xml");

            broker.getConnectionManager().ResetAllConnections();
        }
        catch (SQLException e)
        {
            System.err.println("DatabaseConnectionTester::resetAllDatabaseConnections:  Caught a SQLException in resetAllDatabaseConnections");
            aReturnResult_b = false;
        }
        catch (Exception e)
        {
            System.err.println("DatabaseConnectionTester::resetAllDatabaseConnections:  Caught some unexpected type of exception in resetAllDatabaseConnections");
            System.err.println(e.getMessage());
            aReturnResult_b = false;
        }

        return aReturnResult_b;
    }

    /**
     * Attempt to read the database in order to determine whether or not the database is functional.
     * We do this by running the user function permission query for the current user.
     *
     * @return Whether or not the database connection is functional
     */
    private boolean databaseConnectionIsGood()
    {
        boolean aReturnResult = true;
        List resultList = new ArrayList();

        try
        {
            UserFuncPermittedSearchInformation aSearchInformation = new UserFuncPermittedSearchInformation();

            // The probe runs as the user given to the constructor. The no-argument constructor
            // leaves this at 0.
            aSearchInformation.setUserId(_UserId);

            SearchObject aSearchObject = new SearchObject();

            aSearchObject.addCriteria(SearchOperatorEnum.Equal, 1);

            UserFuncPermittedQuery theUserFuncPermittedQuery = new UserFuncPermittedQuery();

            // The returned list is never inspected; only whether the query throws matters.
            resultList = theUserFuncPermittedQuery.execute(aSearchInformation, aSearchObject);
        }
        catch (MactiveDbException e)
        {
            // Only the lost-connection code marks the connection bad. Any other MactiveDbException
            // leaves the result true.
            if (e.getDbCode() == MactiveDbException.CONNECTION_LOST)
            {
                System.err.println("DatabaseConnectionTester::databaseConnectionIsGood: Got the ORACLE 17002 exception");
                aReturnResult = false;
            }
        }
        catch (Exception e)
        {
            aReturnResult = false;
            System.err.println("DatabaseConnectionTester::databaseConnectionIsGood: Got some unanticipated exception");
        }

        return aReturnResult;
    }
}
