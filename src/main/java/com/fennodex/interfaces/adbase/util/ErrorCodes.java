package com.fennodex.interfaces.adbase.util;

/** 
 * Global, general error codes.    
 *
 */
public class ErrorCodes
{
    /**
     * Indicate that no error has occurred.    
     */
    public static final int E_NoError = 0;

    /**
     * Some type of internal system problem has occurred.    
     */
    public static final int E_SystemError = 1;

    /**
     * Some type of database problem has occurred.    
     */
    public static final int E_DbError = 2;

    /**
     * Some type of Corba related problem has occurred.    
     */
    public static final int E_CorbaError = 3;

    /**
     * Some problem has occurred with the data we were sent.    
     */
    public static final int E_UserDataError = 4;

    /**
     * Some problem has occurred with an object's user status.    
     */
    public static final int E_UserStatusError = 5;

    /**
     * Some kind of error occurred during processing of payments.
     */
    public static final int E_PaymentProcessingFailedError = 6;

    /**
     * Some kind of error occurred during processing of refunds.
     */
    public static final int E_RefundProcessingFailedError = 7;

    /**
     * Some kind of error occurred during processing of images.
     */
    public static final int E_ImageProcessingError = 8;

    /**
     * Just a general warning and is often used as a return.    
     */
    public static final int E_Warn = -1; // Warning return

    // The web login is not unique
    public static final int DB_ERR_WEB_LOGIN_NOT_UNIQUE = -201;
}
