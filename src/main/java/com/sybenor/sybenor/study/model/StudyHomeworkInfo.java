/*
 * Data holder for one homework item: an id, a URL, an int type code, a completion flag and a flag
 * for readings or dubbing content, all read and written through plain accessors.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;

public class StudyHomeworkInfo extends BaseObject implements Serializable {
    /**
     * Kept as a String, unlike the long ids of the course classes, so nothing here parses it as a
     * number.
     */
    private String homeworkId;
    private String url;
    private int homeworkType;
    private boolean includeReadingsOrDubbing;
    private boolean finished;

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public boolean isIncludeReadingsOrDubbing() {
        return includeReadingsOrDubbing;
    }

    public void setIncludeReadingsOrDubbing(boolean includeReadingsOrDubbing) {
        this.includeReadingsOrDubbing = includeReadingsOrDubbing;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
