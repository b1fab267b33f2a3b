/* Stand-in for the GroMore mediation SDK. */
package com.bytedance.sdk.openadsdk;

/** The ad slot GroMore hands to a load; the adapters only pass it on. */
public class AdSlot {
}
