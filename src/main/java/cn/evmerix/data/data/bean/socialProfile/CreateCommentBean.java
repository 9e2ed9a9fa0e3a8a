package cn.evmerix.data.data.bean.socialProfile;

import java.util.ArrayList;

/**
 * 发表评价: tagIds and feedback stay null (and are not sent) when not set.
 */
public class CreateCommentBean {
    private int score;
    private ArrayList<Integer> tagIds;
    private String feedback;

    public void setScore(int score) {
        this.score = score;
    }

    public void setTagIds(ArrayList<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
