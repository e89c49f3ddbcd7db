package com.torrivio.sdk.source.gdt;

import com.torrivio.sdk.source.UnSupportAdLoad;

/**
 * This network's SDK is not in the app: its sources report the network as unavailable.
 */
public class GdtNativeCustomAdLoad extends UnSupportAdLoad {
}
