/*
 * Holds one carrier row's table index, subscription id, the slot id derived from it, and its type
 * string.
 */
package com.sec.android.omacp.carrier;

import com.sec.android.omacp.telephony.FotaTelephonyManager;

public class CarrierInfo {
    /**
     * -1 means the row is not in the table; isExist also treats 0 as absent, since it requires a
     * value above 0.
     */
    private int index = -1;
    private int subId = -1;
    private int slotId = -1;
    private String type = "";

    public CarrierInfo() {
        super();
    }

    public CarrierInfo(int index, int subId, String type) {
        super();
        this.index = index;
        this.subId = subId;
        // The slot is derived from subId here and in setSubId, keeping the two in step.
        this.slotId = FotaTelephonyManager.getPhoneId(subId);
        this.type = type;
    }

    public boolean isExist() {
        boolean exist = false;
        if(this.index > 0) {
            exist = true;
        }
        return exist;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int id) {
        this.index = id;
    }

    public int getSubId() {
        return this.subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
        this.slotId = FotaTelephonyManager.getPhoneId(subId);
    }

    public int getSlotId() {
        return this.slotId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
