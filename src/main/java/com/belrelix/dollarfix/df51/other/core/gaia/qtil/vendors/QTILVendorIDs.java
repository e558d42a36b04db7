/*
 * Vendor IDs; MyV3Vendor passes 29 to its superclass.
 */
package com.belrelix.dollarfix.df51.other.core.gaia.qtil.vendors;

public final class QTILVendorIDs {
    public static final int QTIL_V1V2_VENDOR_ID = 10;
    public static final int QTIL_V3_VENDOR_ID = 29;
}
