/*
 * Read-only record of one host application: its id, audit status, the auditor's WeChat number and
 * a creation time kept as a string.
 */
package cn.evmerix.data.data.bean.socialProfile;

/**
 * 主播申请记录: auditStatus 0 = waiting, 1 = approved, 2 = refused, -1 = cancelled.
 */
public class ApplyAnchorResultBean {
    private int id;
    private int auditStatus;
    private String auditorWechatNo;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditorWechatNo() {
        return auditorWechatNo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
