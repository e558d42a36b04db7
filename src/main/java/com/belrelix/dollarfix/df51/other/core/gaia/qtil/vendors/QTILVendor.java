/*
 * Common contract for QTIL vendors: releasing the vendor and finding a feature's plugin.
 */
package com.belrelix.dollarfix.df51.other.core.gaia.qtil.vendors;

import com.belrelix.dollarfix.df51.other.core.gaia.core.Plugin;
import com.belrelix.dollarfix.df51.other.core.gaia.qtil.data.QTILFeature;

public interface QTILVendor {
    void release();

    Plugin getPlugin(QTILFeature feature);
}
