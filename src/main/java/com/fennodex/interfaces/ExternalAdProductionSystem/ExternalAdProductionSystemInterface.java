package com.fennodex.interfaces.ExternalAdProductionSystem;

import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchema.ExternalAdProductionInterfaceSchemaManager;

/**
 * Contract for an external ad production subsystem: setters hand over the ad and its
 * configuration, and getters return the produced image, its sizes in points and error details.
 */
public interface ExternalAdProductionSystemInterface
{

    /**
     * Status values: 0 means no error and 1 means ad generation failed.
     */
    public static final int NoError = 0;
    public static final int AdGenerationErrorOccurred = 1;

    public void setAd(com.fennodex.interfaces.adbase.adbooking.Ad aAd);

    public void setAdbaseETemplate(com.fennodex.po.configuration.ext.CfAdGenerationTemplate aAdGenerationTemplate);

    public void setAdbaseELayout(com.fennodex.po.configuration.ext.CfLayout aLayout);

    public void setAdbaseEParentCategory(com.fennodex.po.configuration.AdCategoryTree aAdCategoryTree);

    public com.fennodex.po.configuration.AdCategoryTree getAdbaseEParentCategory();

    public void setAdbaseELeafCategory(com.fennodex.po.configuration.AdCategoryTree aAdCategoryTree);

    public com.fennodex.po.configuration.AdCategoryTree getAdbaseELeafCategory();

    public void setAdbaseETextInformation(java.util.TreeMap aTextInformation);

    public void setAdbaseEImageInformation(java.util.TreeMap aImageInformation);

    public byte[] getAdImage(com.fennodex.interfaces.adbase.util.ParameterHolder theParametersEvent);

    public java.lang.String getErrorInformation();

    public java.util.List getErrorFieldNameList();

    public byte[] getJPEGPreviewImage();

    /**
     * Sizes are in points; the booked width and depth are reported separately from the produced
     * image's own size.
     */
    public double getAdImageWidthInPoints();

    public double getAdImageDepthInPoints();

    public double getBookedAdImageWidthInPoints();

    public double getBookedAdImageDepthInPoints();

    public void setImageServletPath(java.lang.String aPath);

    public java.lang.String getImageServletPath();

    public void setExternalAdProductionInterfaceSchemaManager(ExternalAdProductionInterfaceSchemaManager externalAdProductionInterfaceSchemaManager);

    public java.lang.String getSubsystemDescription();

    public boolean isSubsystemActive();


}
