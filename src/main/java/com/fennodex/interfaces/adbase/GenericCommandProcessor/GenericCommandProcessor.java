package com.fennodex.interfaces.adbase.GenericCommandProcessor;

import com.fennodex.po.util.WebBaseLoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Maps each command name to a list of handlers and keeps one parameter map that is lent to
 * whichever handler runs.
 */
public class GenericCommandProcessor {

	// ----------------------------------------------
	private static boolean _Debug = false;

	// used by registerCommandHandler and unregisterCommandHandler to assist
	// in
	// managing the 'GenericCommandHandler' objects which are of a particular
	// 'Command Name'.
	// The possible 'list' of 'GenericCommandHandlers' is maintained as a
	// simple 'ArrayList'.
	// The Map entries are of the type: String, ArrayList
	//
	private Map		_theParameterMap		= new TreeMap();
	/**
	 * The TreeMap keys command names in natural String order. A null name throws
	 * NullPointerException on put or get.
	 */
	private Map		_theCommandHandlerMap		= new TreeMap();

    /**
     * Throws an exception carrying aExceptionMessage if aTestFlag is false.
     * This allows the higher levels to deal with this if they choose.
     */
    private static void assertInternal (boolean aTestFlag, String aExceptionMessage)
        throws Exception {
        if (!aTestFlag)
            {

                throw new Exception(aExceptionMessage);
            }
    }


	/**
	 * Constructor of the generic command processor
	 */

	public GenericCommandProcessor() {
	}

	/**
	 * CommandHandlerPriorityComparator
	 * 
	 * Compares 2 objects that are GenericCommandHandler's and compares their
	 * priority (well... their 'service' priorities, e.g. 0, 1, 2, 3, etc). This
	 * helps sort out that, for a given '_theCommandHandlerMap', List of a given
	 * 'CommandName', which handlers should get executed in what order.
	 **/

	private class CommandHandlerPriorityComparator
                            implements Comparator
	{
		public int compare ( Object aLeft, Object aRight )
			{
			Integer aLeftIdx  = ((GenericCommandHandler)aLeft).getPriority();
			Integer aRightIdx = ((GenericCommandHandler)aRight).getPriority();
			return aLeftIdx.compareTo( aRightIdx);
			}
	}

	/**
	 * 
	 * This will execute all of the command handlers found in the command handler
	 * maps.
	 */
	public boolean executeAllCommands(boolean aStopOnErrorFlag) {
		boolean aResultFlag_b = true;
		// Commands run in case-sensitive alphabetical order, so "B" runs before "a".
		Set aKeySet = this._theCommandHandlerMap.keySet(); // Sorted sets are
															// sorted by string
															// name
		Iterator aKey_it = aKeySet.iterator();

		while (aKey_it.hasNext()) {
			String aCommandName = (String) aKey_it.next();

			if (!this.executeCommand(aCommandName, aStopOnErrorFlag)) {
				System.out
						.println("GenericCommandProcessor::executeAllCommands(): COMMAND "
								+ aCommandName + " has failed");
				aResultFlag_b = false;
			}

			// Without the stop flag, every command still runs, and the result is false if any of
			// them failed.
			if (!aResultFlag_b && aStopOnErrorFlag)
            {
                
                break;
            }
		}
		return aResultFlag_b;
	}

	/**
	 * 
	 * This will execute the command handler registered for the given command
	 * name.
	 */
	public boolean executeCommand(String aCommandName, boolean aStopOnErrorFlag)

	{
		boolean aReturnValue = false;
		ArrayList aCommandList = (ArrayList) this._theCommandHandlerMap
				.get(aCommandName);
		if (aCommandList != null) {
			//
			// Trick here to make sure we're going to execute the handlers in
			// the correct
			// order -- we're simply going to ensure that the list is in order
			// by the
			// priority of the individual GenericCommandHandler objects..
			//
			Collections.sort(aCommandList, 
                             new GenericCommandHandler.CommandHandlerPriorityComparator());

			// FOR NOW:  we're only going to use the first command handler
			// found in the list -- this makes the system 1 - 1.
			//
			Iterator aList_it = aCommandList.iterator();
			// Only the first handler after sorting runs. With priorities 2, 0 and 1, only the
			// priority-0 handler executes.
			if (aList_it.hasNext()) {
				GenericCommandHandler aCommandHandler = (GenericCommandHandler) aList_it
						.next();

				// we need to set up the ability to have parameters maps
				// (GenericCommandHandler parameter maps) which override the
				// default parameter Map stored in the
				// GenericCommandProcessor...
				//
				Map aSavedParameterMap = null;

				// During the call the handler sees the processor's map rather than its own, so
				// values set on the handler itself are not visible to it.
				if (this._theParameterMap != null) {
					aSavedParameterMap = aCommandHandler.getParameterMap();
					aCommandHandler.setParameterMap(_theParameterMap);
				}

				try {
					aReturnValue = aCommandHandler.ExecuteCommand();
					WebBaseLoggerFactory.getInstance().getLogger(this.getClass())
                        .debug("[GenericCommandProcessor] Executing Command  : "
							+ aCommandName
							+ "   Command Handler Id: "
							+ aCommandHandler.getId()
							+ " Priority: "
							+ aCommandHandler.getPriority().intValue()
							+ " returning " + Boolean.toString(aReturnValue));

					if (this._Debug) {
						System.out.println("Command : "
								+ aCommandHandler.getId() + " returning "
								+ Boolean.toString(aReturnValue));
					}
				} catch (Exception e) 
                {
					// A thrown Exception is reported as failure. Execution then continues to the
					// restore step below.
					aReturnValue = false;
					System.err.println(e.getMessage());

					WebBaseLoggerFactory.getInstance().getLogger(this.getClass())
                        .error("[GenericCommandProcessor]: Command: "
							+ aCommandHandler.getId() + " Priority: "
							+ aCommandHandler.getPriority().intValue()
							+ " exception message: " + e.getMessage());
				}

				// now restore the command handler's original parameter map
				//
				if (this._theParameterMap != null) {
					// If the handler had no map of its own, null is restored.
					aCommandHandler.setParameterMap(aSavedParameterMap);
				}

                return aReturnValue;
			}
		}
        else
        {
            System.err.println("Couldnt find command handler for COMMAND: " + aCommandName);

            WebBaseLoggerFactory.getInstance().getLogger(this.getClass())
                .error("[executeCommand] Couldnt find command handler for  COMMAND: " + aCommandName);
        }
		// This returns false both for an unknown name and for a name whose list is empty, for
		// example after its only handler was unregistered.
		return aReturnValue;
	}

	/**
	 * 
	 * Support function which will handle support of the shared functionality
	 * found between the registerCommandHandler()'s.
	 * 
	 * This will properly register 'GenericCommandHandlers' much better when
	 * multiple registereCommandHandler calls are made to the same command name.
	 * This support is provided as a result of creating an array list to
	 * maintain objects of type 'GenericCommandHandler' in order based upon
	 * priority.. and the appropriate registry scheme is in support of that.
	 */
	private boolean commonRegisterCommandHandler(String aCommandName,
			GenericCommandHandler aCommand,
			boolean aReplaceExistingHandlerFlag)

	{
		// Nothing in this method sets the result to false, so it always returns true. Exceptions
		// are only printed.
		boolean aReturnResult_b = true;

		try {
			ArrayList aCommandList = (ArrayList) this._theCommandHandlerMap
					.get(aCommandName);

			// we're going to treat the 'aReplaceExistingHandlerFlag' of all
			// 'GenericCommandHandlers' of the same 'Command Name' as a 'flag'
			// to impact the *entire* collection, instead of
			// one instance of a 'GenericCommandHandler'

			if (aCommandList != null) {
				//
				// we're going to get rid of any prior handlers for this
				// Commandname, but only if we're using replace mode
				//
				if (aReplaceExistingHandlerFlag) {
					// The list is cleared in place, so the map keeps the same list object.
					aCommandList.clear();
				}

				aCommandList.add(aCommand);
			} else {
				aCommandList = new ArrayList();
				aCommandList.add(aCommand);

				// A list is created only on the first registration of a name.
				this._theCommandHandlerMap.put(aCommandName, aCommandList);
			}
            
		} catch (Exception e) 
        {
			 System.err.println("GenericCommandProcessor:registerCommandHandler(String):  " +
			 "caught some type of exception in RegisterCommandHandler(): " + e.getMessage());
			 
		}

		return aReturnResult_b;
	}

	/**
	 * 
	 * 
	 * Support method that will register 'command handlers' to a given list of
	 * 'commands'.
	 * 
	 * Unfortunately, for the simplicity of the interface, the 'aCommand' object
	 * must be of de-facto type of 'GenericCommandHandler'.. or inherit from it.
	 * The Command Processor will make the cast to it before attempt to register.
	 * 
	 */
	public boolean registerCommandHandler(String aCommandName,
			List aCommandHandlerList, boolean aReplaceExistingHandlerFlag,
			boolean aFailOnFirstError) {
		boolean aReturnResult_b = true;

		// If the given list is null, simply return
		if (aCommandHandlerList == null) {
			return true;
		}

		try {
			// Any clearing happens once, up front, so each element below is appended with replace
			// set to false.
			if (aReplaceExistingHandlerFlag) {
				this
						.unregisterCommandHandler(aCommandName);
			}

			Iterator aList_it = aCommandHandlerList.iterator();

			while (aList_it.hasNext()) {
				try 
                {
					GenericCommandHandler aCommandHandler = (GenericCommandHandler) aList_it
							.next();
					// this will NOT replace prior handlers
					//
					
					if (!this.registerCommandHandler(aCommandName, aCommandHandler, false)) 
                    {
						System.err
								.println("GenericCommandProcessor::registerCommandHandler(String, List):  " +
                                         "had problem registering command name: " + aCommandName + 
                                         " CommandHandler @ "+ aCommandHandler.toString());
						aReturnResult_b = false;
					}
					if (aFailOnFirstError && !aReturnResult_b)
                    {
                        return false;
					}
				} catch (ClassCastException e) 
                {
					// After a bad element, aFailOnFirstError returns false only once the next
					// valid handler has been registered. If no valid handler follows, the loop
					// simply runs to the end.
					aReturnResult_b = false;
					System.err
							.println("GenericCommandProcessor:registerCommandHandler(String, List): " +
                                     "Invalid type of object present in the Command Handler List:" +
                                     " must be of type GenericCommandHandler or a descendant");
				}
			}
		} catch (Exception e) 
        {
			aReturnResult_b = false;
			 System.err.println("GenericCommandProcessor:registerCommandHandler(String, List):  " +
					 "caught some type of exception in RegisterCommandHandler(): " + e.getMessage());
		}

		return aReturnResult_b;
	}

	/**
	 * 
	 * This method will register 'GenericCommandHandlers' to a given command.
	 * 
	 * The GenericCommandHandler must be of de-facto type 'GenericCommandHandler'
	 * or inherit from it.
	 */
	public boolean registerCommandHandler(String aCommandName,
			GenericCommandHandler aCommand,
			boolean aReplaceExistingHandlerFlag)

	{
        
		return commonRegisterCommandHandler(aCommandName, 
                                                              aCommand,
															  aReplaceExistingHandlerFlag);
	}

	/**
	 * 
	 * This will UNREGISTER _all_ 'GenericCommandHandlers' for a given
	 * 'Command Name'.
	 */
	public void unregisterCommandHandler(String aCommandName) 
    {
		// A null name is ignored, because TreeMap.remove would throw NullPointerException on it.
		if (aCommandName != null) 
        {
			this._theCommandHandlerMap.remove(aCommandName);
		}
	}

	/**
	 * 
	 * This will UN-register a particular 'GenericCommandHandler' instance.
	 */
	public boolean unregisterCommandHandler(String aCommandName,
			GenericCommandHandler aCommand) 
    {
		try {
			if (aCommandName == null) 
            {
				return false;
			}

			ArrayList aCommandList = (ArrayList) this._theCommandHandlerMap
					.get(aCommandName);

			if (aCommandList == null) {
				return false;
			}

			// if the command list doesnt have the 'aCommand' as a member of the
			// list, we'll simply return (no op)
			//
			return (aCommandList.remove(aCommand));

		} catch (Exception e) 
        {
			System.err.println("GenericCommandProcessor:unregisterCommandHandler(String, GenericCommandHandler): " +
                               "caught some type of exception in unregisterCommandHandler(): " + e.getMessage());
		}
		return false;
	}

	/**
	 * Gets the parameter given by a '_theParameterMap' corresponding to the
	 * given name provided.
	 */
	public Object getParameter(String aName) {
		if (this._theParameterMap == null) {
			return null;
		}
		// A null name throws NullPointerException from the TreeMap.
		return this._theParameterMap.get(aName);
	}

	/**
	 * This map is lent to every handler that executeCommand runs, so a value set here is seen by
	 * all commands.
	 */
	public void setParameter(String aName, Object aValue) {
		if (this._theParameterMap != null) {
			this._theParameterMap.put(aName, aValue);
		}
	}

}
