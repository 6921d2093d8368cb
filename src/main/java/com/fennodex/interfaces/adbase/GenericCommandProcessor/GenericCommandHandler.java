package com.fennodex.interfaces.adbase.GenericCommandProcessor;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Subclasses supply ExecuteCommand. The base class holds the id, the priority, the parameter map
 * and a list of extra values reported after a run.
 */
public abstract class GenericCommandHandler {

    /**
     * Throws an exception carrying aExceptionMessage if aTestFlag is false.
     * This allows the higher levels to deal with this if they choose.
     */
    private static void assertInternal (boolean aTestFlag, String aExceptionMessage)
        throws Exception {
        // The exception is a checked Exception, so every caller must declare or catch it.
        if (!aTestFlag)
            {

                throw new Exception(aExceptionMessage);
            }
    }

    private Map             _theParameterMap = null;
    /**
     * The default priority is 0. Handlers with lower values sort first and are the ones the
     * processor runs.
     */
    private Integer         _thePriority = new Integer(0);
    private String          _theId        = "";
    private ArrayList       _theInformationList = new ArrayList();

    public GenericCommandHandler () {
        _theId  = "<default id>";
    };

    public GenericCommandHandler (String aId) {
        _theId  = aId;
    };

    /**
     * CommandHandlerPriorityComparator
     *
     * Compares 2 objects that are GenericCommandHandler's and compares their priority (well...
     * their 'service' priorities, e.g. 0, 1, 2, 3, etc).
     * This helps sort out that, for a given '_theCommandHandlerMap',  List of a given
     * 'CommandName', which handlers should get executed in what order.
     **/

    public static class CommandHandlerPriorityComparator
        implements Comparator
    {
        /**
         * This sorts by ascending priority. Any element that is not a GenericCommandHandler throws
         * ClassCastException. Priority is never null, because setPriority always boxes a new
         * value.
         */
        public int compare ( Object aLeft, Object aRight )
        {
            Integer aLeftIdx  = ((GenericCommandHandler)aLeft).getPriority();
            Integer aRightIdx = ((GenericCommandHandler)aRight).getPriority();
            return aLeftIdx.compareTo( aRightIdx);
        }
    }

    /**
     *
     * This will execute the command handler for a single command handler instance found
     * in the command handler maps.
     * <p>The operation that is desired to be completed is triggered here.
     *
     * Sample Usage:
     *
     * <code>
     *				// set up the map here
     *				Map aMap = new HashMap();
     *				// set the parameters to be used in this command handler
     *				aMap.put("filename", "/work/directory/location/here.txt");
     *				// other parameters
     *
     *				// create the handler and set the map just created
     *				GenericCommandHandler commandHandler = new SomeCommandHandler();
     *				commandHandler.setParameterMap(aMap);
     *
     *				// invoke the command to "do work"
     *				if (commandHandler.ExecuteCommand() != true)
     *				{
     *					// error handling here
     *				}
     *
     * </code>
     *
     * @return
     *		true if success, false otherwise
     * @throws Exception
     */
    public abstract boolean ExecuteCommand() throws Exception;

    /**
     * Set the identifier for this handler
     */
    public void setId( String aId)         { _theId  = aId;                   };

    /**
     * Get the given identifier for this handler.
     */
    public String  getId()                 { return _theId;                   };

    /**
     * Sets the priority of this GenericCommandHandler.
     */
    public void setPriority( int aPriority ) { _thePriority = new Integer( aPriority); };

    /**
     * Gets the priority of this GenericCommandHandler.
     */
    public Integer getPriority()             { return _thePriority;             };

    public Map    getParameterMap()          { return _theParameterMap;         };

    /**
     * Only the reference is stored, not a copy. GenericCommandProcessor swaps in its own map for
     * the length of ExecuteCommand and then restores this one.
     */
    public void setParameterMap(Map aMap)    { _theParameterMap = aMap;         };

    /**
     * Gets the parameter given by a '_theParameterMap' corresponding to the given
     * name provided.
     */
    public Object getParameter( String aName )
        throws Exception
    {
        // If no map was set, this throws instead of returning null. A name that is not in the map
        // returns null.
        assertInternal( (_theParameterMap != null),
                        "GenericCommandHandler:  _theParameterMap was NULL" );

        return _theParameterMap.get( aName);
    }



    /**
     * Adds information to the list of additional information
     */
    public void addAdditionalInformation ( int aInformationSniglet)
        {
		// Primitives are boxed so displayAdditionalInformation can label them by their wrapper
		// class.
		_theInformationList.add( new Integer(aInformationSniglet));
        };
    /**
     * Adds information to the list of additional information
     */
    public void addAdditionalInformation ( float aInformationSniglet)
        {
		_theInformationList.add( new Float(aInformationSniglet));
        };
    /**
     * Adds information to the list of additional information
     */
    public void addAdditionalInformation ( double aInformationSniglet)
        {
		_theInformationList.add( new Double(aInformationSniglet));
        };

    /**
     * Adds information to the list of additional information
     */
    public void addAdditionalInformation ( boolean aInformationSniglet)
        {
		_theInformationList.add(new Boolean(aInformationSniglet));
        };

    /**
     * Adds information to the list of additional information
     */
    public void addAdditionalInformation ( Object aInformationSniglet)
        {
		// Pass only non-null values. displayAdditionalInformation calls getClass on every entry.
		_theInformationList.add( aInformationSniglet);
        };

	public void addInformationCollection( Collection aInformationCollection)
	{
		// A null collection throws NullPointerException from ArrayList.addAll.
		_theInformationList.addAll( aInformationCollection);
	};

    /**
     * Returns the list of additional information
     * @return array of additional information
     */
    public Object []getAdditionalInformation ()
        {
            // This returns a new array each time, so changes to it do not touch the stored list.
            return _theInformationList.toArray();
        };

    /**
     * Resets the additional information collection
     */
    public void resetAdditionalInformation ()
        {
            _theInformationList.clear();
        };


    /**
     * Places the additional information found in the
     * _theInformationList via the stream specified.
     * <p>Dumps the information to the output stream provided.
     * Will handle many different kinds of object types and as such,
     * only needs the output stream to get all of the information dumped
     * properly.
     * @param aOut PrintStream in which to place the additional information.
     */
    public void displayAdditionalInformation ( PrintStream aOut)
        {
            aOut.println("GenericCommandHandler:displayAdditionalInformation:   COMMAND ID = " +_theId );
            int aIndex = 0;
            for ( aIndex = 0; aIndex < _theInformationList.size(); aIndex++)
                {
                    Object aValue = _theInformationList.get( aIndex);
                    String aParameterType = aValue.getClass().getName();
                    aOut.print("Index[ " + aIndex + " ] ");

                    // Types are matched by exact class name, ignoring case. Any other type falls
                    // through to the last branch, which prints the class name and toString.
                    if ( aParameterType.equalsIgnoreCase( (new String()).getClass().getName() ))
                        {
                            aOut.println("<String> :" + (String)aValue );
                        }
                    else if ( aParameterType.equalsIgnoreCase ( (new Boolean(false)).getClass().getName() ))
                        {
                            aOut.println("<Boolean> :" + ((Boolean)aValue).toString() );
                        }
                    else if ( aParameterType.equalsIgnoreCase ( (new Integer(0)).getClass().getName() ))
                        {
                            aOut.println("<Integer> :" + ((Integer)aValue).intValue() );
                        }
                    else if ( aParameterType.equalsIgnoreCase ( (new Float(0)).getClass().getName() ))
                        {
                            aOut.println("<Float> :" + ((Float)aValue).toString() );
                        }
                    else if ( aParameterType.equalsIgnoreCase ( (new Double(0)).getClass().getName() ))
                        {
                            aOut.println("<Double> :" + ((Double)aValue).toString() );
                        }
                    else
                        {
                            aOut.println("<" + aParameterType + "> :" + aValue.toString() );
                        }
                }


        };




    /**
     * The separator is a set of delimiter characters, not a substring, and empty tokens are
     * dropped. For example, "a,,b;c" with ",;" gives [a, b, c]. A null master string throws
     * NullPointerException.
     */
    static ArrayList convertTokensToArray(String aMasterString, String aSeparatorToken)
        {
            ArrayList aMasterList = new ArrayList();
            StringTokenizer tok = new StringTokenizer(aMasterString,aSeparatorToken);
            while(tok.hasMoreTokens())
                {
                    String tokVal = tok.nextToken();
                    aMasterList.add( tokVal);
                }
            return aMasterList;
        };
}
