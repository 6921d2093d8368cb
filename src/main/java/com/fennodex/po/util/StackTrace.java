/*
 * Renders stack traces as Strings by printing them into a StringWriter.
 */
package com.fennodex.po.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack traces as text, for log messages.
 */
public class StackTrace
{
    public static String getStackTrace(Throwable aThrowable)
    {
        StringWriter aWriter = new StringWriter();
        aThrowable.printStackTrace(new PrintWriter(aWriter));
        return aWriter.toString();
    }

    public static String getCurrentStackTrace()
    {
        // This Throwable is never thrown; its trace, filled in at construction, begins at this
        // method.
        return getStackTrace(new Throwable("current stack"));
    }
}
