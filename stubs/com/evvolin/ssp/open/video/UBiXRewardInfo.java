/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open.video;

/** The server's reward check result; the adapters take no part of it. */
public class UBiXRewardInfo {
}
