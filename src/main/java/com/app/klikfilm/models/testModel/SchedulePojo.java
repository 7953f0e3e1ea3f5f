package com.app.klikfilm.models.testModel;

/**
 * Sample schedule day: its name and the range of sample programmes it shows.
 */
public class SchedulePojo {
    private String day;
    private Integer minLength;
    private Integer maxLength;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }
}
