package com.fennodex.interfaces.adbase.util;

import java.util.Vector;

/**
 * Data object for storing one menu item, include menu item name,
 * menu item id, and sub menu items.
 * 
 */
public class MenuData
{
	private String menuItemName;
	private int menuItemId;
	/**
	 * This stays null until setSubMenuItem runs, so getSubMenuItem can return null.
	 */
	private Vector subMenuItem;

	/**
	 * @return String
	 */
    public String getMenuItemName()
	{
		return menuItemName;
	}

    /**
     * @param  theMenuItemName
     */
	public synchronized void setMenuItemName(String theMenuItemName)
	{
		menuItemName=theMenuItemName;
	}

	/**
	 * @return int
	 */
    public int getMenuItemId()
	{
		return menuItemId;
	}

    /**
     * @param  theMenuItemId
     */
	public synchronized void setMenuItemId(int theMenuItemId)
	{
		menuItemId=theMenuItemId;
	}

	/**
	 * @return Vector
	 */
    public Vector getSubMenuItem()
	{
		// The stored Vector itself is returned, so changes the caller makes to it show up in this
		// item.
		return subMenuItem;
	}

    /**
     * @param  theSubMenuItem
     */
	public synchronized void setSubMenuItem(Vector theSubMenuItem)
	{
		subMenuItem=theSubMenuItem;
	}
}
