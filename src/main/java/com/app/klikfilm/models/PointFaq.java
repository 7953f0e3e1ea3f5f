/*
 * Gson fills question and answer from the annotated keys. The class has only getters, and a
 * missing key leaves its field null.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * A question and answer about points.
 */
public class PointFaq {

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

}
