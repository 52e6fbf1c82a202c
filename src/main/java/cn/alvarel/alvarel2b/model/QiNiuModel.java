/*
 * Holds three domain strings, one each for video, image and audio. They are read from JSON keys
 * that must match the uppercase field names exactly, since no @SerializedName renames them.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class QiNiuModel implements Serializable{
	/**
	 * A fixed serialVersionUID keeps earlier serialized copies readable after recompiling, as long
	 * as the field set stays compatible.
	 */
	private static final long serialVersionUID = -12345678987654321L;
	@Expose
    private String QINIU_DOMAIN_VIDEO;
    @Expose
    private String QINIU_DOMAIN_IMAGE;
    @Expose
    private String QINIU_DOMAIN_AUDIO;
    
    public String getQINIU_DOMAIN_AUDIO() {
        return QINIU_DOMAIN_AUDIO;
    }

    public String getQINIU_DOMAIN_IMAGE() {
        return QINIU_DOMAIN_IMAGE;
    }

    public String getQINIU_DOMAIN_VIDEO() {
        return QINIU_DOMAIN_VIDEO;
    }

    public void setQINIU_DOMAIN_AUDIO(String QINIU_DOMAIN_AUDIO) {
        this.QINIU_DOMAIN_AUDIO = QINIU_DOMAIN_AUDIO;
    }

    public void setQINIU_DOMAIN_IMAGE(String QINIU_DOMAIN_IMAGE) {
        this.QINIU_DOMAIN_IMAGE = QINIU_DOMAIN_IMAGE;
    }

    public void setQINIU_DOMAIN_VIDEO(String QINIU_DOMAIN_VIDEO) {
        this.QINIU_DOMAIN_VIDEO = QINIU_DOMAIN_VIDEO;
    }

}
