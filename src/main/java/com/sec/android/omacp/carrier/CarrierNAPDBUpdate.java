/*
 * Default-data form of the carrier update: it fills rows with logical proxy and NAP values, tries
 * the current preferred APN first, and makes the written row the preferred APN.
 */
package com.sec.android.omacp.carrier;

import android.content.ContentValues;
import android.content.Context;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.eng.core.XCPUtil;
import com.dravimex.eng.parser.XCPCtxNapDef;
import com.dravimex.eng.parser.XCPCtxPxLogical;

public class CarrierNAPDBUpdate extends CarrierDBUpdate {
    public CarrierNAPDBUpdate(Context context) {
        super(context);
    }

    @Override
    protected String getCarrierType() {
        return CarrierDBUpdate.CARRIER_TYPE_DEFAULT;
    }

    @Override
    protected String getOppositeType() {
        return CarrierDBUpdate.CARRIER_TYPE_MMS;
    }

    /**
     * The preferred APN is taken unless its type contains "mms". In that case, or when there is no
     * preferred APN, the given selection is used instead, and the result may still be null.
     */
    protected CarrierInfo getCurrentCarrierInfo(int subId, String selection) {
        FileLog.DEBUG.I("Find Prefer APN Carrier");
        CarrierInfo carrierInfo = Carrier.getPreferCarrierInfo(this.context, subId);

        if(carrierInfo != null && containOppositeCarrierType(carrierInfo.getType())) {
            FileLog.DEBUG.D("Prefer APN is not available to Update. Type: " + carrierInfo.getType());
            carrierInfo = null;
        }

        if(carrierInfo == null) {
            FileLog.DEBUG.W("Can not found Perfer APN Carrier Info!!");
            carrierInfo = Carrier.getCarrierInfo(this.context, subId, selection);
        }

        return carrierInfo;
    }

    /**
     * The shared row is reduced to just "mms", whatever other types it held.
     */
    protected String calcOrginCarrierType(int id, String type) {
        return getOppositeType();
    }

    /**
     * Example: "default,mms" becomes the shared type without "mms" for the split-off row.
     */
    protected String calcTargetCarrierType(String type) {
        return XCPUtil.xcpRemoveStringAndComma(type, getOppositeType());
    }

    protected ContentValues getContentValues(int subId, XCPCtxPxLogical dataPXLogical, XCPCtxNapDef dataNapDef, String type) {

        CarrierContentValues carrierValues = new CarrierContentValues();

        carrierValues.putLOGICALValues(dataPXLogical);
        carrierValues.putNAPDEFValues(dataNapDef);

        // Numeric, type and MVNO columns are written only when a new row will be inserted; an
        // existing row keeps them.
        if(!targetCarrierInfo.isExist()) {
            carrierValues.putNumericValues(this.context, subId);
            carrierValues.putTypeValues(type);
            carrierValues.putMVNOValues();
        }

        return carrierValues.getContentValues();
    }

    /**
     * Uses the index and subId held by the target, which installTargetCarrier has just set for an
     * inserted row.
     */
    protected void updatePreferApn() {
        Carrier.updatePreferApnDB(this.context, targetCarrierInfo.getSubId(), targetCarrierInfo.getIndex());
    }
}
