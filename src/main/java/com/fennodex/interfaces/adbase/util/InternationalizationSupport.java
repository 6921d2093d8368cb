/*
 * Supplies the currency symbol, grouping separator and decimal separator to use for a customer.
 * Each public getter first turns the customer into a country id, then looks up that country's
 * masks record and reads the requested value from it, falling back to fixed defaults when no
 * record is found. For a null customer, the country comes from the application setting named
 * DefaultMaskCountry, whose value is looked up as a country name; otherwise the customer's own
 * country name is converted.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.po.financial.FnCurrency;
import com.fennodex.po.shared.CountryName;
import com.fennodex.po.shared.ShAppSettings;
import com.fennodex.po.shared.ShCountryMasks;
import com.fennodex.po.shared.factory.CountryNameFactory;
import com.fennodex.po.shared.factory.ShAppSettingsFactory;
import com.fennodex.po.shared.factory.ShCountryMasksFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

/**
 * General methods used in providing internationalization support.
 * 
 */
public class InternationalizationSupport
{
    /** Default grouper separator */
    protected final static String M_NumberGrouper = ",";

    /** Default decimal separator */
    protected final static String M_NumberDecimalPoint = ".";

    /** Default currency symbol */
    protected final static String M_CurrencySymbol = "$";

    /**
     * These keys name which value to produce; they are matched with equals, so any other string
     * yields a single space.
     */
    public final static String F_NumberSeparator = "NumberGrouper";
    public final static String F_DecimalSeparator = "NumberDecimalPoint";
    public final static String F_CurrencySymbol = "CurrencySymbol";

    private static String getValue(String dataType, int countryId)
    {
        List countryMasksList = ShCountryMasksFactory.findInCache(2,
                                                                  new Integer(countryId));
        ShCountryMasks countryMasks;

        // Only the first masks record found is used; an empty result falls back to the defaults.
        if ((countryMasksList.size() > 0) && ((countryMasks = (ShCountryMasks) countryMasksList.get(0)) != null))
        {
            return getValue(dataType, countryMasks);
        }
        else
        {
            // No masks for this country: use the defaults.
            return getDefaultValue(dataType);
        }
    }

    private static String getDefaultValue(String dataType)
    {
        if (F_NumberSeparator.equals(dataType))
        {
            return M_NumberGrouper;
        }
        else if (F_DecimalSeparator.equals(dataType))
        {
            return M_NumberDecimalPoint;
        }
        else if (F_CurrencySymbol.equals(dataType))
        {
            return M_CurrencySymbol;
        }
        else
        {
            return " ";
        }
    }

    private static String getValue(String dataType, ShCountryMasks countryMasks)
    {
        // Starts as one space, which is what comes back when dataType matches no key or when an
        // exception is thrown before mask is reassigned.
        char[] mask = { ' ' };

        try
        {
            // Load the related country
            countryMasks.getRelatedCountry();

            // Attempt to use the associated currency
            FnCurrency currency = countryMasks.getRelatedCurrency();

            if (F_NumberSeparator.equals(dataType))
            {
                // Both separators come from a DecimalFormat built for the JVM's default locale,
                // not from the masks record; only the currency symbol uses the record's related
                // data.
                DecimalFormatSymbols symbols = new DecimalFormat().getDecimalFormatSymbols();
                mask[0] = symbols.getGroupingSeparator();
            }
            else
            {
                if (F_DecimalSeparator.equals(dataType))
                {
                    DecimalFormatSymbols symbols = new DecimalFormat().getDecimalFormatSymbols();
                    mask[0] = symbols.getDecimalSeparator();
                }
                else
                {
                    if (F_CurrencySymbol.equals(dataType))
                    {
                        if (currency != null)
                        {
                            // The currency string is used whole, so the symbol may be several
                            // characters; with no related currency, the default "$" is returned.
                            mask = currency.getCurrencyString().toCharArray();
                        }
                        else
                        {
                            mask = M_CurrencySymbol.toCharArray();
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Exceptions are printed and swallowed, so callers always receive a string.
            e.printStackTrace();
        }

        return new String(mask);
    }

    private static int getCountryCodeForCustomer(Customer aCustomer)
    {
        // Stays 0 when the setting or the named country cannot be found.
        int aReturnCountryCode = 0;

        String varDefaultCountry = "DefaultMaskCountry";

        if (aCustomer == null)
        {
            List appSettingsList = ShAppSettingsFactory.findInCache(7,
                                                                    varDefaultCountry);
            ShAppSettings appSettings;

            if ((appSettingsList.size() > 0) && ((appSettings = (ShAppSettings) appSettingsList.get(0)) != null))
            {
                List countryNameList = CountryNameFactory.findInCache(2,
                                                                      appSettings.getVarValue());
                CountryName countryName;

                if ((countryNameList.size() > 0) && ((countryName = (CountryName) countryNameList.get(0)) != null))
                {
                    aReturnCountryCode = countryName.getCountryId();
                }
            }
        }
        else
        {
            aReturnCountryCode = CountryName2Id.ConvertCountryName2Id(aCustomer.getCountry());
        }

        return aReturnCountryCode;
    }

    /**
     * All three getters resolve the country again on every call.
     */
    public static String getCurrencySymbol(Customer aCustomer)
    {
        return getValue(F_CurrencySymbol, getCountryCodeForCustomer(aCustomer));
    }

    public static String getNumericSeparator(Customer aCustomer)
    {
        return getValue(F_NumberSeparator, getCountryCodeForCustomer(aCustomer));
    }

    public static String getDecimalSeparator(Customer aCustomer)
    {
        return getValue(F_DecimalSeparator, getCountryCodeForCustomer(aCustomer));
    }
}
