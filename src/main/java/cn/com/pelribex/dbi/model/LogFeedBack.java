/*
 * Holds one feedback record as a plain serializable bean. Callers fill it through setters, and
 * only content and errorLog can be read back here; every other field leaves the object only
 * through serialization. Every field is a boxed type or an array, so a field that was never set
 * stays null rather than zero or false.
 */
package cn.com.pelribex.dbi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A log feedback as the log server stores it; LogFeedBackManager fills it and Base64Utils
 * serializes it for the upload. errorLog holds the zipped logs.
 */
public class LogFeedBack implements Serializable {
    /**
     * Fixed at 1 so that a serialized record still reads back into this class after compatible
     * field changes; changing the value makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The Integer and Long fields can tell an unset value (null) apart from zero.
     */
    private Integer id;
    private String code;
    private String subCode;
    private String title;
    private String content;
    private Integer type;
    private Integer level;
    private Integer status;
    private String version;
    private String subVersion;
    private Integer shopId;
    private String shopName;
    private String serverIp;
    private String tel;
    private String workCode;
    private Long creatorId;
    private String creatorName;
    private String modifyName;
    private Date createTime;
    /**
     * A Boolean, so it has three states: null when never set, true or false.
     */
    private Boolean emailStatus;
    private String fileName;
    private String filePath;
    /**
     * The byte arrays are stored as given, without a copy, so a caller that changes an array after
     * setting it also changes what gets serialized.
     */
    private byte[] errorLog;
    private byte[] dataBackup;
    private byte[] screenShot;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSubVersion(String subVersion) {
        this.subVersion = subVersion;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }

    public void setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setEmailStatus(Boolean emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns the stored array itself, so changes to the result change the record.
     */
    public byte[] getErrorLog() {
        return errorLog;
    }

    public void setErrorLog(byte[] errorLog) {
        this.errorLog = errorLog;
    }

    public void setDataBackup(byte[] dataBackup) {
        this.dataBackup = dataBackup;
    }

    public void setScreenShot(byte[] screenShot) {
        this.screenShot = screenShot;
    }
}
