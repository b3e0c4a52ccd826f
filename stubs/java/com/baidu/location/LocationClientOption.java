// Stand-in for the Baidu location SDK (not available here): the options the app sets on its
// LocationClient. Only the need-address flag changes what the stand-in delivers.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	String coorType;
	boolean isNeedAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
