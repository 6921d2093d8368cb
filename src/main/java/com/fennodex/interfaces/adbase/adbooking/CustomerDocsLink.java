/*
 * Converts CORBA customer document link records into plain DocsLink objects. GetDocsLinkInfo walks
 * the first aCount entries of the holder's array and builds a DocsLink from each one, converting
 * the link date through CorbaDateConverter. It keeps each link unless the link is of the custom
 * type and its name does not end in "pdf". Each DocsLink turns its numeric type into a description
 * through a static map shared by all instances, and strips any backslash-separated path from the
 * document name when it is constructed.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoCustomerDocsLinkValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerDocsLinkValue_tHolder;
import com.fennodex.corba.AdbaseIF.DocsLinkTypeEnum;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeMap;

//
//  This Utility Class is used to translate CORBA based/Adbase Document objects
//  into locally defined objects.
//

public class CustomerDocsLink
{

public static class DocsLink
{
	// Used to map integer document type codes from corba call to string descriptions
	protected static TreeMap docTypeDescription = new TreeMap();
	/**
	 * Runs once when the class loads, so codes 1 to 8 are known; any other code is described as
	 * "Unknown" by docType2Description.
	 */
	static
	{
		docTypeDescription.put(new Integer(1),"Invoice");
		docTypeDescription.put(new Integer(2),"Statement");
		docTypeDescription.put(new Integer(3),"First Notice");
		docTypeDescription.put(new Integer(4),"Second Notice");		
		docTypeDescription.put(new Integer(5),"Third Notice");
		docTypeDescription.put(new Integer(6),"Coop");
		docTypeDescription.put(new Integer(7),"Memo");
		docTypeDescription.put(new Integer(8),"Custom");
	}	
	protected int documentType;	
	protected String linkId;
	protected String customerId;
	protected String documentId;
	protected String documentName;
	protected String description;
	public GregorianCalendar linkDate;

	public String getLinkId() { return linkId; }
	public String getCustomerId() { return customerId; }
	public int getDocumentType() { return documentType; }
	public String getDocumentId(){ return documentId; }
	public String getDocumentName() { return documentName; }
	public GregorianCalendar getLinkDate() { return linkDate; }
	public String getDescription() { return description; }

	public DocsLink(
		String aLinkId,
		String aCustomerId,
		DocsLinkTypeEnum aDocumentTypeEnum,
		String aDocumentId,
		String aDocumentName,
		GregorianCalendar aLinkDate)
	{
		super();
		
		linkId = aLinkId;
		customerId = aCustomerId;
		// The enum must not be null. Its int code must be stored before the next line, because the
		// description is looked up from documentType.
		documentType = aDocumentTypeEnum.value();
		description = docType2Description(documentType);
		documentId = aDocumentId;
		// Only the base name is kept, so the pdf test in GetDocsLinkInfo sees, for example,
		// "inv.pdf" rather than the full path.
		documentName = baseNameFromFullName(aDocumentName);			
		linkDate = aLinkDate;	
	}
	/**
	 * Returns the text after the last backslash, so "C:\docs\inv.pdf" gives "inv.pdf". A name
	 * without a backslash comes back unchanged, a name ending in a backslash gives "", and a null
	 * name throws NullPointerException.
	 */
	private String baseNameFromFullName(String aDocumentName)
	{
		String baseName = aDocumentName;
		int index = aDocumentName.lastIndexOf('\\');
		if (index != -1)
		{
			if (index++ < aDocumentName.length())
				baseName = aDocumentName.substring(index);
		}
		return baseName;
	}
	/**
	 * Looks up the boxed code: 3 gives "First Notice", while 9 finds no entry and keeps "Unknown".
	 */
	private String docType2Description(int aDocumentType){
		String retDesc = "Unknown";
		String desc = (String)docTypeDescription.get(new Integer(aDocumentType));
		if(desc != null){
			retDesc = desc;
		}		
		return retDesc;		
	}
}

  /** Returns a List of CustomerDocsLink.DocsLink from the CORBA based structure;
   *  custom documents whose name does not end in "pdf" are left out.
   */
  
  public static List GetDocsLinkInfo(CoCustomerDocsLinkValue_tHolder aHolder, int aCount)
  {
    List aResult = new ArrayList();
	DocsLink aDocsLink = null;
    // The holder's array is indexed directly, so aCount must not exceed its length or an
    // ArrayIndexOutOfBoundsException is thrown.
    for(int i=0; i < aCount; i++)	
    {
      CoCustomerDocsLinkValue_s aVal_s = aHolder.value[i];
      aDocsLink = new DocsLink(
      		aVal_s.LinkId, 
      		aVal_s.CustomerId, 
      		aVal_s.LinkType,
			aVal_s.DocumentId, 
			aVal_s.DocumentName, 			
			CorbaDateConverter.convertCorba2Gregorian(aVal_s.LinkDate) );      
      boolean pdf_b = true;
      // Only custom links are filtered. The lowercased test keeps "Report.PDF" and drops
      // "notes.doc"; it needs no dot, so a name like "xpdf" also passes.
      if(aDocsLink.documentType == DocsLinkTypeEnum._DocsLink_Custom){  // user defined document type or custom by default
      	pdf_b = aDocsLink.documentName.toLowerCase().endsWith("pdf");
      }
	  if(pdf_b){
	  	aResult.add(aDocsLink);
	  }
    }
    return aResult;
  }

}
