/*
 * Holds a submitted questionnaire, with its id, type and per-question answers, and converts the
 * answers into the socket request form. The field names match the keys in the sample payload
 * comment above.
 */
package com.sybelio.library.live.entity;

import com.sybelio.library.live.socket.kodec.RequestMessage;

import java.util.ArrayList;
import java.util.List;

public class LiveQuestionnaire {


    /**
     * questionnaire_id : a479b091f51d123033d0619f9b740a47
     * questionnaire_answer : [{"question_id":1,"question_answer":[0,1],"question_type":1},{"question_id":2,"question_answer":[],"question_type":2},{"question_id":3,"question_answer":[0],"question_type":3}]
     * questionnaire_type : 0
     */

    private String questionnaire_id;
    /**
     * questionnaire_type is stored as given; no values are checked here.
     */
    private int questionnaire_type;
    private List<LiveQuestionnaireAnswer> questionnaire_answer;

    public String getQuestionnaire_id() {
        return questionnaire_id;
    }

    public void setQuestionnaire_id(String questionnaire_id) {
        this.questionnaire_id = questionnaire_id;
    }

    public List<LiveQuestionnaireAnswer> getQuestionnaire_answer() {
        return questionnaire_answer;
    }

    public void setQuestionnaire_answer(List<LiveQuestionnaireAnswer> questionnaire_answer) {
        this.questionnaire_answer = questionnaire_answer;
    }

    public int getQuestionnaire_type() {
        return questionnaire_type;
    }

    public void setQuestionnaire_type(int questionnaire_type) {
        this.questionnaire_type = questionnaire_type;
    }

    /**
     * Builds a new list on each call, with one RequestMessage.QuestionnaireAnswer per stored
     * answer in the same order. Each one copies the question id, answer list, type and correctness
     * flag.
     */
    public List<RequestMessage.QuestionnaireAnswer> questionnaireAnswers() {
        List<RequestMessage.QuestionnaireAnswer> questionnaireAnswers = new ArrayList<>();
        // A null answer list yields an empty list rather than null.
        if (questionnaire_answer != null) {
            for (LiveQuestionnaireAnswer liveQuestionnaireAnswer : questionnaire_answer) {
                questionnaireAnswers.add(new RequestMessage.QuestionnaireAnswer(liveQuestionnaireAnswer.getQuestion_id(), liveQuestionnaireAnswer.getQuestion_answer(), liveQuestionnaireAnswer.getQuestion_type(), liveQuestionnaireAnswer.isIs_right()));
            }
        }

        return questionnaireAnswers;
    }

}
