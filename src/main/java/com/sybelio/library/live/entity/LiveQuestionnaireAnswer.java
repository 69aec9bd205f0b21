/*
 * Holds one question's answer: the question, the chosen option indexes, the question type and
 * whether the answer was right, each field with a getter and a setter.
 */
package com.sybelio.library.live.entity;

import java.util.List;

/**
 * 问卷中一道题的答案。字段名与问卷页面提交的JSON键一致（Gson按名字解析），不要改名。
 * 例：{"question_id":1,"question_answer":[0,1],"question_type":1}
 */
public class LiveQuestionnaireAnswer {

    private int question_id;
    /**
     * 选中的选项序号
     */
    private List<Integer> question_answer;
    private int question_type;
    /**
     * A primitive, so it stays false when the JSON leaves the key out. question_id and
     * question_type stay 0 the same way, while question_answer stays null.
     */
    private boolean is_right;

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public List<Integer> getQuestion_answer() {
        return question_answer;
    }

    public void setQuestion_answer(List<Integer> question_answer) {
        this.question_answer = question_answer;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public boolean isIs_right() {
        return is_right;
    }

    public void setIs_right(boolean is_right) {
        this.is_right = is_right;
    }
}
