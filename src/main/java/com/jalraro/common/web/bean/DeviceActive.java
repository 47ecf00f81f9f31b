/*
 * Records a device activation: OS version, app version code, a uuid and a channel string. The
 * three constructors differ only in how many fields they fill. channel stays null unless the
 * four-argument constructor or setChannel supplies it. versionCode is 0 after the no-argument
 * constructor.
 */
package com.jalraro.common.web.bean;

public class DeviceActive extends WirelessAbstractMessage {
    private String osVersion;
    private int versionCode;
    private String uuid;
    private String channel;

    public DeviceActive() {
        super();
    }

    /**
     * Leaves channel null.
     */
    public DeviceActive(String osVersion, int versionCode, String uuid) {
        super();
        this.osVersion = osVersion;
        this.versionCode = versionCode;
        this.uuid = uuid;
    }

    public DeviceActive(String osVersion, int versionCode, String uuid, String channel) {
        super();
        this.osVersion = osVersion;
        this.versionCode = versionCode;
        this.uuid = uuid;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
