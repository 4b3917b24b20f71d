/*
 * MMS form of the carrier update: it handles "mms" rows, fills them with NAP and MMSC profile
 * values, and leaves the preferred APN unchanged.
 */
package com.sec.android.omacp.carrier;

import android.content.ContentValues;
import android.content.Context;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.eng.core.XCPMMSProfileInfo;
import com.dravimex.eng.core.XCPUtil;
import com.dravimex.eng.parser.XCPCtxNapDef;
import com.dravimex.eng.parser.XCPCtxPxLogical;
import com.dravimex.feature.XCPFeature;

public class CarrierMMSCDBUpdate extends CarrierDBUpdate {
    /**
     * Must be set through setMMSProfile before setConnection, because getContentValues passes it
     * as it stands.
     */
    protected XCPMMSProfileInfo mmsProfile = null;

    public CarrierMMSCDBUpdate(Context context) {
        super(context);
    }

    @Override
    protected String getCarrierType() { return CarrierDBUpdate.CARRIER_TYPE_MMS; }

    @Override
    protected String getOppositeType() { return CarrierDBUpdate.CARRIER_TYPE_DEFAULT;  }

    public void setMMSProfile(XCPMMSProfileInfo mmsProfile) { this.mmsProfile = mmsProfile; }

    /**
     * A plain lookup by the given selection, with no preference for the preferred APN.
     */
    protected CarrierInfo getCurrentCarrierInfo(int subId, String selection) {
        FileLog.DEBUG.I("Find Carrier");
        return Carrier.getCarrierInfo(this.context, subId, selection);
    }

    /**
     * The shared row loses "mms" and keeps its other types.
     */
    protected String calcOrginCarrierType(int id, String type) {
        return XCPUtil.xcpRemoveStringAndComma(type, getCarrierType());
    }

    /**
     * The split-off row is always typed "mms", whatever the shared row held.
     */
    protected String calcTargetCarrierType(String type) {
        return getCarrierType();
    }

    /**
     * An existing row gets only its NAPDEF and MMSC columns overwritten, plus the default proxy
     * port in multi-APN mode. The numeric, type and MVNO columns are set only on a newly inserted
     * row.
     */
    protected ContentValues getContentValues(int subId, XCPCtxPxLogical dataPXLogical, XCPCtxNapDef dataNapDef, String type) {

        CarrierContentValues carrierValues = new CarrierContentValues();

        carrierValues.putNAPDEFValues(dataNapDef);
        carrierValues.putMMSCValues(this.mmsProfile);

        if(!targetCarrierInfo.isExist()) {
            carrierValues.putNumericValues(this.context, subId);
            carrierValues.putTypeValues(type);
            carrierValues.putMVNOValues();
        } else {
            if(XCPFeature.XCP_FEATURE_MULTI_APN) {
                carrierValues.putDefaultProxyPortValue();
            }
        }

        return carrierValues.getContentValues();
    }

    protected void updatePreferApn() { };
}
