/*
 * Writes one provisioned access point into the carrier APN table for a subscription, leaving the
 * type-specific parts to subclasses. setConnection runs fixed steps: pick an existing row or a new
 * one according to the enabled feature flags, possibly split the type of a row that serves both
 * types, build the column values, then update or insert the row and call updatePreferApn. The
 * chosen row is held in targetCarrierInfo, which the split step may retype and which subclasses
 * read when building values. The split step can also rewrite the type column of a different row.
 */
package com.sec.android.omacp.carrier;

import android.content.ContentValues;
import android.content.Context;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.eng.parser.XCPCtxNapDef;
import com.dravimex.eng.parser.XCPCtxPxLogical;
import com.dravimex.feature.XCPFeature;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each subclass names its own type and an "opposite" type; the two subclasses here swap "mms" and
 * "default".
 */
public abstract class CarrierDBUpdate {
    public final static String CARRIER_TYPE_MMS = "mms";
    public final static String CARRIER_TYPE_DEFAULT = "default";

    protected Context context = null;
    /**
     * Replaced at the start of every setConnection call; an index of -1 marks a row not yet in the
     * table.
     */
    protected CarrierInfo targetCarrierInfo = null;

    //Methods should implement
    abstract protected CarrierInfo getCurrentCarrierInfo(int subId, String selection);
    /**
     * Gives the type to write back onto an existing row that currently carries both this type and
     * the opposite one.
     */
    abstract protected String calcOrginCarrierType(int id, String type);
    /**
     * Gives the type the target row takes when it is split off such a shared row.
     */
    abstract protected String calcTargetCarrierType(String type);
    abstract protected ContentValues getContentValues(int subId, XCPCtxPxLogical dataPXLogical, XCPCtxNapDef dataNapDef, String type);
    abstract protected void updatePreferApn();
    abstract protected String getCarrierType();
    abstract protected String getOppositeType();

    public CarrierDBUpdate(Context context) { this.context = context; }

    /**
     * Order matters: updateCarrierType reads targetCarrierInfo.isExist() and may change its type,
     * so getContentValues must run after it to pick up the final type.
     */
    public void setConnection(int subId, XCPCtxPxLogical dataPXLogical, XCPCtxNapDef dataNapDef) {
        targetCarrierInfo = getTargetCarrierInfo(subId, dataNapDef);
        updateCarrierType(subId, dataNapDef);
        ContentValues values = getContentValues(subId, dataPXLogical, dataNapDef, targetCarrierInfo.getType());
        installTargetCarrier(subId, values);
    }

    /**
     * Only the first branch whose flag is set runs, and the same-APN and overwrite-by-APN branches
     * are skipped for the MMS updater. The result is never null: when no row matches, a fresh
     * CarrierInfo with index -1 is returned, which later makes installTargetCarrier insert instead
     * of update.
     */
    private CarrierInfo getTargetCarrierInfo(int subId, XCPCtxNapDef dataNapDef) {

        CarrierInfo carrierInfo = null;

        if (XCPFeature.XCP_SUPPORT_SAME_APN && getCarrierType() != CARRIER_TYPE_MMS) {
            FileLog.DEBUG.I("Find Carrier which has target Name and Numeric");
            carrierInfo = Carrier.getCarrierInfo(this.context, subId, createSelectionByNameNumeric(subId, dataNapDef));
            if(carrierInfo == null) {
                FileLog.DEBUG.I("Need to create New Carrier");
                carrierInfo = new CarrierInfo();
                carrierInfo.setType(getCarrierType());
            }
        } else if (XCPFeature.XCP_FEATURE_OVERWRITE_BY_APN && getCarrierType() != CARRIER_TYPE_MMS) {
            FileLog.DEBUG.I("Find Carrier which has target Apn");
            // With an empty NAP address or type, no lookup is made and a new row is created.
            if(!dataNapDef.m_szNapAddr.isEmpty() && !getCarrierType().isEmpty()) {
                carrierInfo = Carrier.getCarrierInfo(this.context, subId, createSelectionByApn(subId, dataNapDef));
            }
            if(carrierInfo == null) {
                FileLog.DEBUG.I("Need to create New Carrier");
                carrierInfo = new CarrierInfo();
                carrierInfo.setType(getCarrierType());
            }
        } else if (XCPFeature.XCP_FEATURE_MULTI_APN) {
            FileLog.DEBUG.I("Find Carrier which support Mutiple Apn");
            if(!getCarrierType().isEmpty()) {
                carrierInfo = getCurrentCarrierInfo(subId, createSelectionMultipleApnByCurrent(subId, dataNapDef));
            }
            if(carrierInfo == null) {
                FileLog.DEBUG.I("Need to create New Carrier");
                carrierInfo = new CarrierInfo();
                carrierInfo.setType(getCarrierType());
            }
        } else {
            FileLog.DEBUG.I("Find Carrier which support Single Apn");
            if(!getCarrierType().isEmpty()) {
                carrierInfo = getCurrentCarrierInfo(subId, createSelectionSingleApnByCurrent(subId, dataNapDef));
            }
            if(carrierInfo == null) {
                FileLog.DEBUG.I("Need to create New Carrier");
                carrierInfo = new CarrierInfo();
                carrierInfo.setType(getCarrierType());
            }
        }

        return carrierInfo;

    }

    /**
     * Clauses are joined with " and ", but the MVNO clause is appended with no separator added
     * here.
     */
    private String createSelectionByNameNumeric(int subId, XCPCtxNapDef dataNapDef) {
        String strRet =
                  Carrier.createNameEqualSelection(dataNapDef.m_szName)
                + " and "
                + Carrier.createNumericEqualSelection(subId)
                + " and "
                + Carrier.createTypeLikeSelection(getCarrierType())
                + Carrier.createMVNOSelection();

        FileLog.DEBUG.D("Selection: " + strRet);

        return strRet;
    }

    private String createSelectionByApn(int subId, XCPCtxNapDef dataNapDef) {
        String strRet =
                  Carrier.createNumericEqualSelection(subId)
                + " and "
                + Carrier.createApnEqualSelection(dataNapDef.m_szNapAddr)
                + " and "
                + Carrier.createTypeLikeSelection(getCarrierType())
                + Carrier.createMVNOSelection();

        FileLog.DEBUG.D("Selection: " + strRet);
        return strRet;
    }

    /**
     * Besides matching this type, rows whose type contains the opposite type are excluded, so a
     * row serving both is not chosen here.
     */
    private String createSelectionMultipleApnByCurrent(int subId, XCPCtxNapDef dataNapDef) {
        String strRet =
                  Carrier.createNumericEqualSelection(subId)
                + " and "
                + Carrier.createTypeNotLikeSelection(getOppositeType())
                + " and "
                + Carrier.createTypeLikeSelection(getCarrierType())
                + " and "
                + Carrier.createCurrentSelection(this.context, subId)
                + Carrier.createMVNOSelection();

        FileLog.DEBUG.D("Selection: " + strRet);

        return strRet;
    }

    private String createSelectionSingleApnByCurrent(int subId, XCPCtxNapDef dataNapDef) {
        String strRet =
                  Carrier.createNumericEqualSelection(subId)
                + " and "
                + Carrier.createTypeLikeSelection(getCarrierType())
                + " and "
                + Carrier.createCurrentSelection(this.context, subId)
                + Carrier.createMVNOSelection();

        FileLog.DEBUG.D("Selection: " + strRet);

        return strRet;
    }

    /**
     * The row with the given index is excluded; updateCarrierType passes 0.
     */
    private String createSelectionByCurrentExceptTarget(int id, int subId, XCPCtxNapDef dataNapDef) {
        String strRet =
                  Carrier.createIndexNotEqualSelection(id)
                + " and "
                + Carrier.createNumericEqualSelection(subId)
                + " and "
                + Carrier.createTypeLikeSelection(getCarrierType())
                + " and "
                + Carrier.createCurrentSelection(this.context, subId)
                + Carrier.createMVNOSelection();

        FileLog.DEBUG.D("Selection: " + strRet);

        return strRet;
    }

    /**
     * Runs only in multi-APN mode when no existing target row was found. If the preferred APN
     * carries both types it is split; otherwise the first current row containing the opposite type
     * is split. Example with the NAP updater and a preferred row typed "default,mms": that row is
     * rewritten to "mms", and the new row's type is "default,mms" with "mms" removed.
     */
    private void updateCarrierType(int subId, XCPCtxNapDef dataNapDef) {
        if (XCPFeature.XCP_FEATURE_MULTI_APN && !targetCarrierInfo.isExist()) {

            CarrierInfo carrierInfo = Carrier.getPreferCarrierInfo(this.context, subId);
            if(carrierInfo != null && containMyCarrierType(carrierInfo.getType()) && containOppositeCarrierType(carrierInfo.getType())) {
                FileLog.DEBUG.I("Update Prefer Carrier Info type");
                // For the default updater under the overwrite-by-APN or same-APN flag, the shared
                // row keeps its type and only the new row's type is set.
                if(!(XCPFeature.XCP_FEATURE_OVERWRITE_BY_APN && getCarrierType() == CarrierDBUpdate.CARRIER_TYPE_DEFAULT) &&
                    !(XCPFeature.XCP_SUPPORT_SAME_APN && getCarrierType() == CarrierDBUpdate.CARRIER_TYPE_DEFAULT)) {
                    updateOriginCarrierType(carrierInfo);
                }
                updateTargetCarrierType(carrierInfo);
            } else {
                // Fallback when the preferred APN is missing or does not carry both types.
                ArrayList<CarrierInfo> carrierInfoList = Carrier.getCarrierInfoList(this.context, createSelectionByCurrentExceptTarget(0, subId, dataNapDef));

                if(carrierInfoList != null) {
                    FileLog.DEBUG.D("Find CarrierInfoList Count:" + carrierInfoList.size());
                    for(CarrierInfo info : carrierInfoList) {
                        if(containOppositeCarrierType(info.getType())) {
                            FileLog.DEBUG.I("Update First Current Carrier Info type");

                            if(!(XCPFeature.XCP_FEATURE_OVERWRITE_BY_APN && getCarrierType() == CarrierDBUpdate.CARRIER_TYPE_DEFAULT) &&
                                !(XCPFeature.XCP_SUPPORT_SAME_APN && getCarrierType() == CarrierDBUpdate.CARRIER_TYPE_DEFAULT)) {
                                updateOriginCarrierType(info);
                            }
                            updateTargetCarrierType(info);
                            // Only the first matching row is split.
                            break;
                        }
                    }
                } else {
                    FileLog.DEBUG.W("Can't find Carrier Info");
                }
            }
        }
    }

    /**
     * A substring test, so a combined value such as "default,mms" matches either type.
     */
    protected boolean containMyCarrierType(String type) {
        return type.contains(getCarrierType());
    }

    protected boolean containOppositeCarrierType(String type) {
        return type.contains(getOppositeType());
    }

    /**
     * Only the "type" column of the row with this index is written.
     */
    private void updateOriginCarrierType(CarrierInfo carrierInfo) {
        String type = calcOrginCarrierType(carrierInfo.getIndex(), carrierInfo.getType());

        FileLog.DEBUG.I("Update Origin Type: " + type);

        ContentValues values = new ContentValues();
        values.put("type", type);
        Carrier.updateCarrierDB(context, String.valueOf(carrierInfo.getIndex()), values);
    }

    /**
     * Changes only the in-memory target; the new type reaches the table later through
     * getContentValues and installTargetCarrier.
     */
    private void updateTargetCarrierType(CarrierInfo carrierInfo) {
        String type = calcTargetCarrierType(carrierInfo.getType());

        FileLog.DEBUG.I("Target Type:" + type);

        targetCarrierInfo.setType(type);
    }

    /**
     * An existing row is updated by its index. Otherwise the row is inserted, and the returned id
     * and the subId are stored so that updatePreferApn, called in both cases, can use them.
     */
    private void installTargetCarrier(int subId, ContentValues values) {
        int id;
        if(targetCarrierInfo.isExist()) {
            Carrier.updateCarrierDB(this.context, String.valueOf(targetCarrierInfo.getIndex()), values);
            FileLog.DEBUG.D("Update Carrier: " + targetCarrierInfo.getIndex());
        } else {
            id = Carrier.insertCarrierDB(this.context, values);
            targetCarrierInfo.setIndex(id);
            targetCarrierInfo.setSubId(subId);
            FileLog.DEBUG.D("Create new Carrier: " + targetCarrierInfo.getIndex());
        }

        updatePreferApn();
    }
}
