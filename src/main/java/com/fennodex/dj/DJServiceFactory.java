package com.fennodex.dj;

import WebContent.wsdl.com.dowjones.util.CC.CreditCardService.CreditCardService;
import WebContent.wsdl.com.dowjones.util.CC.CreditCardService.CreditCardServiceServiceLocator;

import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.util.ExternalSystemStringTranslator;
import com.fennodex.po.util.SystemLevelSettings;
import com.fennodex.po.util.WebBaseLoggerFactory;

import java.net.MalformedURLException;
import java.net.URL;

import wsdl.com.dowjones.util.acp.ACPTokenService.ACPTokenService;
import wsdl.com.dowjones.util.acp.ACPTokenService.ACPTokenServiceServiceLocator;

/**
 * The Dow Jones card services of this site, from the system level settings: the clients of the
 * CreditCardService and ACPTokenService web services ("DJ Credit Card Service URL", "DJ ACP Token
 * Service URL"), the site's consumer id at Dow Jones ("DJ Consumer Id") and the address of the hosted
 * card-capture page ("DJ ACP Post URL"). A service whose settings are missing is null.
 */
public class DJServiceFactory
{
    private static DJServiceFactory _theInstance = null;

    private CreditCardService _theCreditCardService = null;
    private ACPTokenService _theACPService = null;
    private String _consumerId = null;
    private String _ACPPostURL = null;
    private ExternalSystemStringTranslator _translator = new ExternalSystemStringTranslator();

    private DJServiceFactory()
    {
        try
        {
            _consumerId = (String) SystemLevelSettings.getSystemLevelSetting("DJ Consumer Id");
            _ACPPostURL = (String) SystemLevelSettings.getSystemLevelSetting("DJ ACP Post URL");
            _theCreditCardService = new CreditCardServiceServiceLocator().getCreditCardService(
                new URL((String) SystemLevelSettings.getSystemLevelSetting("DJ Credit Card Service URL")));
            _theACPService = new ACPTokenServiceServiceLocator().getACPTokenService(
                new URL((String) SystemLevelSettings.getSystemLevelSetting("DJ ACP Token Service URL")));
        }
        catch (MactiveDbException e)
        {
            WebBaseLoggerFactory.getInstance().getLogger(DJServiceFactory.class).error("Dow Jones settings: " + e.getMessage());
        }
        catch (MalformedURLException e)
        {
            WebBaseLoggerFactory.getInstance().getLogger(DJServiceFactory.class).error("Dow Jones service address: " + e.getMessage());
        }
    }

    public static synchronized DJServiceFactory instance()
    {
        if (_theInstance == null)
        {
            _theInstance = new DJServiceFactory();
        }
        return _theInstance;
    }

    public CreditCardService getCreditCardService()
    {
        return _theCreditCardService;
    }

    public ACPTokenService getACPService()
    {
        return _theACPService;
    }

    public String get_consumerId()
    {
        return _consumerId;
    }

    public String get_ACPPostURL()
    {
        return _ACPPostURL;
    }

    public ExternalSystemStringTranslator get_translator()
    {
        return _translator;
    }
}
