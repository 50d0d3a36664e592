/*
 * Serializable so the whole record can travel as an intent extra; the first certification step
 * fills the personal fields and leaves the vehicle and license fields null.
 */
package com.syvivio.BiaoDiSuYun.db;

import java.io.Serializable;

/**
 * 司机认证资料，在认证的三个页面之间传递
 */
public class MakeDirver implements Serializable {
    public String city;
    public String driverName;
    public String idCard;
    public String emergencyContact;
    public String emergencyContactTelephone;
    public String carNum;
    public String carType;
    public String licenseType;
}
