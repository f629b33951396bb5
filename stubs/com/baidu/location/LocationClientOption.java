package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by any registry): the client's options. The
 * stand-in's position comes from a setting, so no option changes it.
 */
public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int millis) {
    }

    public void setTimeOut(int millis) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setIsNeedAddress(boolean need) {
    }
}
