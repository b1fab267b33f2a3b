/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open;

/** The loss notice: the winning price, as a whole number, and the mediation's loss reason. */
public class UBiXAdLossInfo {
    private final long winPrice;
    private final int lossReason;

    public UBiXAdLossInfo(long winPrice, int lossReason) {
        this.winPrice = winPrice;
        this.lossReason = lossReason;
    }

    public long getWinPrice() {
        return winPrice;
    }

    public int getLossReason() {
        return lossReason;
    }
}
