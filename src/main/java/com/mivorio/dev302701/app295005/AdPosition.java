package com.mivorio.dev302701.app295005;

/** Where a page's ad banner goes; NONE places no banner. */
public enum AdPosition {
	/**
	 * This is the only value, so no page places a banner.
	 */
	NONE
}
