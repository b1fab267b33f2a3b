/* Stand-in for the GroMore mediation SDK. */
package com.bytedance.sdk.openadsdk.mediation.custom;

/** Built by the host with the network's slot id and the slot's sub-ad-type. */
public class MediationCustomServiceConfig {
    private final String slotId;
    private final int subAdtype;

    public MediationCustomServiceConfig(String slotId, int subAdtype) {
        this.slotId = slotId;
        this.subAdtype = subAdtype;
    }

    public String getADNNetworkSlotId() {
        return slotId;
    }

    public int getSubAdtype() {
        return subAdtype;
    }
}
