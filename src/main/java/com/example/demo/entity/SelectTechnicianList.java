package com.example.demo.entity;

import java.io.Serializable;

/**
 * Carries one technician row as a serializable bean with plain getters and setters. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing members changes it.
 */
public class SelectTechnicianList implements Serializable {
    private String technicianName;
    /**
     * This is a String, while OrderInfoList keeps technicianId as a Long.
     */
    private String technicianId;
    private String technicianProject;
    /**
     * technicianScore and status are primitive ints, so unset values read as 0 and cannot be null.
     * A real 0 cannot be told apart from a missing one.
     */
    private int technicianScore;
    private int status;

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public String getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(String technicianId) {
        this.technicianId = technicianId;
    }

    public String getTechnicianProject() {
        return technicianProject;
    }

    public void setTechnicianProject(String technicianProject) {
        this.technicianProject = technicianProject;
    }

    public int getTechnicianScore() {
        return technicianScore;
    }

    public void setTechnicianScore(int technicianScore) {
        this.technicianScore = technicianScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
