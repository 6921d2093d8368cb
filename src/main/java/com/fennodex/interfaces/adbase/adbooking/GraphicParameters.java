/*
 * Holds four page margins as doubles that default to zero, filled either through setters or by
 * parsing a string of name:value pairs such as "left:0.5,top:1". parseParameters overwrites only
 * the margins named in the string and leaves the others at their current values. Call reset()
 * first if a parse should start from zero margins.
 */
package com.fennodex.interfaces.adbase.adbooking;

import java.util.StringTokenizer;

/**
 *
 * This class is used to manage Graphics margin parameters
 *
 */
public class GraphicParameters
{
    private double leftMargin   = 0.0;
    private double rightMargin  = 0.0;
    private double topMargin    = 0.0;
    private double bottomMargin = 0.0;
    
    private static final String GRAPHIC_LEFT_MARGIN = "left";
    private static final String GRAPHIC_RIGHT_MARGIN = "right";
    private static final String GRAPHIC_TOP_MARGIN = "top";
    private static final String GRAPHIC_BOTTOM_MARGIN = "bottom";
    
    /**
     * Parse String of graphics parameters to set instance variables
     */
    public boolean parseParameters( String parameters )
    {
        boolean returnValue = true;
        
        // Comma and space are both delimiters, so a space after a colon splits the pair in two:
        // "left: 5" yields the tokens "left:" and "5". Neither token has two parts, so the parse
        // fails.
        StringTokenizer tok = new StringTokenizer( parameters, ", " );
        String parameter = "";
        
        while ( tok.hasMoreTokens() )
        {
            parameter = tok.nextToken();
            
            String nameValuePair[] = parameter.split(":");
            
            // Parsing stops at the first malformed token, and margins set by earlier tokens keep
            // their new values. For example, "left:1,top" sets leftMargin to 1 and then returns
            // false.
            if ( 2 != nameValuePair.length )
            {
                // invalid parameter definition string...
                returnValue = false;
                break;
            }
            
            // Names match case-insensitively, and unrecognised names such as "centre:2" are
            // skipped without failing the parse.
            String name = nameValuePair[0].toLowerCase().trim();
            String value = nameValuePair[1].trim();
            
            if ( name.equals( GRAPHIC_LEFT_MARGIN ) )
            {
                // A non-numeric value makes Double.parseDouble throw NumberFormatException, which
                // leaves this method instead of producing a false return.
                leftMargin = Double.parseDouble( value );
            }
            else if ( name.equals( GRAPHIC_RIGHT_MARGIN ) )
            {
                rightMargin = Double.parseDouble( value );
            }
            else if ( name.equals( GRAPHIC_TOP_MARGIN ) )
            {
                topMargin = Double.parseDouble( value );
            }
            else if ( name.equals( GRAPHIC_BOTTOM_MARGIN ) )
            {
                bottomMargin = Double.parseDouble( value );
            }
        }
        
        return returnValue;
    }
    
    public void reset()
    {
        leftMargin   = 0.0;
        rightMargin  = 0.0;
        topMargin    = 0.0;
        bottomMargin = 0.0;
    }
    
    public void setLeftMargin(double aValue)
    {
        leftMargin = aValue;
    }
    
    public double getLeftMargin()
    {
        return leftMargin;
    }
    
    public void setRightMargin(double aValue)
    {
        rightMargin = aValue;
    }
    
    public double getRightMargin()
    {
        return rightMargin;
    }
    
    public void setTopMargin(double aValue)
    {
        topMargin = aValue;
    }
    
    public double getTopMargin()
    {
        return topMargin;
    }
    
    public void setBottomMargin(double aValue)
    {
        bottomMargin = aValue;
    }
    
    public double getBottomMargin()
    {
        return bottomMargin;
    }
}
