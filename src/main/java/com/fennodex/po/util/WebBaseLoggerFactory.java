package com.fennodex.po.util;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Hands out the log4j loggers of the web tier. If log4j has no configuration, warnings and
 * errors go to the console.
 */
public class WebBaseLoggerFactory
{
    private static WebBaseLoggerFactory _theInstance = null;

    private WebBaseLoggerFactory()
    {
        Logger aRootLogger = Logger.getRootLogger();
        if (!aRootLogger.getAllAppenders().hasMoreElements())
        {
            aRootLogger.addAppender(new ConsoleAppender(new PatternLayout("%-5p %c - %m%n")));
            aRootLogger.setLevel(Level.WARN);
        }
    }

    public static synchronized WebBaseLoggerFactory getInstance()
    {
        if (_theInstance == null)
        {
            _theInstance = new WebBaseLoggerFactory();
        }
        return _theInstance;
    }

    public Logger getLogger(Class aClass)
    {
        return Logger.getLogger(aClass);
    }

    public Logger getLogger(String aName)
    {
        return Logger.getLogger(aName);
    }
}
