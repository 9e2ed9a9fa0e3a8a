package cn.evmerix.data.data.bean.socialProfile;

/**
 * A real-name record (the answer of a submission, or the latest one).
 */
public class RealNameIdentificationBean {
    /**
     * 0 waiting for the audit, 1 passed, 2 refused
     */
    public int auditStatus;
}
