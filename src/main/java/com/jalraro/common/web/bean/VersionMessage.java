/*
 * Holds the version-check answer as four independent fields: whether an update exists, whether it
 * is forced, its description and a download string. None is derived from another; each is only set
 * and read.
 */
package com.jalraro.common.web.bean;

/**
 * Reply of the version check: result is true when a newer version exists. description is HTML.
 */
public class VersionMessage extends WirelessAbstractMessage {
    private boolean result;
    /**
     * Read through isForceUpdate, while the other boolean uses getResult.
     */
    private boolean forceUpdate;
    private String description;
    /**
     * Stored as given; nothing here checks its form.
     */
    private String download;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
